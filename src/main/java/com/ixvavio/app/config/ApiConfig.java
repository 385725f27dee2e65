package com.ixvavio.app.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvavio.app.XLApplication;

/**
 * Where the app's server is. The address is a setting, never built in: SharedPreferences file
 * "server_preference", key "server_url", e.g. "http://127.0.0.1:8080" (the start command and the
 * tests write it before the first screen starts). The gateway takes every facade call at that
 * address; the web pages, the CA pages and the files live under it.
 */
public class ApiConfig {

    public static final String PREFERENCE_FILE = "server_preference";
    public static final String KEY_SERVER_URL = "server_url";

    /** The gateway: every facade call is POSTed here. */
    public static final String apiUrl = getServerUrl();
    /** Base of the app's web (H5) pages; paths from PathConfig start with "/". */
    public static final String baseUrl = getServerUrl() + "/h5";
    /** Base of the certificate-authority web pages. */
    public static final String h5CauUrl = getServerUrl() + "/cau";
    /** Base of uploaded and downloadable files. */
    public static final String fileUrl = getServerUrl() + "/file";

    /** The server address as set now, without a trailing slash; "" when none is set. */
    public static String getServerUrl() {
        SharedPreferences preferences = XLApplication.getInstance()
                .getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
        String url = preferences.getString(KEY_SERVER_URL, "");
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }
}
