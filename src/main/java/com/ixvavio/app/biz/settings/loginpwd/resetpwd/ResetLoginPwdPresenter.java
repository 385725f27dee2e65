package com.ixvavio.app.biz.settings.loginpwd.resetpwd;

import android.app.Activity;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.utils.PhoneUtils;

import java.util.Arrays;
import java.util.Collections;

/**
 * Sends the SMS code to the user's phone and checks it on the server before the password (or
 * pattern) is set anew.
 */
public class ResetLoginPwdPresenter implements ResetLoginPwdContract.Presenter {

    static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    static final String SEND_VERIFY_CODE = FACADE + "SmsService.sendVerifyCode";
    static final String CHECK_VERIFY_CODE = FACADE + "SmsService.checkVerifyCode";

    private final Activity activity;
    private final ResetLoginPwdContract.View view;

    public ResetLoginPwdPresenter(Activity activity, ResetLoginPwdContract.View view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void requestSmsCode(String phone) {
        if (!PhoneUtils.isMobile(phone)) {
            view.showPhoneError();
            return;
        }
        view.setSmsCodeEnabled(false);
        ApiClient.getInstance().post(RequestBuilder.build(SEND_VERIFY_CODE, Collections.singletonList(phone)))
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String notRegistered) {
                        view.setSmsCodeEnabled(true);
                        view.showCodeTip(Boolean.parseBoolean(notRegistered));
                        view.startCountdown();
                        view.requestCodeFocus();
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.setSmsCodeEnabled(true);
                        view.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void resetPassword(String phone, String code) {
        if (!PhoneUtils.isMobile(phone)) {
            view.showPhoneError();
            return;
        }
        if (code == null || code.length() != 6) {
            view.showCodeLengthError();
            return;
        }
        ApiClient.getInstance().post(RequestBuilder.build(CHECK_VERIFY_CODE, Arrays.asList(phone, code)))
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        view.navigateNext();
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }
}
