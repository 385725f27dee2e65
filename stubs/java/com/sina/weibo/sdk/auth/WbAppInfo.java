// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk.auth.WbAppInfo), written from the app's
// callers: the installed Weibo client; isLegal() when it has a package and a version.
package com.sina.weibo.sdk.auth;

import android.text.TextUtils;

public class WbAppInfo {

    private final String packageName;
    private final int versionCode;

    public WbAppInfo(String packageName, int versionCode) {
        this.packageName = packageName;
        this.versionCode = versionCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isLegal() {
        return !TextUtils.isEmpty(packageName) && versionCode > 0;
    }
}
