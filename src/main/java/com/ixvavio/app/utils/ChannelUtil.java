package com.ixvavio.app.utils;

import android.content.Context;

/**
 * The distribution channel the app was built for, from the manifest meta-data "UMENG_CHANNEL".
 */
public class ChannelUtil {

    public static String getChannel(Context context, String defaultChannel) {
        return AppInfoUtil.getString(context, "UMENG_CHANNEL", defaultChannel);
    }
}
