package com.ixvavio.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * Facts about the installed app (version, manifest settings, process) and app-wide actions.
 */
public class AppInfoUtil {

    /** The app's version as the server wants it. */
    public static class DeviceInfo2 {
        private final String versionName;
        private final int versionCode;

        DeviceInfo2(String versionName, int versionCode) {
            this.versionName = versionName;
            this.versionCode = versionCode;
        }

        /** The version name, e.g. "3.2.0". */
        public String getVersion() {
            return versionName;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }
    }

    private static AppInfoUtil instance;

    private final Context context;

    private AppInfoUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AppInfoUtil getInstance(Context context) {
        if (instance == null) {
            instance = new AppInfoUtil(context);
        }
        return instance;
    }

    /** The app's version name. */
    public String getVersion() {
        return getAppInfo(context).getVersionName();
    }

    /** The installed package's version; "" and 0 when the package can't be read. */
    @SuppressWarnings("deprecation")
    public static DeviceInfo2 getAppInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new DeviceInfo2(info.versionName == null ? "" : info.versionName, info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return new DeviceInfo2("", 0);
        }
    }

    /** A text value from the manifest's application meta-data, or defValue when it is absent. */
    public static String getString(Context context, String key, String defValue) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // fall through to the default
        }
        return defValue;
    }

    /** True when a service of this class name runs in the app. */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(String serviceClassName, Context context) {
        android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<android.app.ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (android.app.ActivityManager.RunningServiceInfo service : services) {
            if (service.service != null && serviceClassName.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Starts the pedometer service of the gold page (counts steps for the walking reward). */
    public static void startStepService(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), "com.ixvavio.app.biz.gold.service.StepService");
        if (context.getPackageManager().resolveService(intent, 0) == null) {
            return;
        }
        context.startService(intent);
    }

    /** The name of the process this code runs in, or null when it can't be found. */
    public static String getProcessName(Context context) {
        android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (android.app.ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return context.getApplicationInfo().processName;
    }

    /** Leaves the app: every open activity is finished. */
    public static void exitApp(Context context) {
        List<Activity> activities = new ArrayList<>(ActivityManager.getInstance().getActivities());
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
