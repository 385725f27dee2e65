package com.ixvavio.app;

import android.app.Application;
import android.content.Context;

import com.ixvavio.app.receiver.XLPushManager;
import com.ixvavio.app.utils.ActivityManager;
import com.ixvavio.app.utils.net.NetStateChangeReceiver;

/**
 * The app's Application: the process-wide context, and the start of what no screen starts itself
 * (the activity stack kept by ActivityManager, the connectivity receiver, the push set-up).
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
    }
}
