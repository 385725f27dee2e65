/*
 * Passes JPush broadcasts to the current push mode setter. A registration-ID broadcast starts
 * alias setup, and a received custom message is passed on with its extras and context. Any other
 * action is only logged as received.
 */
package com.ixvavio.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.ixvavio.app.XLApplication;
import com.ixvavio.app.utils.LogUtils;

/**
 * 极光接收推送的广播器
 */
public class JPUSHMessageReceiver extends BroadcastReceiver {

    @Override public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        LogUtils.log("JPUSHMessageReceiver 收到通知");
        // This is where alias setup happens when initPush found no registration ID yet.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            XLPushManager.getInstancePushModeSetter().initAlias(XLApplication.getInstance());
            LogUtils.log("JPUSHMessageReceiver 收到通知 ACTION_REGISTRATION_ID");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            XLPushManager.getInstancePushModeSetter().onNotificationMessageArrived(bundle, context);
            LogUtils.log("JPUSHMessageReceiver 收到通知 ACTION_MESSAGE_RECEIVED");
        }
    }
}
