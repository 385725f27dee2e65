/*
 * Starts JPush for the app and turns JPush extras into XLPushMessage objects. initPush starts the
 * SDK and, if a registration ID exists, calls initAlias to register the stored device ID as the
 * alias. When the alias call succeeds, that ID goes to initPushInfo, which submits it to
 * XLPushManager as both alias and tag.
 */
package com.ixvavio.app.receiver;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ixvavio.app.XLApplication;
import com.ixvavio.app.utils.json.JsonUtils;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.PreferenceUtils;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Set;
import java.util.concurrent.TimeUnit;

class DefaultModeSetter implements XLPushManager.PushModeSetter<Bundle> {


    @Override
    public void initAlias(final Application application) {
        LogUtils.log("default initAlias: 设置别名");
        // The alias is the stored device ID. If none is stored, no alias is set and nothing is
        // submitted.
        final String alinas = PreferenceUtils.getString("did_preference",
                XLApplication.getInstance().getApplicationContext(), "deviceId");
        if (TextUtils.isEmpty(alinas)) {
            return;
        }
        JPushInterface.setAlias(application, alinas, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                // Result 0 submits the alias. Result 6002 reruns initAlias after 60 seconds on a
                // new thread, which can repeat without limit. Any other result is dropped.
                switch (i) {
                    case 0: {
                        initPushInfo(alinas, alinas);
                        break;
                    }
                    case 6002: {
                        Observable.timer(60, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.newThread())
                                .subscribe(aLong -> initAlias(application));
                        break;
                    }
                }
            }
        });
    }

    @Override
    public boolean initPush(Application application) {
        LogUtils.log("default initPush");
        JPushInterface.setDebugMode(false);
        //极光推送
        JPushInterface.init(application);
        // Without a registration ID, the alias is set later, when JPUSHMessageReceiver gets the
        // registration broadcast.
        String registerId = JPushInterface.getRegistrationID(application);
        //设置别名
        if (!TextUtils.isEmpty(registerId)) {
            initAlias(application);
        }
        // Keeps at most one JPush notification shown.
        JPushInterface.setLatestNotificationNumber(application, 1);

        return true;
    }

    @Override
    public boolean initPushInfo(String pushAlias, String pushTag) {
        XLPushManager.submitPushInfo(Constant.MsgPushType.JPUSH, pushAlias, pushTag);
        // Always returns false.
        return false;
    }

    @Override
    public XLPushMessage makeNotificationMessage(Bundle bundle) {
        XLPushMessage message = null;
        try {
            String notificationMessage = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // The extras JSON gives the body. The bundle's title and message then overwrite title,
            // notification_title and notification_content. Null is returned if the JSON parses to
            // null or anything throws.
            message = JsonUtils.fromJson(notificationMessage, XLPushMessage.class);
            if (message != null) {
                message.setTitle(bundle.getString(JPushInterface.EXTRA_TITLE));
                message.setNotification_content(bundle.getString(JPushInterface.EXTRA_MESSAGE));
                message.setNotification_title(bundle.getString(JPushInterface.EXTRA_TITLE));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }
}
