/*
 * Handles a notification click by rebuilding its XLPushMessage from the JSON stored under
 * NOTIFICATION_CLICK_KEY.
 */
package com.ixvavio.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvavio.app.utils.json.JsonUtils;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //从intent中取出推送消息
        XLPushMessage message = null;
        try {
            message = JsonUtils.fromJson(intent.getStringExtra("NOTIFICATION_CLICK_KEY"), XLPushMessage.class);
        } catch (Exception e) {
        }
        // A parse failure is swallowed, so openNotification can receive null.
        XLPushManager.getInstancePushModeSetter().openNotification(message);
    }
}
