/*
 * Publishes a stored device ID and the app version code to JavaScript as constants of the React
 * Native module named "XLDeviceInfo". getConstants collects both values as strings in a new map
 * each time it runs.
 */
package com.ixvavio.app.rn.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.utils.AppInfoUtil;
import com.ixvavio.app.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class XLDeviceInfoModule extends ReactContextBaseJavaModule {
    public static final String DEVICE_INFO = "XLDeviceInfo";
    public static final String DEVICE_ID = "deviceId";
    public static final String APP_VERTION_CODE = "appVertionCode";

    public XLDeviceInfoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }
    @Override
    public String getName() {
        return DEVICE_INFO;
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> deviceInfo = new HashMap<>();
        deviceInfo.put(DEVICE_ID, getDeviceId());
        deviceInfo.put(APP_VERTION_CODE, getAppVertionCode());
        return deviceInfo;
    }
    private String getAppVertionCode(){
        // Concatenating with an empty string turns the numeric version code into a string, so a
        // code of 42 becomes "42".
        return ""+AppInfoUtil.getAppInfo(XLApplication.getInstance()).getVersionCode();
    }

    private String getDeviceId(){
        // "-1" is passed as the fallback for when no device ID has been stored.
        String defaultDid = "-1";
        // Reads the "deviceId" key from the "did_preference" store, using the application context.
        return PreferenceUtils.getString("did_preference",XLApplication.getInstance().getApplicationContext(),"deviceId",defaultDid);
    }

}
