package com.ixvavio.app.biz.login.patternlock;

import android.app.Activity;
import android.text.TextUtils;

import com.ixvavio.app.XLApplication;
import com.ixvavio.app.biz.login.LoginPresenterImpl;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.data.bean.db.UserEntity;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.repository.login.LoginDataProvider;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.utils.AppInfoUtil;
import com.ixvavio.app.utils.PreferenceUtils;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.LoginVo;
import com.ixvavio.appserv.common.service.facade.model.vo.SysParaVo;

import java.util.Arrays;
import java.util.Collections;

/**
 * The pattern login's presenter (the name PatternLoginActivity gives it): checks the drawn
 * pattern against the one stored for the user on this device, then logs in with it on the server
 * and keeps the login.
 */
public class PublishAffairsContract implements PatternLoginContract.Presenter {

    static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    static final String LOGIN_BY_PATTERN = FACADE + "AppLoginService.loginByPattern";
    static final String QUERY_PARA = FACADE + "SystemParaService.queryPara";
    static final String USER_AGREEMENT_URL = "USER_AGREEMENT_URL";

    private final Activity activity;
    private final PatternLoginContract.View view;
    private final LoginDataProvider dataProvider;

    public PublishAffairsContract(Activity activity, PatternLoginContract.View view, LoginDataProvider dataProvider) {
        this.activity = activity;
        this.view = view;
        this.dataProvider = dataProvider;
        view.setPresenter(this);
    }

    @Override
    public void loadUserInfo() {
        UserEntity user = dataProvider.getUser();
        if (user == null || TextUtils.isEmpty(user.getPhone())) {
            view.showToast("请先使用手机号登录");
            return;
        }
        view.showUserInfo(user.getPhone(), "");
    }

    @Override
    public void login(String phone, String patternHash) {
        UserEntity user = dataProvider.getUser();
        if (user == null || TextUtils.isEmpty(user.getPattern()) || !user.getPattern().equalsIgnoreCase(patternHash)) {
            view.showPatternError();
            return;
        }
        String deviceId = PreferenceUtils.getString("did_preference", XLApplication.getInstance(), "deviceId", "-1");
        String version = AppInfoUtil.getInstance(XLApplication.getInstance()).getVersion();
        ApiClient.getInstance().login(RequestBuilder.build(LOGIN_BY_PATTERN, Arrays.asList(phone, patternHash, deviceId, version)))
                .compose(RxTransformers.<LoginVo>ioToMain())
                .subscribe(new ResponseObserver<LoginVo>() {
                    @Override
                    public void onSuccess(LoginVo loginVo) {
                        if (loginVo == null) {
                            view.showToast("登录失败");
                            return;
                        }
                        dataProvider.saveLoginInfo(loginVo);
                        LoginPresenterImpl.connectIm(loginVo);
                        UserManager.getInstance().setLoginVo(loginVo);
                        String userType = TextUtils.isEmpty(loginVo.getUserType()) ? Constant.UserType.user.name() : loginVo.getUserType();
                        UserManager.getInstance().setUserType(userType);
                        dataProvider.saveUserType(userType);
                        dataProvider.saveUser(dataProvider.getUser());
                        view.navigateAfterCheck(Boolean.TRUE.equals(loginVo.getAlertPasswordPattern()));
                    }

                    @Override
                    public void _onError(ApiException e) {
                        if ("PATTERN_ERROR".equals(e.getCode())) {
                            view.showPatternError();
                        } else {
                            view.showToast(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void loadProtocolUrl() {
        ApiClient.getInstance().queryPara(RequestBuilder.build(QUERY_PARA, Collections.singletonList(USER_AGREEMENT_URL)))
                .compose(RxTransformers.<SysParaVo>ioToMain())
                .subscribe(new ResponseObserver<SysParaVo>() {
                    @Override
                    public void onSuccess(SysParaVo para) {
                        if (para != null) {
                            view.openWebPage(para.getValue());
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }
}
