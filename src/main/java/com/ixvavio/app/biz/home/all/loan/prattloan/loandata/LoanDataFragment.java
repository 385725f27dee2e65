/*
 * Shows the loan terms from a trial calculation and drives ordering through a presenter. A submit
 * tap builds an OrderDTO and sends the typed trade password for confirmation. showSmsDialog asks
 * for a code, and once the code is confirmed, onSmsConfirmed places the stored order. Product and
 * constant lists from setLoanPageParam turn the term and the use text into codes. Contract pages
 * open through PageRouter, and the LoanSubscribeEvent posted after the signing page opens is
 * caught by this fragment's own subscriber, which finishes the host activity.
 */
package com.ixvavio.app.biz.home.all.loan.prattloan.loandata;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.data.loanbean.ConstantDTO;
import com.ixvavio.app.data.loanbean.LoanPageParamDTO;
import com.ixvavio.app.data.loanbean.LoanTrialCalculationDTO;
import com.ixvavio.app.data.loanbean.OrderDTO;
import com.ixvavio.app.data.loanbean.ProductDTO;
import com.ixvavio.app.event.loan.subscribe.LoanSubscribeEvent;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.PhoneUtils2;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.dialog.PasswordInputDialog;
import com.ixvavio.app.widget.dialog.SmsCodeDialog;
import com.ixvavio.app.widget.view.SDAdaptiveTextView;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoanDataFragment extends BaseFragment implements LoanDataContract.View {
    public static final String BTYPE = "5"; // 签约授权的业务类型
    @BindView(R.id.tv_loan_amount_form)
    TextView tvLoanAmountForm; // 借款金额
    @BindView(R.id.tv_loan_period_form)
    TextView tvLoanPeriodForm; // 借款期限
    @BindView(R.id.tv_loan_of_use_form)
    TextView tvLoanOfUseForm; // 借款用途
    @BindView(R.id.tv_loan_interest_form)
    TextView tvLoanInterestForm; // 借款利息
    @BindView(R.id.tv_loan_monthly_interest_form)
    TextView tvLoanMonthlyInterestForm; // 月息
    @BindView(R.id.tv_loan_repayment_data_form)
    TextView tvLoanRepaymentDataForm; // 还款日期
    @BindView(R.id.tv_loan_first_repayment_data_form)
    TextView tvLoanFirstRepaymentDataForm; // 首次还款日期
    @BindView(R.id.tv_loan_due_date_for_repayment_form)
    SDAdaptiveTextView tvLoanDueDateForRepaymentForm; // 到期还款日期

    /**
     * Holds the password entered in the password dialog, and submitOrder reads it back from this
     * view's text.
     */
    @BindView(R.id.tv_password)
    TextView tvPassword;

    /**
     * Must be set through setLoanData before the views are built, since initView and submitOrder
     * dereference it.
     */
    public LoanTrialCalculationDTO trialCalculation;
    /**
     * Filled by setLoanPageParam: findProductField walks the products and findConstantCode walks
     * the constants.
     */
    private List<ProductDTO> productList;
    private List<ConstantDTO> constantList;
    private PasswordInputDialog passwordDialog;
    private String applyUserdecDetail;
    private LoanDataContract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loan_data;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Guarded because EventBus rejects registering the same subscriber twice, which could
        // happen if initView ran again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Relies on setLoanData having run already, and fills every label from the stored
        // calculation.
        showLoanData(trialCalculation);
    }

    public static LoanDataFragment newInstance() {
        return new LoanDataFragment();
    }

    /**
     * 设置下单的时候的需要的一些基本信息
     */
    public void setLoanData(LoanTrialCalculationDTO trialCalculation, String applyUserdecDetail) {
        this.trialCalculation = trialCalculation;
        this.applyUserdecDetail = applyUserdecDetail;
    }

    /**
     * 显示用户输入的数据
     */
    public void showLoanData(LoanTrialCalculationDTO data) {
        // The amount is shown as given, while the other labels wrap their value in a format string
        // resource.
        tvLoanAmountForm.setText(data.getBorrowAmount());
        tvLoanPeriodForm.setText(activity.getString(R.string.str_loan_period_form, data.getApplyTerm()));
        tvLoanOfUseForm.setText(activity.getString(R.string.str_loan_of_use_form, data.getApplyUserdec()));
        tvLoanInterestForm.setText(activity.getString(R.string.str_loan_interest_form, data.getAllInterest()));
        tvLoanMonthlyInterestForm.setText(activity.getString(R.string.str_loan_monthly_interest_form, data.getWorkFee()));
        tvLoanRepaymentDataForm.setText(activity.getString(R.string.str_loan_repayment_data_form, data.getReturnDate()));
        tvLoanFirstRepaymentDataForm.setText(activity.getString(R.string.str_loan_first_repayment_data_form, data.getFirstPaymentDate()));
        tvLoanDueDateForRepaymentForm.setAdaptiveText(activity.getString(R.string.str_loan_due_date_for_repayment_form, data.getEndPaymentDate()));
    }

    /**
     * 电子签约
     *
     * @param url 电子签约的地址
     */
    @Override
    public void openContract(String url, long partyId, String mobilePhone) {
        // url is passed as an argument, so a '%' in it is kept as is.
        // Example: url "u", mobile "m", partyId 42 gives
        // "u?mobilePhone=m&Btype=5&partyId=42&markFlag=true".
        url = String.format("%s?mobilePhone=%s&Btype=%s&partyId=%s&markFlag=%b", url, mobilePhone, BTYPE, partyId,
                true);
        // The finished url goes into the bundle and is also the route PageRouter opens.
        Bundle bundle1 = new Bundle();
        bundle1.putString("url", url);
        PageRouter.open(activity, bundle1, url);
    }

    @Override
    public void showLoading(String msg) {
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.show(activity, msg);
        }
    }

    @Override
    public void dismiss() {
        LoadingDialog.dismiss();
    }

    @Override
    public void openSignContract(String url) {
        // An empty address only shows a toast: no page opens and no event is posted.
        if (!StringUtils.isEmpty((CharSequence) url)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            PageRouter.open(activity, bundle, url);
            // This fragment also subscribes to the event, so posting it ends the host activity
            // through onLoanSubscrible.
            EventBus.getDefault().post(new LoanSubscribeEvent());
        } else {
            showToast("石投签约地址为空!");
        }
    }

    @OnClick({R.id.btn_loan_form_submit, R.id.tv_password, R.id.tv__pratt_loan_consumer_hotline})
    public void onClick(View view) {
        // One handler for the three views bound in the binding class, told apart by view id.
        int id = view.getId();
        if (id == R.id.btn_loan_form_submit) {//下单
            submitOrder();

        } else if (id == R.id.tv_password) {
            showPasswordDialog();
        } else if (id == R.id.tv__pratt_loan_consumer_hotline) {//拨打电话
            PhoneUtils2.callPhone(activity, activity.getResources()
                    .getString(R.string.service_phone_num));
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters first so no event reaches a destroyed fragment, then calls
        // presenter.unsubscribe and closes any visible SMS dialog.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.unsubscribe();
        }

        if (smsDialog != null && smsDialog.isShowing()) {
            smsDialog.cancel();
            smsDialog.dismiss();
            smsDialog = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoanSubscrible(LoanSubscribeEvent event) {
        // activity may already be gone when the event arrives.
        if (activity != null) activity.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter is null until setPresenter runs, so start is skipped then; after that, start
        // runs on every resume, not only the first.
        if (presenter != null) {
            presenter.start();
        }
    }

    /**
     * Created once in showSmsDialog and kept for reuse; onDestroy cancels and clears it.
     */
    public SmsCodeDialog smsDialog;
    public String mobilePhone;
    /**
     * Built by submitOrder and sent later by onSmsConfirmed, so it is always the order from the
     * latest submit tap.
     */
    public OrderDTO order;

    /**
     * 显示短信验证码
     */
    @Override
    public void showSmsDialog(String mobilePhone) {
        this.mobilePhone = mobilePhone;
        String phoneFormat = mobilePhone;
        // Only numbers of 11 or more characters are masked; shorter ones appear as given.
        if (phoneFormat.length() >= 11) {
            phoneFormat = StringUtils.maskPhone(phoneFormat);
        }
        // The dialog and its three callbacks are built on the first call only. Later calls update
        // this.mobilePhone but reuse the prompt text and the number captured at that first call.
        if (smsDialog == null) {
            smsDialog = new SmsCodeDialog(activity, String.format(getString(R.string.loan_send_sms_template),
                    phoneFormat), "确定", "取消", () -> {
                confirmSmsCode(mobilePhone);
            }, () -> dismissSmsDialog(), () -> reSendSms(mobilePhone));
        }
        smsDialog.show();
    }

    /**
     * 重新发送验证码
     */
    private void reSendSms(String mobile) {
        // A resend request only reaches the presenter while the dialog is on screen.
        if (smsDialog != null && smsDialog.isShowing()) {
            presenter.resendSmsCode(mobile);
        }
    }

    private void dismissSmsDialog() {
        // Used as the dialog's cancel callback and before placing an order. It resets the dialog
        // before hiding it, and does nothing if the dialog is already hidden.
        if (smsDialog != null && smsDialog.isShowing()) {
            smsDialog.reset();
            smsDialog.dismiss();
        }
    }

    private void confirmSmsCode(String mobilePhone) {
        if (smsDialog != null && smsDialog.isShowing()) {
            String wdmsCod = smsDialog.getCode();
            // An empty code stops here with a toast, so the presenter never sees a blank code.
            if (StringUtils.isEmpty((CharSequence) wdmsCod)) {
                showToast("验证码不能为空");
                return;
            }
            if (presenter != null) {
                presenter.verifySmsCode(mobilePhone, wdmsCod);
            }
        }
    }

    /**
     * 用户下单
     */
    @Override
    public void onSmsConfirmed() {
        // Closes the SMS dialog, then places the order stored by the last submitOrder; if submit
        // never ran, order is null here.
        dismissSmsDialog();
        if (presenter != null) {
            presenter.placeOrder(order);
        }
    }


    @Override
    public void setPresenter(LoanDataContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 保存借款页面需要的产品和常量数据
     */
    @Override
    public void setLoanPageParam(LoanPageParamDTO dto) {
        productList = dto.getProductDTOList();
        constantList = dto.getConstantDTOList();
    }

    /**
     * 多场景下展示Toast
     */
    @Override
    public void showToast(String content) {
        // Uses the application instance rather than activity as the toast context.
        ToastUtils.show(XLApplication.getInstance(), content);
    }

    /**
     * Starts the presenter's forgotten-password flow, then closes the password dialog.
     */
    private PasswordInputDialog.OnForgetPwdClickListener forgetPwdListener = () -> {
        presenter.forgetPassword();
        passwordDialog.dismiss();
    };

    /**
     * Enter callback: the typed password goes into tvPassword, shown masked by
     * PasswordTransformationMethod, and then the dialog closes.
     */
    private PasswordInputDialog.OnKeyboardEventListener onEnterListener = (type, psw) -> {
        tvPassword.setText(psw);
        tvPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordDialog.dismiss();
    };

    private void showPasswordDialog() {
        // Clears any earlier password each time the dialog is requested, so a cancelled entry
        // leaves the field empty.
        tvPassword.setText("");
        if (passwordDialog == null) {
            passwordDialog = new PasswordInputDialog(activity);
            passwordDialog.setKeyboardEventListener(onEnterListener);
            passwordDialog.setForgetPwdListener(forgetPwdListener);
        }
        if (!passwordDialog.isShowing()) {
            passwordDialog.show();
        }
    }

    /**
     * 下单
     */
    private void submitOrder() {
        // The order is built before the password check, so this field is replaced even when the
        // tap ends at the empty-password toast.
        order = new OrderDTO();
        order.setBusiType("03");
        // The product code is found by matching the term against each product's period, while the
        // repayment mode comes straight from the calculation.
        order.setProductCode(findProductField(trialCalculation.getApplyTerm(), true));
        order.setApplyTerm(Integer.parseInt(trialCalculation.getApplyTerm()));
        order.setApplyAmt(new BigDecimal(trialCalculation.getBorrowAmount()));
        order.setApplyUserdec(findConstantCode(trialCalculation.getApplyUserdec()));
        order.setApplyUserdecDetail(applyUserdecDetail);
        order.setRepaymentMode(trialCalculation.getRepaymentMode());
        // Reads the password from the text in tvPassword, which only the password dialog's enter
        // callback fills.
        String password = tvPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showToast("请输入交易密码!");
            return;
        }
        if (presenter != null) {
            presenter.confirmPassword(password);
        }
    }

    /**
     * Returns a field of the first product whose period, turned into a string, equals term. For
     * example, period 12 and term "12" give that product's code when isPrdCode is true and its
     * repayment mode otherwise. No match gives an empty string.
     */
    private String findProductField(String term, boolean isPrdCode) {
        for (ProductDTO p : productList) {
            String applyTerm = p.getPeriod() + "";
            if (applyTerm.equals(term)) {
                return isPrdCode ? p.getProductCode() : p.getRepaymentMode();
            }
        }
        return "";
    }

    /**
     * Maps the displayed use text back to its code by exact match on the description: a constant
     * with desc "X" and code "Y" turns term "X" into "Y". No match gives an empty string.
     */
    private String findConstantCode(String term) {
        for (ConstantDTO c : constantList) {
            if (c.getDesc().equals(term)) {
                return c.getCode();
            }
        }
        return "";
    }
}
