/*
 * Watches connectivity broadcasts through one shared receiver and tells registered listeners when
 * the network drops or returns. The static register, unregister, addListener and removeListener
 * all act on the single instance in InstanceHolder. When a network is present and the saved user
 * is a nodeManager or user while UserManager reports a visitor, an auto-login request runs first.
 * Its result updates the login info and user type and connects RongIM, and listeners are notified
 * only after the request succeeds or fails. Otherwise listeners are notified straight away.
 */
package com.ixvavio.app.utils.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ixvavio.app.XLApplication;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.repository.login.LoginDataProvider;
import com.ixvavio.app.repository.login.config.ClientConfig;
import com.ixvavio.app.repository.login.account.AccountProvider;
import com.ixvavio.app.data.bean.db.UserEntity;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.AppInfoUtil;
import com.ixvavio.app.utils.NetworkUtils;
import com.ixvavio.app.utils.PhoneUtils2;
import com.ixvavio.app.utils.PreferenceUtils;
import com.ixvavio.appserv.common.service.facade.model.DeviceInfo;
import com.ixvavio.appserv.common.service.facade.model.LoginDTO;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.LoginVo;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

public class NetStateChangeReceiver extends BroadcastReceiver {

    /**
     * Listeners are notified in the order they were added; addListener keeps out null and
     * duplicate entries.
     */
    private List<NetStateListener> listeners;

    /**
     * Supplies the saved user, party id and login storage for the auto-login path, separate from
     * the UserManager singleton whose user type is compared.
     */
    private LoginDataProvider userManager = LoginDataProvider.getInstance(ClientConfig.getInstance(), AccountProvider.getInstance());

    /**
     * Private so the only instance is the one created in InstanceHolder.
     */
    private NetStateChangeReceiver() {
        listeners = new ArrayList<>();
    }

    /**
     * Context.unregisterReceiver throws IllegalArgumentException if the instance is not registered
     * with that context, so this must follow a matching register().
     */
    public static void unregister(@NonNull Context context) {
        context.unregisterReceiver(InstanceHolder.INSTANCE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            int netState = NetworkUtils.getNetworkType(context);
            handleNetChange(netState);
        }
    }

    private void handleNetChange(final int netState) {
        // 5 表示无网络
        if (netState == 5) {
            for (NetStateListener listener : listeners) {
                listener.onNetDisconnected();
            }
        } else {
            // Auto-login runs only when the saved type is nodeManager or user and UserManager
            // currently reports visitor; every other case, including no saved user, notifies at
            // once.
            UserEntity userEntity = userManager.getUser();
            String userType = null;
            if (userEntity != null) {
                userType = userEntity.getUserType();
            }

            if (userType != null && (userType.equals(Constant.UserType.nodeManager.name())
                    || userType.equals(Constant.UserType.user.name()))) {
                String userTypeLocal = UserManager.getInstance().getUserType();
                if (userTypeLocal.equalsIgnoreCase(Constant.UserType.visitor.name())) {
                    //auto login
                    autoLogin(netState);
                    // Returning here defers onNetConnected to the autoLogin callbacks, so
                    // listeners hear it after login completes or fails.
                    return;
                }
            }
            notifyConnected(netState);
        }

    }

    private void notifyConnected(int netState) {
        for (NetStateListener listener : listeners) {
            listener.onNetConnected(netState);
        }
    }


    /**
     * Registers the shared instance for CONNECTIVITY_ACTION only, matching the action check in
     * onReceive.
     */
    public static void register(@NonNull Context context) {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(InstanceHolder.INSTANCE, intentFilter);
    }


    /**
     * Duplicates are detected with List.contains, so two listeners that are equal are kept once.
     */
    public static void addListener(NetStateListener listener) {
        if (listener == null) {
            return;
        }
        if (InstanceHolder.INSTANCE.listeners.contains(listener)) {
            return;
        }
        InstanceHolder.INSTANCE.listeners.add(listener);
    }

    public static void removeListener(NetStateListener listener) {
        if (listener == null) {
            return;
        }
        if (InstanceHolder.INSTANCE.listeners == null) {
            return;
        }
        // Removes the first matching entry; an unknown listener leaves the list unchanged.
        InstanceHolder.INSTANCE.listeners.remove(listener);
    }

    private void autoLogin(final int netState) {
        long partyId = userManager.getPartyId();
        LoginDTO loginDTO = new LoginDTO();
        loginDTO.setClientVersion(AppInfoUtil.getAppInfo(XLApplication.getInstance().getApplicationContext()).getVersionName());
        UserEntity userEntity = userManager.getUser();
        if (userEntity != null) {
            loginDTO.setMobilePhone(userEntity.getPhone());
        }
        // The same preference key is read for both the DTO and DeviceInfo, so both carry the same
        // id, or "-1" when none is stored.
        loginDTO.setDeviceId(PreferenceUtils.getString("did_preference", XLApplication.getInstance().getApplicationContext(),
                "deviceId", "-1"));

        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setPlatform("androidPhone");
        deviceInfo.setSystemType("ANDROID");
        deviceInfo.setDeviceId(PreferenceUtils.getString("did_preference", XLApplication.getInstance().getApplicationContext(),
                "deviceId", "-1"));
        deviceInfo.setSystemVersion(AppInfoUtil.getAppInfo(XLApplication.getInstance()).getVersionName());
        deviceInfo.setBluetoothMac(PhoneUtils2.getBluetoothMac());
        deviceInfo.setWifiMac(PhoneUtils2.getWifiMac());
        deviceInfo.setAndroidId(PhoneUtils2.getAndroidId(XLApplication.getInstance().getApplicationContext()));
        deviceInfo.setCpu(PhoneUtils2.getCpu());

        // The request carries loginDTO first and deviceInfo second, in the order they are added to
        // this list.
        List<Object> params = new ArrayList<Object>();
        loginDTO.setPartyId(partyId);
        params.add(loginDTO);
        params.add(deviceInfo);
        ApiClient.getInstance()
                .autoLogin(RequestBuilder.build("com.ixvavio.appserv.common.service.facade.AppLoginService.autoLoginV4", params))
                .compose(RxTransformers.<LoginVo>ioToMain())
                .subscribe(new ResponseObserver<LoginVo>() {
                    @Override
                    public void onSuccess(LoginVo loginVo) {
                        // Starts the step service, found by its class name, only if it is not
                        // already running.
                        if (!AppInfoUtil.isServiceRunning("com.ixvavio.app.biz.gold.service.StepService", XLApplication.getInstance().getApplicationContext())) {
                            AppInfoUtil.startStepService(XLApplication.getInstance().getApplicationContext());
                        } else {
                            LogUtils.log("计步服务已经启动");
                        }

                        handleLogin(loginVo, netState);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        // A failed login still reports the network as connected, so listeners are
                        // never left without the notice.
                        notifyConnected(netState);
                    }
                });
    }

    /**
     * A null result skips all state changes. Otherwise the login info is saved and the user type
     * set: nodeManager is set in memory and saved, user is set only in memory, and empty or
     * visitor become visitor; any other value leaves the in-memory type unchanged.
     */
    private void handleLogin(LoginVo loginVo, int netState) {
        if (loginVo == null) {
            notifyConnected(netState);
            return;
        }
        userManager.saveLoginInfo(loginVo);
        UserManager.getInstance().setLoginVo(loginVo);

        if (!TextUtils.isEmpty(loginVo.getUserType())
                && !Constant.UserType.visitor.name().equals(loginVo.getUserType())) {
            if (Constant.UserType.nodeManager.name().equals(loginVo.getUserType())) {
                UserManager.getInstance().setUserType(Constant.UserType.nodeManager.name());
                userManager.saveUserType(Constant.UserType.nodeManager.name());
            } else if (Constant.UserType.user.name().equals(loginVo.getUserType())) {
                UserManager.getInstance().setUserType(Constant.UserType.user.name());
            }
        } else {
            UserManager.getInstance().setUserType(Constant.UserType.visitor.name());
        }

        // The token is stored before connecting, so it is kept even when the connect call is
        // skipped in other processes.
        PreferenceUtils.putString(XLApplication.getInstance(), "RONG_YUN_TOKEN", loginVo.getRyToken());
        connectRongIM(loginVo.getRyToken());

        // Notifying last lets listeners see the updated user type and login info.
        notifyConnected(netState);
    }

    /**
     * 连接融云的服务器
     */
    private void connectRongIM(String token) {
        String packageName = XLApplication.getInstance().getApplicationInfo().packageName;
        String curProcessName = AppInfoUtil.getProcessName(XLApplication.getInstance().getApplicationContext());
        // Connects only when the current process name equals the package name, so other processes
        // of the app skip it. The callbacks below are empty, so the connect result is ignored.
        if (packageName.equals(curProcessName)) {
            /**
             * 建立与服务器的连接
             */
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {

                }

                /**
                 * 连接融云成功
                 */
                @Override
                public void onSuccess(String userid) {

                }

                /**
                 * 连接融云失败
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });

        }
    }


    /**
     * The instance is built when this holder class is first used, which happens on the first call
     * to any of the static methods.
     */
    private static class InstanceHolder {
        private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();
    }
}
