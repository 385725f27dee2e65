/*
 * Reports device activity once: it builds a property map with a single version entry, sends it
 * through DeviceReporter under the hotfix SDK type, then logs with TAG.
 */
package com.ta.utdid2.device;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import ams.sdk.android.device.report.DeviceReporter;

public class SophixInvoker {
    private static final String TAG = "SophixInvoker";

    public static void invokeAlicloudReport(Application context) {
            Map<String, Object> propertyMap = new HashMap<>();
            // The key is the string form of the version ext-info constant, and the map holds only
            // this entry.
            propertyMap.put(DeviceReporter.ExtInfoKey.AMS_EXTINFO_KEY_VERSION.toString(), "3.2.1");
            DeviceReporter.report(context, DeviceReporter.SdkType.AMS_HOTFIX, propertyMap);
            com.taobao.sophix.e.d_2.a(TAG, "device is active.");
    }
}
