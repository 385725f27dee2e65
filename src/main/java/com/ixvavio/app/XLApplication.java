package com.ixvavio.app;

import android.app.Application;
import android.content.Context;

import com.ixvavio.app.biz.chat.RongYunUserInfoManager;
import com.ixvavio.app.message.XLCommonImageAndTextMessage;
import com.ixvavio.app.message.XLFamTreeMessage;
import com.ixvavio.app.message.XLInviteFriendToGroupMessage;
import com.ixvavio.app.receiver.XLPushManager;
import com.ixvavio.app.utils.ActivityManager;
import com.ixvavio.app.utils.net.NetStateChangeReceiver;

import io.rong.imkit.RongIM;

/**
 * The app's Application: the process-wide context, and the start of what no screen starts itself
 * (the activity stack kept by ActivityManager, the connectivity receiver, the push set-up, the IM's
 * message types and info providers).
 */
public class XLApplication extends Application {

    private static XLApplication instance;

    /** Set once the push status is known to be on and PollService was started. */
    public boolean isLoaded;

    public static XLApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(ActivityManager.getInstance());
        NetStateChangeReceiver.register(this);
        XLPushManager.initXLPushManager(this);
        initIM();
    }

    /**
     * The IM's start: the app's own message types, and the server as the source of the users and
     * groups the IM has no info on (RongYunUserInfoManager fills its cache).
     */
    private void initIM() {
        RongIM.registerMessageType(XLInviteFriendToGroupMessage.class);
        RongIM.registerMessageType(XLFamTreeMessage.class);
        RongIM.registerMessageType(XLCommonImageAndTextMessage.class);
        RongYunUserInfoManager.init(this);
        RongIM.setUserInfoProvider(userId -> {
            RongYunUserInfoManager.getInstance().refreshUserInfo(userId);
            return null;
        }, true);
        RongIM.setGroupInfoProvider(groupId -> {
            RongYunUserInfoManager.getInstance().loadGroupInfo(groupId);
            return null;
        }, true);
    }
}
