/*
 * Owns one lazily created PushSelector shared by the process and wires it to a DefaultModeSetter.
 * It defines PushModeSetter, the adapter each push provider implements to initialise itself and
 * turn its own message type into an XLPushMessage. submitPushInfo registers the push token with
 * the server and records in preferences whether that registration succeeded.
 */
package com.ixvavio.app.receiver;

import android.app.Application;
import android.text.TextUtils;

import com.ixvavio.app.XLApplication;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.utils.AppInfoUtil;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.PreferenceUtils;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.AppPushVo;

import java.util.ArrayList;
import java.util.List;

public class XLPushManager {
    public static final String NOTIFICATION_CLICK_KEY = "NOTIFICATION_CLICK_KEY";
    private static final String TAG = "XLPushManager";
    /**
     * Created on the first getInstancePushModeSetter call, and every later caller gets the same
     * instance.
     */
    private static PushSelector mPushSelector;

    public static PushSelector getInstancePushModeSetter() {
        if (mPushSelector == null) {
            mPushSelector = new PushSelector();
            PushModeSetter setter = new DefaultModeSetter();
            mPushSelector.setSetter(setter);
        }
        return mPushSelector;
    }

    /**
     * T is the provider's own message type. PushSelector ignores the boolean results of initPush
     * and initPushInfo.
     */
    public interface PushModeSetter<T> {
        boolean initPush(Application application);

        boolean initPushInfo(String pushToken, String deviceId);

        void initAlias(Application application);

        XLPushMessage makeNotificationMessage(T target);
    }

    public static void initXLPushManager(Application application) {
        getInstancePushModeSetter().initPush(application);
    }

    /**
     * 向服务端提交推送信息
     */
    public static void submitPushInfo(Constant.MsgPushType msgPushType, String pushToken, String deviceId) {
        // An empty token or device id sends nothing and leaves the stored flag unchanged.
        if (TextUtils.isEmpty(pushToken) || TextUtils.isEmpty(deviceId)) {
            return;
        }
        AppInfoUtil.DeviceInfo2 deviceInfo = AppInfoUtil.getAppInfo(XLApplication.getInstance().getApplicationContext());
        List<Object> list = new ArrayList<>();
        AppPushVo appPushVo = new AppPushVo();
        appPushVo.setDeviceId(deviceId);
        // partyId is attached only for a logged-in user, that is when the stored value is not -1.
        long id = PreferenceUtils.getLong(XLApplication.getInstance().getApplicationContext(), "partyId", -1);
        if (id != -1) {
            appPushVo.setPartyId(id);
        }
        appPushVo.setPushToken(pushToken);
        appPushVo.setVersion(deviceInfo.getVersion());
        appPushVo.setPushType(msgPushType.name());
        list.add(appPushVo);
        ApiClient.getInstance()
                .post(RequestBuilder.build("com.ixvavio.appserv.common.service.facade.app.XLAppIndexPageService.submitPushInfo", list))
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void _onError(ApiException ex) {
                        LogUtils.error("注册推送方式 _onError:  = " + ex.getLocalizedMessage());
                        // The outcome is stored as "xl_push_extras" in the "welcome_preference"
                        // store: false on failure, true on success.
                        PreferenceUtils.putBoolean("welcome_preference", XLApplication.getInstance(), "xl_push_extras", false);
                    }

                    @Override
                    public void onSuccess(String body) {
                        LogUtils.log("onSuccess:  = 注册推送方式");
                        PreferenceUtils.putBoolean("welcome_preference", XLApplication.getInstance(), "xl_push_extras", true);
                    }
                });


    }
}
