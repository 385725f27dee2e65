package com.ixvavio.app.biz.home.all.loan.faceid.scannerresult;

import com.ixvavio.app.biz.home.all.loan.LoanApi;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

/**
 * The identity confirmation's presenter (ScannerIDCardResultFragment): the server checks the
 * name and ID number read from the card; a card of another person than the account holder needs
 * the SMS code sent to the account's phone before the face check.
 */
public class ScannerIDCardResultPresenter implements ScannerIDCardResultContract.Presenter {

    static final String FACADE_SMS = "SmsService.";

    private ScannerIDCardResultContract.View view;

    public ScannerIDCardResultPresenter(ScannerIDCardResultContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    /** Whether this card needs the SMS check (true) or goes on without it. */
    @Override
    public void submitForScan(String name, String idnum) {
        view.showLoading("正在提交...");
        LoanApi.call(view, "FaceIdService.checkIdentity", Boolean.class,
                (Boolean needSms) -> {
                    if (view == null) return;
                    view.dismiss();
                    if (Boolean.TRUE.equals(needSms)) {
                        view.onNextClicked();
                    } else {
                        view.submitWithoutSms();
                    }
                },
                e -> {
                    if (view == null) return;
                    view.dismiss();
                    view.showToast(e.getMessage());
                }, name, idnum);
    }

    /** The account's login (its phone) is looked up; the SMS dialog opens and the code goes to it. */
    @Override
    public void submitWithSms(String name, String idnum) {
        view.showLoading("加载中...");
        LoanApi.call(view, "UserService.queryUserInfo", UserVo.class,
                (UserVo user) -> {
                    if (view == null) return;
                    view.dismiss();
                    view.onUserInfoLoaded(user);
                    if (user != null && user.getLoginName() != null && !user.getLoginName().isEmpty()) {
                        sendSmsCode(user.getLoginName());
                    }
                },
                e -> {
                    if (view == null) return;
                    view.dismiss();
                    view.showToast(e.getMessage());
                });
    }

    /** The identity is kept for the loan; the face check follows. */
    @Override
    public void submitWithoutSms(String name, String idnum) {
        view.showLoading("正在提交...");
        LoanApi.call(view, "FaceIdService.saveIdentity", Boolean.class,
                (Boolean ok) -> {
                    if (view == null) return;
                    view.dismiss();
                    view.onVerifyCodeResult(Boolean.TRUE.equals(ok));
                },
                e -> {
                    if (view == null) return;
                    view.dismiss();
                    view.showToast(e.getMessage());
                }, name, idnum);
    }

    @Override
    public void sendSmsCode(String loginName) {
        LoanApi.call(view, FACADE_SMS + "sendVerifyCode", String.class,
                (String result) -> {
                    if (view != null) view.onSmsSent(true);
                },
                e -> {
                    if (view != null) view.onSmsSent(false);
                }, loginName);
    }

    @Override
    public void verifySmsCode(String loginName, String smsCode) {
        view.showLoading("正在验证...");
        LoanApi.call(view, FACADE_SMS + "checkVerifyCode", String.class,
                (String result) -> {
                    if (view == null) return;
                    view.dismiss();
                    view.onVerifyCodeResult(true);
                },
                e -> {
                    if (view == null) return;
                    view.dismiss();
                    view.onVerifyCodeResult(false);
                }, loginName, smsCode);
    }

    @Override
    public void detachView() {
        view = null;
    }
}
