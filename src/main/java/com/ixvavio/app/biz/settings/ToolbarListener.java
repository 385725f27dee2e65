package com.ixvavio.app.biz.settings;

import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.data.bean.db.UserEntity;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.repository.login.LoginDataProvider;
import com.ixvavio.app.repository.login.account.AccountProvider;
import com.ixvavio.app.repository.login.config.ClientConfig;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.vo.PersonalSetVo;

import java.util.Collections;

/**
 * The settings presenter (the name SettingsActivity gives it): the user's password settings
 * from the server, the transaction password page and the logout.
 */
public class ToolbarListener implements Analytics.Presenter {

    static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    static final String QUERY_PERSONAL_SET = FACADE + "UserService.queryPersonalSet";
    static final String LOGOUT = FACADE + "AppLoginService.logout";

    private final Analytics.View view;
    private final LoginDataProvider dataProvider;

    public ToolbarListener(Analytics.View view) {
        this.view = view;
        this.dataProvider = LoginDataProvider.getInstance(ClientConfig.getInstance(), AccountProvider.getInstance());
        view.setPresenter(this);
    }

    @Override
    public void start() {
        ApiClient.getInstance().queryPersonalSet(RequestBuilder.build(QUERY_PERSONAL_SET, Collections.emptyList()))
                .compose(RxTransformers.<PersonalSetVo>ioToMain())
                .subscribe(new ResponseObserver<PersonalSetVo>() {
                    @Override
                    public void onSuccess(PersonalSetVo result) {
                        view.showPersonalSet(result);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showPersonalSet(null);
                        view.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void modifyTranPassword() {
        UserEntity user = dataProvider.getUser();
        if (user == null || UserManager.getInstance().getUser() == null) {
            view.showToast("请先登录");
            return;
        }
        view.openTranPasswordPage(user.getPartyId(), user.getPhone());
    }

    @Override
    public void logout() {
        ApiClient.getInstance().post(RequestBuilder.build(LOGOUT, Collections.emptyList()))
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        clearLogin();
                    }

                    @Override
                    public void _onError(ApiException e) {
                        // The device forgets the login even when the server cannot be told.
                        clearLogin();
                    }
                });
    }

    private void clearLogin() {
        dataProvider.logout();
        RequestBuilder.handleSessionExpired();
        view.goToLogin();
    }
}
