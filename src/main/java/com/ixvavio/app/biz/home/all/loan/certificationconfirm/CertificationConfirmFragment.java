/*
 * Shows the user's certification fields for confirmation and lets them either submit a first-time
 * apply or go back to change data, with a presenter doing the loading and submitting. The
 * presenter arrives through setPresenter. Each onResume reloads the field list for loanType, which
 * readArguments takes from the hosting activity's intent. A confirmed submit posts
 * ApplyChangedEvent and reloads the apply; the loaded apply, or an opened HTML page, finishes the
 * activity.
 */
package com.ixvavio.app.biz.home.all.loan.certificationconfirm;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.home.all.MultiNodeItem;
import com.ixvavio.app.biz.home.all.loan.certification.CertificationFragment;
import com.ixvavio.app.biz.home.all.loan.certificationconfirm.adapter.CertificationConfirmListAdapter;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.common.event.apply.ApplyChangedEvent;
import com.ixvavio.app.data.loanbean.UserApplyDTO;
import com.ixvavio.app.data.loanbean.UserFieldItemDTO;
import com.ixvavio.app.data.loanbean.enums.XldConstant;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

import java.util.List;

public class CertificationConfirmFragment extends BaseFragment implements CertificationConfirmContract.CertificationConfirmView {

    /**
     * Fields are package-private so the binding class in this package can assign them; they are
     * valid only between binding and unbind.
     */
    @BindView(R.id.btn_to_changer)
    Button mBtnToChanger;
    @BindView(R.id.rv_certification_confirm_info)
    RecyclerView mCertificationConfirmInfo;
    @BindView(R.id.btn_to_confirm)
    Button mBtnToConfirm;
    @BindView(R.id.ll_show)
    LinearLayout mLLShow;
    @BindView(R.id.fragment_network_error)
    RelativeLayout mFragmentNetworkError;
    @BindView(R.id.tv_tip)
    TextView mTVTip;

    private CertificationConfirmContract.CertificationConfirmPresenter presenter;
    /**
     * Set by onApplyLoaded just before the activity is finished.
     */
    private UserApplyDTO userApply;
    private CertificationConfirmListAdapter adapter;
    /**
     * Business type read from the intent; it stays null when the bundle or the value is missing or
     * empty, and is passed as is to each presenter call that takes a loan type.
     */
    private String loanType;


    /**
     * The arguments bundle is empty; the activity builds the fragment with new, and the data comes
     * from the activity intent instead.
     */
    public static CertificationConfirmFragment newInstance() {

        Bundle bundle = new Bundle();

        CertificationConfirmFragment fragment = new CertificationConfirmFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_certification_confirm;
    }

    private void requestApply() {
        if (presenter != null) {
            // A submit from this screen is always sent with the FIRST apply type.
            String applyType = XldConstant.ApplyType.FIRST.getCode();
            presenter.submitApply(loanType, applyType);
        }
    }

    private void uploadZhongyuanInfo() {
        // Uploads only when the user type is not nodeManager (compared ignoring case) and loanType
        // equals "10"; for any other user, or a null loanType, the button does nothing here.
        if (!Constant.UserType.nodeManager.name().equalsIgnoreCase(UserManager.getInstance().getUserType())
                && "10".equals(loanType)) {
            if (presenter != null) {
                presenter.uploadFile(XldConstant.LoanTimelyRainFileType.ZHONGYUAN_INFO.getCode());
            }
        }
    }

    private void readArguments() {
        // Reads the bundle that CertificationConfirmActivity.newIntent stored; an empty business
        // type is treated like a missing one and leaves loanType unchanged.
        Bundle bundle = activity.getIntent().getBundleExtra("bundle");
        if (bundle != null){
            if(!StringUtils.isEmpty((CharSequence) bundle.getString(CertificationFragment.BUSINESS_TYPE_KEY))){
                this.loanType = bundle.getString(CertificationFragment.BUSINESS_TYPE_KEY);
            }
        }
    }

    private void initRecyclerView() {
        mCertificationConfirmInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is turned off so the list scrolls along with its parent instead of on
        // its own.
        mCertificationConfirmInfo.setNestedScrollingEnabled(false);
    }

    private void initTipText(){
        // The tip string resource holds HTML markup, which is converted to styled text before
        // display.
        Spanned span = Html.fromHtml(activity.getResources().getString(R.string.certification_confirm_tip));
        mTVTip.setText(span);
    }

    private void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    protected void initView(View view, Bundle bundle) {
        // Runs once the views are bound; loanType is read here, before onResume first uses it to
        // load the fields.
        initRecyclerView();
        readArguments();
        initTipText();
    }

    @Override
    public void setContentState(boolean showContent, boolean showError) {
        // Content and error view are toggled independently, so a caller can show both, either or
        // neither.
        mLLShow.setVisibility(showContent ? View.VISIBLE : View.GONE);
        mFragmentNetworkError.setVisibility(showError ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onConfirmed() {
        //刷新申请进度信息
        org.greenrobot.eventbus.EventBus.getDefault().post(new ApplyChangedEvent());
        // After the event, the apply is reloaded; onApplyLoaded then closes the screen.
        if (presenter != null) {
            presenter.loadApply(loanType);
        }
    }

    @Override
    public void showMessage(String message) {
        // If a loading dialog is already up, it is left as is and the new message is not shown.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.show(activity, message);
        }
    }

    @Override
    public void dismiss() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showFieldList(List<MultiNodeItem<UserFieldItemDTO>> fieldList) {

        // The adapter is created for the first list and reused after that with its data replaced,
        // so each onResume reload refreshes the same adapter.
        if(adapter==null){
            adapter =  new CertificationConfirmListAdapter(fieldList,getActivity());
            mCertificationConfirmInfo.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }else{
            adapter.setNewData(fieldList);
            adapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onDestroy() {
        // The presenter and any open loading dialog are released before the fragment is torn down.
        if (presenter != null) {
            presenter.destroy();
        }
        LoadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the fields are reloaded each time the screen returns to the
        // foreground.
        if(presenter!=null){
            presenter.loadFieldList(loanType);
        }
    }

    @OnClick({R.id.btn_to_confirm, R.id.btn_to_changer, R.id.fragment_network_error})
    public void onViewClicked(View view) {
        // The binding routes all three clickable views here; the view id picks the action.
        switch (view.getId()) {
            case R.id.btn_to_confirm:
                //确认提交, 申请工单.
                requestApply();
                break;
            case R.id.btn_to_changer:
                //去修改
                uploadZhongyuanInfo();
                break;
            case R.id.fragment_network_error:
                // 网络错误, 重新加载
                presenter.loadFieldList(loanType);
                break;
        }
    }

    @Override
    public void openHtmlPage(String url) {
        // Only URLs that start with the HTML native-activity code are opened, through PageRouter
        // with the url and an empty TRAIN value; any other URL is ignored and the activity stays
        // open.
        if (TextUtils.isEmpty(url)) return;
        if (url.startsWith(Constant.NativeActivity.HTML.code)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("TRAIN", "");
            PageRouter.open(activity, bundle, url);
            finishActivity();
        }
    }

    @Override
    public void showLoading(boolean b) {
        // true shows the dialog with the loading text; false dismisses any dialog, including one
        // opened by showMessage.
        if (b) {
            LoadingDialog.show(activity, getString(R.string.loading));
        } else {
            LoadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        // Uses the application context, so the toast does not depend on the fragment still being
        // attached.
        ToastUtils.show(XLApplication.getInstance(), msg);
    }


    @Override
    public void onApplyLoaded(UserApplyDTO userApply) {
        this.userApply = userApply;
        finishActivity();
    }

    @Override
    public void setPresenter(CertificationConfirmContract.CertificationConfirmPresenter presenter) {
        this.presenter = presenter;
    }
}
