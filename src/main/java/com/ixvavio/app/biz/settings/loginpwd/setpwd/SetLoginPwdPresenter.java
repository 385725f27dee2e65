package com.ixvavio.app.biz.settings.loginpwd.setpwd;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;

import java.util.Collections;

/** Saves the user's new login password on the server. */
public class SetLoginPwdPresenter implements SetLoginPwdContract.Presenter {

    static final String SAVE_LOGIN_PASSWORD = "com.ixvavio.appserv.common.service.facade.app.UserService.saveLoginPassword";

    private final SetLoginPwdContract.View view;

    public SetLoginPwdPresenter(SetLoginPwdContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void savePassword(String password) {
        ApiClient.getInstance().post(RequestBuilder.build(SAVE_LOGIN_PASSWORD, Collections.singletonList(password)))
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        view.showToast("登录密码设置成功");
                        view.goToSettings();
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }
}
