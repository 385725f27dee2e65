/*
 * Publishes the app's environment tag and several base URLs to JavaScript as constants of the
 * React Native module named "UrlInfo". getConstants builds a new map from the private helpers each
 * time it runs. The four URLs come from static fields of ApiConfig, and the environment tag comes
 * from an app info value.
 */
package com.ixvavio.app.rn.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.config.ApiConfig;
import com.ixvavio.app.utils.AppInfoUtil;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class UrlInfoModule extends ReactContextBaseJavaModule {
    public static final String URL_INFO = "UrlInfo";
    public static final String ENV = "env";
    public static final String API_URL = "apiUrl";
    public static final String H5_URL = "h5Url";
    public static final String H5_CAU_URL = "h5CauUrl";
    public static final String FILE_URL = "fileUrl";

    public UrlInfoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }


    @Override
    public String getName() {
        return URL_INFO;
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> urlInfo = new HashMap<>();
        urlInfo.put(ENV, getEnv());
        urlInfo.put(API_URL, getApiUrl());
        // The "h5Url" key carries ApiConfig.baseUrl rather than a field of the same name.
        urlInfo.put(H5_URL, getH5Url());
        urlInfo.put(H5_CAU_URL, getH5CauUrl());
        urlInfo.put(FILE_URL, getFileUrl());
        return urlInfo;

    }

    private String getEnv() {
        // Passes "ENV_PRODUCT" as the default for "XL_ENV", then shortens the known codes; for
        // example, "ENV_PP_PRODUCT" becomes "pp".
        String env = AppInfoUtil.getString(XLApplication.getInstance(), "XL_ENV", "ENV_PRODUCT");
        switch (env) {
            case "ENV_DEV":
                return "dev";
            case "ENV_TEST":
                return "test";
            case "ENV_PP_PRODUCT":
                return "pp";
            case "ENV_PRODUCT":
                return "p";
        }
        // Any code outside the four cases reaches this line and gives JavaScript an empty tag.
        return "";
    }

    private String getApiUrl() {
        return ApiConfig.apiUrl;
    }

    private String getH5Url() {
        return ApiConfig.baseUrl;
    }

    private String getH5CauUrl() {
        return ApiConfig.h5CauUrl;
    }

    private String getFileUrl() {
        return ApiConfig.fileUrl;
    }


}
