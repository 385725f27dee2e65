package com.ixvavio.app.biz.home.all.loan.prattloan.loandata;

import com.ixvavio.app.biz.home.all.loan.LoanApi;
import com.ixvavio.app.biz.home.all.loan.LoanPassword;
import com.ixvavio.app.data.loanbean.LoanPageParamDTO;
import com.ixvavio.app.data.loanbean.OrderDTO;
import com.ixvavio.app.utils.StringUtils;

/**
 * The loan order confirmation's presenter (LoanDataFragment): the loan page's parameters, the
 * trade password, then the SMS code sent to the user's phone, and the order itself, which the
 * server answers with the contract to sign.
 */
public class LoanDataPresenter implements LoanDataContract.Presenter {

    static final String SERVICE = "PrattLoanService.";
    static final String SMS = "SmsService.";

    private LoanDataContract.View view;

    public LoanDataPresenter(LoanDataContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        LoanApi.call(view, SERVICE + "queryLoanPageParam", LoanPageParamDTO.class,
                (LoanPageParamDTO param) -> {
                    if (view != null && param != null) view.setLoanPageParam(param);
                },
                e -> {
                    if (view != null) view.showToast(e.getMessage());
                }, "03");
    }

    /** A right password sends the SMS code and opens its dialog. */
    @Override
    public void confirmPassword(String password) {
        view.showLoading("正在验证...");
        LoanPassword.verify(view, password,
                (Boolean right) -> {
                    if (view == null) return;
                    view.dismiss();
                    if (!Boolean.TRUE.equals(right)) {
                        view.showToast("交易密码错误");
                        return;
                    }
                    String phone = LoanPassword.phone();
                    sendSms(phone, true);
                },
                e -> {
                    if (view == null) return;
                    view.dismiss();
                    view.showToast(e.getMessage());
                });
    }

    private void sendSms(String phone, boolean openDialog) {
        LoanApi.call(view, SMS + "sendVerifyCode", String.class,
                (String result) -> {
                    if (view == null) return;
                    if (openDialog) {
                        view.showSmsDialog(phone);
                    } else {
                        view.showToast("验证码已发送");
                    }
                },
                e -> {
                    if (view != null) view.showToast(e.getMessage());
                }, phone);
    }

    @Override
    public void resendSmsCode(String mobile) {
        sendSms(mobile, false);
    }

    @Override
    public void verifySmsCode(String mobilePhone, String code) {
        view.showLoading("正在验证...");
        LoanApi.call(view, SMS + "checkVerifyCode", String.class,
                (String result) -> {
                    if (view == null) return;
                    view.dismiss();
                    view.onSmsConfirmed();
                },
                e -> {
                    if (view == null) return;
                    view.dismiss();
                    view.showToast(e.getMessage());
                }, mobilePhone, code);
    }

    @Override
    public void placeOrder(OrderDTO order) {
        if (order == null) {
            return;
        }
        view.showLoading("正在下单...");
        LoanApi.call(view, SERVICE + "placeOrder", String.class,
                (String contractUrl) -> {
                    if (view == null) return;
                    view.dismiss();
                    if (StringUtils.isEmpty(contractUrl)) {
                        view.showToast("下单失败，请稍后再试");
                    } else {
                        view.openSignContract(contractUrl);
                    }
                },
                e -> {
                    if (view == null) return;
                    view.dismiss();
                    view.showToast(e.getMessage());
                }, order);
    }

    @Override
    public void forgetPassword() {
        LoanPassword.queryResetUrl(view,
                (String url) -> {
                    if (view != null && !StringUtils.isEmpty(url)) {
                        view.openContract(url, LoanPassword.partyId(), LoanPassword.phone());
                    }
                },
                e -> {
                    if (view != null) view.showToast(e.getMessage());
                });
    }

    @Override
    public void unsubscribe() {
        view = null;
    }
}
