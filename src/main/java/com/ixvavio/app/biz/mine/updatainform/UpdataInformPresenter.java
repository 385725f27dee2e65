package com.ixvavio.app.biz.mine.updatainform;

import android.app.Activity;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.repository.login.LoginDataProvider;
import com.ixvavio.app.repository.login.account.AccountProvider;
import com.ixvavio.app.repository.login.config.ClientConfig;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.utils.PhoneUtils;

import java.util.Arrays;
import java.util.Collections;

/**
 * Rebinds the user's phone: an SMS code proves the old number, another one the new number; the
 * server then moves the account, and the user logs in again with the new number.
 */
public class UpdataInformPresenter implements UpdataInformContract.Presenter {

    static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    static final String SEND_VERIFY_CODE = FACADE + "SmsService.sendVerifyCode";
    static final String CHECK_VERIFY_CODE = FACADE + "SmsService.checkVerifyCode";
    static final String BIND_NEW_PHONE = FACADE + "UserService.bindNewPhone";

    private final UpdataInformContract.View view;
    private final Activity activity;

    public UpdataInformPresenter(UpdataInformContract.View view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    @Override
    public void sendSmsCode(String phone) {
        view.setSaveEnabled(false);
        ApiClient.getInstance().post(RequestBuilder.build(SEND_VERIFY_CODE, Collections.singletonList(phone)))
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        view.setSaveEnabled(true);
                        view.showError();
                        view.hideError();
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.setSaveEnabled(true);
                        view.showMessage(e.getMessage());
                    }
                });
    }

    @Override
    public void verifyOldPhone(String phone, String code) {
        if (!checkInput(phone, code)) {
            return;
        }
        ApiClient.getInstance().post(RequestBuilder.build(CHECK_VERIFY_CODE, Arrays.asList(phone, code)))
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        view.hideProgress();
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showEmpty();
                    }
                });
    }

    @Override
    public void bindNewPhone(String oldPhone, String oldCode, String newPhone, String code) {
        if (!checkInput(newPhone, code)) {
            return;
        }
        if (newPhone.equals(oldPhone)) {
            view.showMessage("新手机号不能与当前手机号相同");
            return;
        }
        ApiClient.getInstance().post(RequestBuilder.build(BIND_NEW_PHONE, Arrays.asList(oldPhone, oldCode, newPhone, code)))
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The login belongs to the old number: the user logs in again.
                        LoginDataProvider.getInstance(ClientConfig.getInstance(), AccountProvider.getInstance()).logout();
                        RequestBuilder.handleSessionExpired();
                        view.showProgress();
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showMessage(e.getMessage());
                    }
                });
    }

    private boolean checkInput(String phone, String code) {
        if (!PhoneUtils.isMobile(phone)) {
            view.showMessage("请输入正确的手机号码");
            return false;
        }
        if (code == null || code.length() != 6) {
            view.showMessage("请输入6位短信验证码");
            return false;
        }
        return true;
    }
}
