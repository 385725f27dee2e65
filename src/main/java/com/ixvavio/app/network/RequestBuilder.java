package com.ixvavio.app.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

import java.util.Collections;
import java.util.List;

/**
 * Builds the gateway request of one facade call, {"method": facade method, "args": [...],
 * "session": token}, and keeps the session token the server issues (header Session-Id). The token
 * is kept as a cookie, "tblogtoken=&lt;token&gt;;", in preferences "cookie_preference" key "cookie",
 * where the web pages and React Native read the session too.
 */
public class RequestBuilder {

    public static final String SESSION_HEADER = "Session-Id";

    private static final Gson GSON = new Gson();

    private static final String COOKIE_FILE = "cookie_preference";
    private static final String COOKIE_KEY = "cookie";
    private static final String COOKIE_NAME = "tblogtoken=";

    /**
     * @param method full facade method name, e.g.
     *               "com.ixvavio.appserv.common.service.facade.DeviceInfoService.activateDevice"
     * @param args   the method's arguments in order; null for none
     */
    public static JsonObject build(String method, List<?> args) {
        JsonObject request = new JsonObject();
        request.addProperty("method", method);
        request.add("args", GSON.toJsonTree(args == null ? Collections.emptyList() : args));
        String session = getSession();
        if (session != null) {
            request.addProperty("session", session);
        }
        return request;
    }

    /** Keeps the session token the server answered with; later requests carry it. */
    static void saveSession(String token) {
        cookies().edit().putString(COOKIE_KEY, COOKIE_NAME + token + ";").apply();
    }

    /** The session token, or null when there is none. */
    public static String getSession() {
        String cookie = cookies().getString(COOKIE_KEY, null);
        if (cookie == null || !cookie.startsWith(COOKIE_NAME) || !cookie.endsWith(";")) {
            return null;
        }
        return cookie.substring(COOKIE_NAME.length(), cookie.length() - 1);
    }

    private static SharedPreferences cookies() {
        return XLApplication.getInstance().getSharedPreferences(COOKIE_FILE, Context.MODE_PRIVATE);
    }

    /**
     * The server no longer knows the session: drop the token and take the user back to visitor,
     * so the next call goes out without a session and login-only screens ask for a login again.
     */
    public static void handleSessionExpired() {
        cookies().edit().remove(COOKIE_KEY).apply();
        UserManager.getInstance().setUserType(Constant.UserType.visitor.name());
    }
}
