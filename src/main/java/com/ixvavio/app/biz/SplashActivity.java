/*
 * Drives app start-up on the splash screen. Once storage and phone-state permissions are granted,
 * it prepares file storage and the login provider. It then registers the device with the server
 * unless a device id is already stored, and sends first-time users to the welcome guide and
 * everyone else through auto-login. A successful login is saved, may start message polling, and
 * connects RongIM; each RongIM callback then asks the server whether to show the ad screen or go
 * straight to the main screen. When activation keeps failing, the activity waits for a network
 * connection and restarts the whole chain from the permission request.
 */
package com.ixvavio.app.biz;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.api.InstrumentedActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.biz.accountant.poll.PollingService;
import com.ixvavio.app.biz.ad.ADActivity;
import com.ixvavio.app.biz.guide.WelcomeActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.repository.login.LoginDataProvider;
import com.ixvavio.app.repository.login.account.AccountProvider;
import com.ixvavio.app.repository.login.config.ClientConfig;
import com.ixvavio.app.common.event.home.SetGesturePasswordEvent;
import com.ixvavio.app.data.bean.db.UserEntity;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.receiver.XLPushManager;
import com.ixvavio.app.utils.ActivityManager;
import com.ixvavio.app.utils.FileUtils;
import com.ixvavio.app.utils.DeviceIdUtils;
import com.ixvavio.app.utils.net.NetStateChangeReceiver;
import com.ixvavio.app.utils.net.NetStateListener;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.AppInfoUtil;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.ChannelUtil;
import com.ixvavio.app.utils.PhoneUtils2;
import com.ixvavio.app.utils.PreferenceUtils;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.appserv.common.service.facade.model.DeviceInfo;
import com.ixvavio.appserv.common.service.facade.model.LoginDTO;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.LoginVo;
import com.ixvavio.appserv.common.service.facade.model.vo.SysParaVo;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description  欢迎页
 */
public class SplashActivity extends InstrumentedActivity implements NetStateListener {
    /**
     * Message codes that connectRongIM's failure callbacks post to handler.
     */
    private static final int TOKEN_INCORRECT_WHAT = 0x110;
    private static final int CONNECT_ERROR_WHAT = 0x111;
    private LoginDataProvider dataManager;

    /**
     * Counts consecutive failed activation requests. It is reset to 0 when retrying gives up, so a
     * later restart triggered by the network gets a fresh set of retries.
     */
    private int retryCount = 0;

    /***
     * 激活设备
     */
    private void activateDevice() {
        // "-1" is the default returned when no id has been saved, so any other value means the
        // device is already activated and the server call is skipped.
        LogUtils.info(PreferenceUtils.getString("did_preference", this, "deviceId", "-1"));
        if (!("-1").equals(PreferenceUtils.getString("did_preference", this, "deviceId", "-1"))) {
            checkWelcomeThenLogin();
            return;
        }
        // Collects device identifiers, the system version and the install channel into the single
        // request argument.
        DeviceInfo appServerReqDTO = new DeviceInfo();
        appServerReqDTO.setBluetoothMac(PhoneUtils2.getBluetoothMac());
        appServerReqDTO.setImei(DeviceIdUtils.getImei(XLApplication.getInstance().getApplicationContext()));
        appServerReqDTO.setImsi(DeviceIdUtils.getImsi(XLApplication.getInstance().getApplicationContext()));
        appServerReqDTO.setPlatform("androidPhone");
        appServerReqDTO.setSystemType("ANDROID");
        appServerReqDTO.setWifiMac(PhoneUtils2.getWifiMac());
        appServerReqDTO.setAndroidId(PhoneUtils2.getAndroidId(XLApplication.getInstance().getApplicationContext()));
        appServerReqDTO.setCpu(PhoneUtils2.getCpu());
        appServerReqDTO.setSystemVersion(AppInfoUtil.getInstance(SplashActivity.this).getVersion());
        //渠道号
        appServerReqDTO.setChannel(ChannelUtil.getChannel(XLApplication.getInstance(),"ixvavio_official"));
        // The service method takes positional arguments, so the request body is a list that holds
        // the one DeviceInfo.
        List<Object> list = new ArrayList<>();
        list.add(appServerReqDTO);
        ApiClient.getInstance().activateDevice(
                RequestBuilder.build("com.ixvavio.appserv.common.service.facade.DeviceInfoService.activateDevice", list)
        ).compose(RxTransformers.applySchedulers()).subscribe(new ResponseObserver<String>() {
            @Override
            public void onSuccess(String deviceId) {
                // An empty id is not stored. Startup goes on without it.
                if(TextUtils.isEmpty(deviceId)){
                    // An earlier give-up may have registered the network listener. Success removes
                    // it, so a later reconnect does not restart start-up.
                    unregisterNetListener();
                    checkWelcomeThenLogin();
                    return;
                }
                unregisterNetListener();
                // Stored under the same preference file and key that the check at the top of this
                // method reads, so later launches skip activation.
                PreferenceUtils.putString("did_preference", XLApplication.getInstance().getApplicationContext(), "deviceId", deviceId);
                checkWelcomeThenLogin();
                //上传别名
                XLPushManager.getInstancePushModeSetter().initAlias(XLApplication.getInstance());
            }

            @Override
            public void _onError(ApiException e) {
                // Retries while the count is 0 to 3. Failures one to four each retry; the fifth
                // failure finds the count at 4 and gives up, so there are at most five requests.
                // Each retry re-enters activateDevice and re-checks the stored id first.
                if (retryCount <= 3) {
                    retryCount++;
                    activateDevice();
                } else {
                    retryCount = 0;
                    ToastUtils.show(SplashActivity.this, e.getMessage());
                    // After this, onNetConnected reruns requestPermissions, which calls initApp
                    // and restarts activation from the beginning.
                    registerNetListener();
                }

            }
        });
    }

    /***
     * 初始化 app
     */
    private void initApp() {
        // dataManager must be assigned before activateDevice, because a successful activation
        // leads to autoLogin, which reads the party id and user from it.
        FileUtils.init(XLApplication.getInstance().getApplicationContext());
        dataManager = LoginDataProvider.getInstance(ClientConfig.getInstance(), AccountProvider.getInstance());
        activateDevice();
        XLPushManager.getInstancePushModeSetter().initAlias(XLApplication.getInstance());
    }

    private void goToMain() {
        startActivity(MainActivity.createIntent(this, null));
        finish();
    }

    /**
     * Fallback for a failed or null login. First-time users still see the welcome guide; others
     * continue as a visitor to the start-page check.
     */
    private void goToWelcomeOrVisitor() {
        if (!PreferenceUtils.getBoolean("welcome_preference", this, "welcome_flag", false)) {
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        } else {
            UserManager.getInstance().setUserType(Constant.UserType.visitor.name());
            loadStartPage();
        }
    }

    private void autoLogin() {
        // Builds two positional arguments. The first is a LoginDTO with the client version, stored
        // party id, the saved user's phone when one exists, and the device id. The second is a
        // DeviceInfo describing this client. The device id is "-1" when activation never stored
        // one.
        long partyId = dataManager.getPartyId();
        LoginDTO source = new LoginDTO();
        source.setClientVersion(AppInfoUtil.getInstance(XLApplication.getInstance().getApplicationContext()).getVersion());
        UserEntity userEntity = dataManager.getUser();
        if (userEntity != null) {
            source.setMobilePhone(userEntity.getPhone());
        }
        source.setDeviceId(PreferenceUtils.getString("did_preference", XLApplication.getInstance().getApplicationContext(), "deviceId", "-1"));
        DeviceInfo target = new DeviceInfo();
        target.setPlatform("androidPhone");
        target.setSystemType("ANDROID");
        target.setDeviceId(PreferenceUtils.getString("did_preference", XLApplication.getInstance().getApplicationContext(), "deviceId", "-1"));
        target.setSystemVersion(AppInfoUtil.getInstance(SplashActivity.this).getVersion());
        target.setCpu(PhoneUtils2.getCpu());
        source.setPartyId(partyId);
        List<Object> list = new ArrayList<>();
        list.add(source);
        list.add(target);
        ApiClient.getInstance().autoLoginV4(
                RequestBuilder.build("com.ixvavio.appserv.common.service.facade.AppLoginService.autoLoginV4", list)
        ).compose(RxTransformers.applySchedulers()).subscribe(new ResponseObserver<LoginVo>() {
            @Override
            public void onSuccess(LoginVo loginVo) {
                handleLogin(loginVo);
            }

            // Any login failure drops to the welcome or visitor path instead of leaving the app
            // stuck on the splash.
            @Override
            public void _onError(ApiException e) {
                goToWelcomeOrVisitor();
            }
        });
    }

    /**
     * Same welcome-flag test as goToWelcomeOrVisitor, but a returning user goes on to auto-login
     * instead of straight to visitor mode.
     */
    private void checkWelcomeThenLogin() {
        if (!PreferenceUtils.getBoolean("welcome_preference", this, "welcome_flag", false)) {
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        } else {
            autoLogin();
        }
    }

    /**
     * Asks the server for the STARTPAGE parameter to decide between the ad screen and the main
     * screen.
     */
    private void loadStartPage() {
        List<Object> list = new ArrayList<>();
        list.add("STARTPAGE");
        ApiClient.getInstance().queryPara(
                RequestBuilder.build("com.ixvavio.appserv.common.service.facade.app.SystemParaService.queryPara", list)
        ).compose(RxTransformers.applySchedulers()).subscribe(new ResponseObserver<SysParaVo>() {
            @Override
            public void onSuccess(SysParaVo result) {
                // A missing result, a missing value or a request error all lead to the main
                // screen. Otherwise only a value equal to "true" ignoring case, such as "TRUE",
                // opens the ad screen; "false" or "yes" go to main.
                if (result == null || result.getValue() == null) {
                    goToMain();
                    return;
                }
                if (result.getValue().equalsIgnoreCase("true")) {
                    openAdOrMain(true);
                } else {
                    openAdOrMain(false);
                }
            }

            @Override
            public void _onError(ApiException e) {
                goToMain();
            }
        });
    }

    /**
     * 是否展示闪屏页的 广告页
     *
     * @param isShowAD true 为展示广告页
     */
    private void openAdOrMain(boolean isShowAD) {
        if (isShowAD) {
            startActivity(ADActivity.createIntent(this, null));
            // Passing zero for both animation resources turns off the transition, so the ad screen
            // appears with no animation.
            overridePendingTransition(0, 0);
        } else {
            goToMain();
        }
    }

    private void handleLogin(LoginVo loginVo) {
        // A null result is handled exactly like a failed login.
        if (loginVo == null) {
            goToWelcomeOrVisitor();
            return;
        }
        // Login info is saved and handed to UserManager before the user type is examined, so it is
        // stored for every non-null result, visitors included.
        dataManager.saveLoginInfo(loginVo);
        UserManager.getInstance().setLoginVo(loginVo);
        String userType = loginVo.getUserType();
        // An empty type counts as visitor. Only nodeManager is also persisted through
        // saveUserType. A type other than the three listed leaves the user type unchanged.
        if (TextUtils.isEmpty(userType) || Constant.UserType.visitor.name().equals(userType)) {
            UserManager.getInstance().setUserType(Constant.UserType.visitor.name());

        } else if (Constant.UserType.nodeManager.name().equals(userType)) {
            UserManager.getInstance().setUserType(Constant.UserType.nodeManager.name());
            dataManager.saveUserType(Constant.UserType.nodeManager.name());
            // nodeManager and user accounts both query the push status; visitors do not.
            checkPushStatus();
        } else if (Constant.UserType.user.name().equals(userType)) {
            UserManager.getInstance().setUserType(Constant.UserType.user.name());
            //检测消息推送状态，是否开启了POLL轮询服务，如果开启就要加载它。
            checkPushStatus();
        }

        //保存融云token
        PreferenceUtils.putString(XLApplication.getInstance(), "RONG_YUN_TOKEN", loginVo.getRyToken());
        //连接RongIm
        connectRongIM(loginVo.getRyToken());

        //检测密码是否需要更换
        if (loginVo.getAlertPasswordPattern()) {
            // Sticky, so the home tab, which subscribes after the next screen opens, still gets it.
            EventBus.getDefault().postSticky(new SetGesturePasswordEvent());
        }
    }

    /***
     *  检测消息推送状态，是否开启了POLL轮询服务，如果开启就要加载它。
     */
    private void checkPushStatus() {
        // Sends an empty argument list. Only a true answer sets isLoaded and starts
        // PollingService; false, null or a failed request leave polling off.
        ApiClient.getInstance().queryPushStatus(
                RequestBuilder.build("com.ixvavio.appserv.common.service.facade.MessageService.queryPushStatus", Collections.emptyList())
        ).compose(RxTransformers.applySchedulers()).subscribe(new ResponseObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean != null && aBoolean) {
                    XLApplication.getInstance().isLoaded = true;
                    PollingService.start(XLApplication.getInstance());//只有开启push状态，才开启POLL服务
                }
            }

            @Override
            public void _onError(ApiException e) {

            }
        });
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it runs on the
     * main thread's looper. It receives the two failure codes from connectRongIM, and neither case
     * takes any action.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case TOKEN_INCORRECT_WHAT:
                    break;
                case CONNECT_ERROR_WHAT:
                    break;
            }
        }
    };

    /***
     * 根据加载本地融云的token
     */
    private void connectRongIM(String token) {
        // Connects only in the app's main process, whose name equals the package name.
        if (getApplicationInfo().packageName.equals(AppInfoUtil.getProcessName(getApplicationContext()))) {

            // All three callbacks continue to loadStartPage, so start-up proceeds whether the
            // connection succeeds, the token is rejected or another error occurs.
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    handler.sendEmptyMessage(TOKEN_INCORRECT_WHAT);
                    loadStartPage();
                }

                @Override
                public void onSuccess(String s) {
                    LogUtils.log((Object) ("--Rong Yun connect onSuccess" + s));
                    loadStartPage();
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    handler.sendEmptyMessage(CONNECT_ERROR_WHAT);
                    loadStartPage();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the shared activity stack before anything else; onDestroy removes it.
        ActivityManager.getInstance().addActivity(this);
        requestPermissions();
    }

    @Override
    protected void onDestroy() {
        // Closes any LoadingDialog from the permission failure and drops the network listener, so
        // a reconnect cannot restart start-up on a destroyed activity.
        LoadingDialog.dismiss();
        unregisterNetListener();
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    @Override
    public void onNetConnected(int connectType) {
        // Registered only after activation gives up, so a reconnect restarts the full chain from
        // the permission request.
        requestPermissions();
    }

    @Override
    public void onNetDisconnected() {

    }

    /**
     * Gate for registerNetListener and unregisterNetListener; returning true means both always
     * act.
     */
    protected boolean shouldListenNetwork() {
        return true;
    }

    /**
     * Empty, so back presses do nothing while the splash is shown.
     */
    @Override
    public void onBackPressed() {
    }

    private void requestPermissions() {
        // RxPermissions emits one value for the three permissions together, and that value is true
        // only when all are granted.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE
                )
                .compose(RxTransformers.applySchedulers())
                .subscribe(granted -> {
                    // A grant leads to initApp. A denial shows a dialog whose action closes it and
                    // finishes the activity, which ends start-up.
                    if (granted) {
                        initApp();
                    } else {
                        LoadingDialog.show(this, "获取权限失败", "请检查并开启应用所需权限",
                                () -> {
                                    LoadingDialog.dismiss();
                                    finish();
                                }, 1);
                    }
                });
    }

    private void registerNetListener() {
        if (shouldListenNetwork()) {
            NetStateChangeReceiver.addListener(this);
        }
    }

    private void unregisterNetListener() {
        if (shouldListenNetwork()) {
            NetStateChangeReceiver.removeListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause so that Umeng can measure the time spent on
        // this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
