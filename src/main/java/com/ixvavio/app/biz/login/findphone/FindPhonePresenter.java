package com.ixvavio.app.biz.login.findphone;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.utils.PhoneUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import io.reactivex.Observable;
import okio.BufferedSource;
import okio.Okio;

/**
 * 找回账号: checks the form, sends the SMS code to the new number, uploads the screenshot and
 * hands the request to the server.
 */
public class FindPhonePresenter implements FindPhoneContract.Presenter {

    static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    static final String SEND_VERIFY_CODE = FACADE + "SmsService.sendVerifyCode";
    static final String UPLOAD_IMAGE = FACADE + "FileService.uploadImage";
    static final String FIND_ACCOUNT = FACADE + "UserService.findAccount";

    /** 18 characters: 17 digits and a digit or X. */
    private static final String ID_CARD = "^\\d{17}[0-9Xx]$";

    private final Activity activity;
    private final FindPhoneContract.View2 view;

    public FindPhonePresenter(Activity activity, FindPhoneContract.View2 view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void sendSmsCode(String newPhone) {
        if (!PhoneUtils.isMobile(newPhone)) {
            view.showPhoneError();
            return;
        }
        view.setSendButtonEnabled(false);
        ApiClient.getInstance().post(RequestBuilder.build(SEND_VERIFY_CODE, Collections.singletonList(newPhone)))
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        view.startCountdown();
                        view.focusSmsCode();
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.setSendButtonEnabled(true);
                        view.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void uploadScreenshot(String path) {
        Observable.fromCallable(() -> {
                    try (BufferedSource source = Okio.buffer(Okio.source(new File(path)))) {
                        return Base64.encodeToString(source.readByteArray(), Base64.NO_WRAP);
                    }
                })
                .flatMap(data -> ApiClient.getInstance().post(RequestBuilder.build(UPLOAD_IMAGE, Arrays.asList(new File(path).getName(), data))))
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String url) {
                        LoadingDialog.dismiss();
                        if (TextUtils.isEmpty(url)) {
                            view.showScreenshotLoadError();
                        } else {
                            view.showScreenshot(url);
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        LoadingDialog.dismiss();
                        view.showUploadError(e.getMessage());
                    }
                });
    }

    @Override
    public void submit(String name, String idCard, String oldPhone, String newPhone, String smsCode, String imageUrl) {
        if (TextUtils.isEmpty(name)) {
            view.showNameError();
            return;
        }
        if (idCard == null || !idCard.matches(ID_CARD)) {
            view.showIdCardError();
            return;
        }
        if (!PhoneUtils.isMobile(oldPhone) || !PhoneUtils.isMobile(newPhone)) {
            view.showPhoneError();
            return;
        }
        if (oldPhone.equals(newPhone)) {
            view.showPhoneSameError(false);
            return;
        }
        if (smsCode == null || smsCode.length() != 6) {
            view.showSmsCodeError();
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            view.showScreenshotLoadError();
            return;
        }
        ApiClient.getInstance().post(RequestBuilder.build(FIND_ACCOUNT, Arrays.asList(name, idCard.toUpperCase(), oldPhone, newPhone, smsCode, imageUrl)))
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        view.navigateToResult(true, "提交成功，请使用新手机号登录");
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.navigateToResult(false, e.getMessage());
                    }
                });
    }
}
