/*
 * Acts as the view side of a PublishAffairsContract presenter for the Pratt loan entry screen. The
 * presenter is refreshed on every resume and calls back to do one of several things: show product
 * terms, switch between the borrow and restricted layouts, toggle a loading dialog, open a web
 * page, show a typed dialog, or forward calculation results to the loan form. The UserApplyDTO set
 * by the hosting activity supplies the amounts shown when restricted and is updated before being
 * passed on. A LoanSubscribeEvent on the EventBus closes the hosting activity.
 */
package com.ixvavio.app.biz.home.all.loan.prattloan;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.home.all.loan.loanproduct.LoanProductFragment;
import com.ixvavio.app.biz.home.all.loan.prattloan.loanform.LoanFormActivity;
import com.ixvavio.app.data.loanbean.CalculationResultDTO;
import com.ixvavio.app.data.loanbean.ProductResDTO;
import com.ixvavio.app.data.loanbean.UserApplyDTO;
import com.ixvavio.app.event.loan.subscribe.LoanSubscribeEvent;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.PhoneUtils2;
import com.ixvavio.app.widget.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrattLoanFragment extends BaseFragment implements PublishAffairsContract.PublishAffairsView {

    public static final String BTYPE = "3";
    /**
     * Dialog type codes for showDialogByType; any other value shows a dialog with empty content
     * and the default buttons.
     */
    public static final int TYPE_SET_PASSWORD = 0x00;
    public static final int TYPE_LOAN_AMOUNT  = 0x10;

    @BindView(R.id.tv_pratt_loan_tip_info)
    TextView tvPrattLoanTipInfo;
    @BindView(R.id.ll_pratt_loan_borrow)
    LinearLayout llPrattLoanBorrow;
    @BindView(R.id.ll_pratt_loan_rohibited)
    LinearLayout llPrattLoanRohibited;
    @BindView(R.id.tv_pratt_loan_balance)
    TextView tvPrattLoanBalance;
    @BindView(R.id.tv_pratt_loan_quota)
    TextView tvPrattLoanQuota;
    @BindView(R.id.btn_pratt_loan_now)
    Button btnPrattLoanNow;
    @BindView(R.id.btn_pratt_loan_rohibition)
    Button btnPrattLoanRohibition;
    @BindView(R.id.tv_pratt_loan_tip)
    TextView tvPrattLoanTip;
    @BindView(R.id.tv_pratt_limit)
    TextView tvPrattLimit;
    @BindView(R.id.tv_pratt_explain_month)
    TextView tvPrattExplainMonth;
    @BindView(R.id.tv_pratt_explain_data)
    TextView tvPrattExplainData;

    private PublishAffairsContract.PublishAffairsPresenter presenter;
    UserApplyDTO userApply;

    public PrattLoanFragment() {
    }

    /**
     * A value of true shows the prohibition button, the prohibited layout and the tip, and hides
     * the borrow button and layout; false does the reverse.
     */
    private void setRestrictedState(boolean isLoanState){
        btnPrattLoanNow.setVisibility(isLoanState?View.GONE:View.VISIBLE);
        btnPrattLoanRohibition.setVisibility(isLoanState?View.VISIBLE:View.GONE);
        llPrattLoanBorrow.setVisibility(isLoanState?View.GONE:View.VISIBLE);
        llPrattLoanRohibited.setVisibility(isLoanState?View.VISIBLE:View.GONE);
        tvPrattLoanTip.setVisibility(isLoanState?View.VISIBLE:View.GONE);
    }

    public static PrattLoanFragment newInstance() {
        PrattLoanFragment fragment = new PrattLoanFragment();
        return fragment;
    }

    @Override
    public void showRestricted(boolean isRes) {
        if (isRes){
            // In the restricted state the prohibition button is also made unclickable and drawn as
            // disabled. The amounts are filled only when both the remaining and credit amounts are
            // present; otherwise the views keep their previous text.
            setRestrictedState(isRes);
            btnPrattLoanRohibition.setClickable(false);
            btnPrattLoanRohibition.setBackgroundResource(R.drawable.bg_loan_btn_disable_round);
            if (userApply != null && !TextUtils.isEmpty(userApply.getRamainAmount()) && !TextUtils.isEmpty(userApply.getCreditAmount()))
            {
                tvPrattLoanBalance.setText(userApply.getRamainAmount());
                tvPrattLoanQuota.setText(userApply.getCreditAmount());
            }
        }else{
            setRestrictedState(isRes);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration is guarded in
        // case the view is rebuilt.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override public void openWebView(String url, long partyId, String mobildPhone) {
        // The fixed query parameters are appended to the URL and filled in order. For example, url
        // "u", phone "m" and partyId 7 give "u?mobilePhone=m&Btype=3&partyId=7&markFlag=true".
        url = String.format(url + "?mobilePhone=%s&Btype=%s&partyId=%s&markFlag=%b", mobildPhone, BTYPE, partyId, true);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        PageRouter.open(activity, bundle, url);
    }

    @Override public void showMessage(String message) {
        // Repeated calls while a dialog is already showing do not open another one or change its
        // message.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.show(activity, message);
        }
    }

    @Override public void dismiss() {
        LoadingDialog.dismiss();
    }

    public void setUserApply(UserApplyDTO userApply){
        this.userApply = userApply;
    }

    @OnClick({R.id.btn_pratt_loan_now, R.id.tv__pratt_loan_consumer_hotline})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_pratt_loan_now:
                if (null != presenter){
                    presenter.applyLoan();
                }
                break;
            case R.id.tv__pratt_loan_consumer_hotline: // 客服电话
                PhoneUtils2.callPhone(activity, getString(R.string.service_phone_num));
                break;
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_pratt_loan;
    }

    @Override public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        dismiss();
        if (null != presenter) {
            presenter.detach();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoanSubscrible(LoanSubscribeEvent event){
        if (activity != null){
            activity.finish();
        }
    }

    @Override public void onResume() {
        super.onResume();
        if (null != presenter) {
            // Runs on every resume, including the first, so the presenter reloads whenever the
            // screen returns to the foreground.
            presenter.refreshData();
        }
    }

    @Override
    public void setPresenter(PublishAffairsContract.PublishAffairsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(XLApplication.getInstance(), message);
    }

    @Override
    public void showCalculationResult(CalculationResultDTO result) {
        Bundle bundle = new Bundle();
        // Both remaining amounts must be non-empty for the DTO to be updated; otherwise it is
        // forwarded unchanged. userApply is expected to have been set by the activity before
        // results arrive.
        if (!TextUtils.isEmpty(result.getxRemainMoneny()) && !TextUtils.isEmpty(result.getpRemainMoneny())){
            userApply.setXdRemainAmt(result.getxRemainMoneny());
            userApply.setRamainAmount(result.getpRemainMoneny());
            userApply.setMarried(result.isMarried());
        }
        // The DTO travels to the loan form serialized in the bundle, so edits made there do not
        // reach this fragment's copy.
        bundle.putSerializable(LoanProductFragment.KEY_USER_APPLY_DTO, userApply);
        startActivity(LoanFormActivity.createIntent(getActivity(), bundle));
    }

    @Override
    public void showProductInfo(ProductResDTO productInfo) {
        if(productInfo == null){
            return;
        }

        tvPrattLimit.setText(productInfo.getLimit());
        tvPrattExplainMonth.setText(productInfo.getRepaymentMode());
        tvPrattExplainData.setText(productInfo.getIncludeFeeRateTxt());

        String content = getString(R.string.str_pratt_loan_introduction);
        // Placeholders s1 and s2 in the template are replaced only when both the fee rate and the
        // penalty are present; otherwise the template is shown as is. For example, "fee s1, late
        // s2" with "0.05%" and "0.1%" gives "fee 0.05%, late 0.1%". The result is then parsed as
        // HTML.
        if(!StringUtils.isEmpty(productInfo.getIncludeFeeRate()) && !StringUtils.isEmpty(productInfo.getPenalty())){
            content = content.replaceAll("s1", productInfo.getIncludeFeeRate()).
                    replaceAll("s2", productInfo.getPenalty());
        }
        tvPrattLoanTipInfo.setText(Html.fromHtml(content));
    }

    @Override
    public void showDialogByType(boolean isShow, final int type) {
        String positiveTip = getString(R.string.dialog_sure);
        String negativeTip = getString(R.string.dialog_delete);
        String content = "";
        boolean canceledOnTouchOutside = false;
        // The set-password dialog asks the user to go to settings and cannot be dismissed by
        // touching outside. The loan-amount dialog has empty button labels and can be dismissed
        // that way.
        if (type == TYPE_SET_PASSWORD) {
            content = getString(R.string.str_pratt_loan_set_password_tip);
            positiveTip = getString(R.string.dialog_gosetting);
            canceledOnTouchOutside = false;
        } else if (type == TYPE_LOAN_AMOUNT) {
            content = getString(R.string.user_loan_amount);
            positiveTip = "";
            negativeTip = "";
            canceledOnTouchOutside = true;
        }
        // When isShow is false nothing happens; a dialog that is already open is not closed here.
        if (isShow) {
            LoadingDialog.show(activity, content, "", positiveTip, negativeTip,
                    ()-> {
                            // The positive action goes to password setup for the set-password
                            // dialog and just closes the loan-amount one; the negative action
                            // always closes the dialog.
                            if (type == TYPE_SET_PASSWORD) {
                                presenter.gotoSetPassword();
                            } else if(type == TYPE_LOAN_AMOUNT){
                                LoadingDialog.dismiss();
                            }
                        },
                        ()-> LoadingDialog.dismiss(),
                        1, canceledOnTouchOutside);
        }
    }
}
