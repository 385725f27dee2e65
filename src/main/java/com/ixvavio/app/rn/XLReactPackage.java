package com.ixvavio.app.rn;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.ixvavio.app.rn.module.CommonModule;
import com.ixvavio.app.rn.module.UrlInfoModule;
import com.ixvavio.app.rn.module.XLDeviceInfoModule;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's native modules for its React Native pages: "Common", "UrlInfo" and "XLDeviceInfo".
 */
public class XLReactPackage {

    public List<ReactContextBaseJavaModule> createNativeModules(ReactApplicationContext reactContext) {
        List<ReactContextBaseJavaModule> modules = new ArrayList<>();
        modules.add(new CommonModule(reactContext));
        modules.add(new UrlInfoModule(reactContext));
        modules.add(new XLDeviceInfoModule(reactContext));
        return modules;
    }
}
