package com.ixvavio.app.biz.login;

import android.app.Activity;
import android.text.TextUtils;

import com.ixvavio.app.XLApplication;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.data.bean.db.UserEntity;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.repository.login.LoginDataProvider;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.utils.AppInfoUtil;
import com.ixvavio.app.utils.PhoneUtils;
import com.ixvavio.app.utils.PreferenceUtils;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.LoginVo;
import com.ixvavio.appserv.common.service.facade.model.vo.SysParaVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.reactivex.disposables.Disposable;

/**
 * Login presenter: sends the login SMS code, logs in by code or password, keeps the user on the
 * device (LoginDataProvider) and loads the agreement pages' addresses.
 */
public class LoginPresenterImpl implements LoginContract.Presenter {

    static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    static final String SEND_LOGIN_SMS_CODE = FACADE + "SmsService.sendVerifyCode";
    static final String LOGIN_BY_SMS_CODE = FACADE + "AppLoginService.loginBySmsCode";
    static final String LOGIN_BY_PASSWORD = FACADE + "AppLoginService.loginByPassword";
    static final String QUERY_USER_INFO = FACADE + "UserService.queryUserInfo";
    static final String QUERY_PARA = FACADE + "SystemParaService.queryPara";

    private final Activity activity;
    private final LoginContract.View2 view;
    private final LoginDataProvider dataProvider;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public LoginPresenterImpl(Activity activity, LoginContract.View2 view, LoginDataProvider dataProvider) {
        this.activity = activity;
        this.view = view;
        this.dataProvider = dataProvider;
        view.setPresenter(this);
    }

    @Override
    public String getSavedPhone() {
        UserEntity user = dataProvider.getUser();
        return user == null || user.getPhone() == null ? "" : user.getPhone();
    }

    @Override
    public void sendSmsCode(String phone) {
        if (!PhoneUtils.isMobile(phone)) {
            view.showInvalidPhone();
            return;
        }
        view.setSmsCodeEnabled(false);
        ApiClient.getInstance().post(RequestBuilder.build(SEND_LOGIN_SMS_CODE, Collections.singletonList(phone)))
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(String notRegistered) {
                        view.setSmsCodeEnabled(true);
                        view.showRegisterInfo(Boolean.parseBoolean(notRegistered));
                        view.startCountDown();
                        view.focusCode();
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.setSmsCodeEnabled(true);
                        view.showMessage(e.getMessage());
                    }
                });
    }

    @Override
    public void login(String phone, String codeOrPwd, boolean smsMode, String refereesPhone) {
        if (!PhoneUtils.isMobile(phone)) {
            view.showInvalidPhone();
            return;
        }
        if (smsMode && (codeOrPwd == null || codeOrPwd.length() != 6)) {
            view.showInvalidCode();
            return;
        }
        if (!smsMode && TextUtils.isEmpty(codeOrPwd)) {
            view.showMessage("请输入密码");
            return;
        }
        String deviceId = PreferenceUtils.getString("did_preference", XLApplication.getInstance(), "deviceId", "-1");
        String version = AppInfoUtil.getInstance(XLApplication.getInstance()).getVersion();
        List<Object> args = smsMode
                ? new ArrayList<>(Arrays.<Object>asList(phone, codeOrPwd, refereesPhone, deviceId, version))
                : new ArrayList<>(Arrays.<Object>asList(phone, codeOrPwd, deviceId, version));
        ApiClient.getInstance().login(RequestBuilder.build(smsMode ? LOGIN_BY_SMS_CODE : LOGIN_BY_PASSWORD, args))
                .compose(RxTransformers.<LoginVo>ioToMain())
                .subscribe(new ResponseObserver<LoginVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(LoginVo loginVo) {
                        if (loginVo == null) {
                            view.showMessage("登录失败");
                            return;
                        }
                        onLoggedIn(phone, loginVo);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showMessage(e.getMessage());
                    }
                });
    }

    /**
     * Keeps the IM token of the login (as the start's auto login does, where the chat screens read
     * it) and connects the IM with it.
     */
    public static void connectIm(LoginVo loginVo) {
        PreferenceUtils.putString(XLApplication.getInstance(), "RONG_YUN_TOKEN", loginVo.getRyToken());
        RongIM.connect(loginVo.getRyToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /** Keeps the login and the user, then asks the view to go on. */
    private void onLoggedIn(String phone, LoginVo loginVo) {
        dataProvider.saveLoginInfo(loginVo);
        connectIm(loginVo);
        UserManager.getInstance().setLoginVo(loginVo);
        String userType = TextUtils.isEmpty(loginVo.getUserType()) ? Constant.UserType.user.name() : loginVo.getUserType();
        UserManager.getInstance().setUserType(userType);
        ApiClient.getInstance().queryUserInfo(RequestBuilder.build(QUERY_USER_INFO, Collections.emptyList()))
                .compose(RxTransformers.<UserVo>ioToMain())
                .subscribe(new ResponseObserver<UserVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(UserVo userVo) {
                        UserEntity stored = dataProvider.getUser();
                        UserEntity user = new UserEntity();
                        user.setPhone(phone);
                        user.setUserType(userType);
                        user.setPartyId(userVo != null && userVo.getPartyId() != null ? userVo.getPartyId() : 0);
                        user.setShowName(userVo == null ? null : userVo.getShowName());
                        user.setHeadImg(userVo == null ? null : userVo.getHeadImg());
                        // The gesture pattern belongs to the phone number it was drawn for.
                        if (stored != null && phone.equals(stored.getPhone())) {
                            user.setPattern(stored.getPattern());
                        }
                        dataProvider.saveUser(user);
                        view.navigateAfterLogin(Boolean.TRUE.equals(loginVo.getAlertPasswordPattern()));
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showMessage(e.getMessage());
                    }
                });
    }

    @Override
    public void requestProtocolUrl(String key) {
        ApiClient.getInstance().queryPara(RequestBuilder.build(QUERY_PARA, Collections.singletonList(key)))
                .compose(RxTransformers.<SysParaVo>ioToMain())
                .subscribe(new ResponseObserver<SysParaVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(SysParaVo para) {
                        if (para != null) {
                            view.openWebPage(para.getValue());
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showMessage(e.getMessage());
                    }
                });
    }

    @Override
    public void unsubscribe() {
        disposables.clear();
    }
}
