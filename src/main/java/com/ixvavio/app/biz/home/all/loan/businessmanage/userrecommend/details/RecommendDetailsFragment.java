/*
 * Shows one recommended user's details and lets the user recommend or decline that application
 * through a confirmation dialog. initView fills the text views from the UserInfoDTO under
 * USER_INFO_KEY, with empty_info for missing values, and shows the recommend buttons only on the
 * stay tab. Clicks go through onClick to showConfirmDialog, whose confirm action calls the
 * presenter; the presenter reports back through the contract View methods. The fragment also
 * listens on the default EventBus and finishes its activity on a UserConfidenceLevelEvent.
 * onDestroy detaches the presenter, unregisters from the bus and dismisses any dialog.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.userrecommend.details;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.home.all.loan.businessmanage.userreview.UserReviewActivity;
import com.ixvavio.app.data.loanbean.UserInfoDTO;
import com.ixvavio.app.data.loanbean.enums.XldConstant;
import com.ixvavio.app.event.loan.user.UserConfidenceLevelEvent;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.PhoneUtils2;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐用户
 */

public class RecommendDetailsFragment extends BaseFragment implements RecommendDetailsContract.View {

    /**
     * Set through setPresenter and may still be null, which the confirm action checks before use.
     */
    private RecommendDetailsContract.Presenter presenter;

    @Override
    public void setPresenter(RecommendDetailsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.ll_recommend)
    LinearLayout mLlRecommend;

    /**
     * Argument keys and values read in initView. The tab is compared with equals, so the recommend
     * buttons show only when a caller puts exactly STAY_TAB_VALUE under TAB_KEY.
     */
    public static final String TAB_KEY = "recommend_tab";
    public static String STAY_TAB_VALUE = "stay_recommend_tab";
    public static final String USER_INFO_KEY = "data_user_info";
    public static String OTHER_TAB_VALUE = "other_tab";

    /**
     * Read from the arguments in initView and used by the click handlers and openUserReview. It
     * stays null when no arguments or no user were passed.
     */
    private UserInfoDTO userInfo;
    /**
     * Every dismiss path also sets this to null, so a non-null value marks a dialog still in use.
     */
    private ConfirmDialog3 confirmDialog;

    public static RecommendDetailsFragment newInstance() {
        return new RecommendDetailsFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_detail;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Without arguments the method returns before registering on EventBus, so no event will
        // close the screen and the views keep their layout text.
        if (getArguments() == null) {
            return;
        }
        EventBus.getDefault().register(this);
        userInfo = (UserInfoDTO) getArguments().getSerializable(USER_INFO_KEY);
        if (userInfo != null) {
            String text = userInfo.getCustName();
            mTvName.setText(StringUtils.isEmpty(text) ? getResources().getString(R.string.empty_info) : text);
            text = userInfo.getGender();
            mTvSex.setText(StringUtils.isEmpty(text) ? getResources().getString(R.string.empty_info) : text);
            // Age becomes text only when it is present, so a missing age shows empty_info rather
            // than the word null.
            text = userInfo.getCustAge() == null ? null : String.valueOf(userInfo.getCustAge());
            mTvAge.setText(StringUtils.isEmpty(text) ? getResources().getString(R.string.empty_info) : text);
            text = userInfo.getCustPhone();
            mTvPhone.setText(StringUtils.isEmpty(text) ? getResources().getString(R.string.empty_info) : text);
            text = userInfo.getCustAddressDesc();
            // The extra address part is appended with no separator. For example, desc "A" and more
            // "B" give "AB", and a null desc gives just "B".
            if (!StringUtils.isEmpty(userInfo.getCustAddrMore())) {
                text = text == null ? userInfo.getCustAddrMore() : text + userInfo.getCustAddrMore();
            }
            mTvAddress.setText(StringUtils.isEmpty(text) ? getResources().getString(R.string.empty_info) : text);
            text = userInfo.getApplyTimeStr();
            mTvTime.setText(StringUtils.isEmpty(text) ? getResources().getString(R.string.empty_info) : text);
            text = userInfo.getApplyStatusDesc();
            mTvStatus.setText(StringUtils.isEmpty(text) ? getResources().getString(R.string.empty_info) : text);
            String status = userInfo.getApplyStatus();
            // Codes T001 and T002 colour the status with cash_background. Every other status,
            // including null, uses textColorPrimary.
            if (XldConstant.ApplyStatus.T001.getCode().equals(status) ||
                    XldConstant.ApplyStatus.T002.getCode().equals(status)) {
                mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.cash_background));
            } else {
                mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.textColorPrimary));
            }
        }
        String tab = getArguments().getString(TAB_KEY);
        mLlRecommend.setVisibility(STAY_TAB_VALUE.equals(tab) ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_check_photo, R.id.btn_not_recommend, R.id.btn_recommend,R.id.tv_service_phone})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_service_phone:
                PhoneUtils2.callPhone(activity, activity.getResources().getString(R.string.service_phone_num));
                break;
            case R.id.tv_check_photo:  // 查看影像
                ToastUtils.show(XLApplication.getInstance(), "tv_check_photo");
                break;
            // Declining always passes status D to the dialog.
            case R.id.btn_not_recommend: // 业务推荐status 推荐结果：A-推荐，D-拒绝
                showConfirmDialog("确定不推荐\"" + userInfo.getCustName() + "\"的业务申请吗？", "D",
                        getString(R.string.confirm), getString(R.string.cancel));
                break;
            case R.id.btn_recommend: // 业务推荐
                // Business types "04" and "10" get wording that asks for an evaluation. On confirm
                // they go to recommendCustomer with the customer number instead of
                // submitRecommendResult.
                if ("04".equals(userInfo.getBusiType())) {
                    showConfirmDialog("您正在推荐\"" + userInfo.getCustName() + "\"的实惠贷业务，接下来请如实填写您对\"" + userInfo.getCustName() + "\"的评价", "A",
                            "好的",
                            "再考虑一下");
                } else if ("10".equals(userInfo.getBusiType())) {
                    showConfirmDialog("您正在推荐\"" + userInfo.getCustName() + "\"的随心贷业务，接下来请如实填写您对\"" + userInfo.getCustName() + "\"的评价", "A",
                            "好的",
                            "再考虑一下");
                } else {
                    showConfirmDialog("确定推荐\"" + userInfo.getCustName() + "\"的业务申请吗？", "A",
                            getString(R.string.confirm),
                            getString(R.string.cancel));
                }
                break;
        }
    }


    /**
     * The dialog is kept only while it is showing. A call in that state reshows the existing
     * dialog with its first content and status, and these arguments are ignored. Otherwise a new
     * dialog is built from these arguments.
     */
    private void showConfirmDialog(String content, String status, String okBtn, String cancleBtn) {
        if (confirmDialog == null || !confirmDialog.isShowing()) {
            confirmDialog = new ConfirmDialog3(activity, content, null, okBtn, cancleBtn,
                    () -> {
                        // The confirm action acts only while this dialog is still showing. Both
                        // branches dismiss it and clear the field, so the next click builds a new
                        // dialog.
                        if (confirmDialog != null && confirmDialog.isShowing()) {
                               if (presenter != null && userInfo != null) {
                                   // Only status A with business type "04" or "10" calls
                                   // recommendCustomer. For example, D with type "04" still goes
                                   // to submitRecommendResult with the apply number.
                                   if (status.equals("A") && ("04".equals(userInfo.getBusiType()) || "10".equals(userInfo.getBusiType()))) {//实惠贷和随心贷
                                       presenter.recommendCustomer(userInfo.getCustNo());
                                   } else {
                                       presenter.submitRecommendResult(userInfo.getApplyNo(), status);
                                   }
                                   dismissDialog(confirmDialog);
                                   confirmDialog = null;
                               } else {
                                   dismissDialog(confirmDialog);
                                   confirmDialog = null;
                               }
                        }

                    },
                    () -> {
                        dismissDialog(confirmDialog);
                        confirmDialog = null;
                    }
                    , Gravity.CENTER);
        }
        // Runs both for a newly built dialog and for one that is still showing.
        confirmDialog.show();
    }


    @Override
    public void onDestroy() {
        if (presenter != null) presenter.detach();
        EventBus.getDefault().unregister(this);
        dismissDialog(confirmDialog);
        confirmDialog = null;
        super.onDestroy();
    }

    @Override
    public void showLoading(String msg) {
        LoadingDialog.show(activity, msg);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showMsg(String s) {
        ToastUtils.show(activity, s);
    }

    @Override
    public void openUserReview(String type) {
        // Passes the user's name, number and business type, plus the type given by the caller
        // under "data", to UserReviewActivity. userInfo must be set.
        Bundle bundle = new Bundle();
        bundle.putString("user_name", userInfo.getCustName());
        bundle.putString("user_no", userInfo.getCustNo());
        bundle.putString("busi_type", userInfo.getBusiType());
        bundle.putString("data", type);
        this.startActivity(UserReviewActivity.createIntent(activity, bundle));
    }

    @Override
    public void finishView() {
        activity.finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserConfidenceLevelEvent(UserConfidenceLevelEvent event) {
        // Any UserConfidenceLevelEvent posted while this fragment is registered is delivered on
        // the main thread and finishes the host activity.
        if (activity != null) activity.finish();
    }

    /**
     * 关闭Dialog
     */
    private void dismissDialog(Dialog dialog) {
        // Dismisses only a dialog that is showing, so null or an already closed dialog is
        // accepted.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
