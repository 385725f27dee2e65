package com.ixvavio.app.biz.mine.cancelaccount;

import android.app.Activity;
import android.text.TextUtils;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;

import java.util.Arrays;
import java.util.Collections;

/** Cancels the user's account after an SMS code sent to his phone. */
public class CancelAccountPresenter implements CancelAccountContract.Presenter {

    static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    static final String SEND_VERIFY_CODE = FACADE + "SmsService.sendVerifyCode";
    static final String CANCEL_ACCOUNT = FACADE + "UserService.cancelAccount";

    private final Activity activity;
    private final CancelAccountContract.View view;

    public CancelAccountPresenter(Activity activity, CancelAccountContract.View view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void sendVerifyCode(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            view.showToast("未绑定手机号，请联系客服");
            return;
        }
        view.setSendButtonEnabled(false);
        ApiClient.getInstance().post(RequestBuilder.build(SEND_VERIFY_CODE, Collections.singletonList(mobile)))
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        view.startCountdown();
                        view.focusInput();
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.setSendButtonEnabled(true);
                        view.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void cancelAccount(String mobile, String code) {
        if (code == null || code.length() != 6) {
            view.showInvalidCodeTip();
            return;
        }
        ApiClient.getInstance().post(RequestBuilder.build(CANCEL_ACCOUNT, Arrays.asList(mobile, code)))
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        view.showResult(true, "账号已注销");
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showResult(false, e.getMessage());
                    }
                });
    }
}
