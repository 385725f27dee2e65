package com.ixvavio.app.repository.login.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.data.bean.db.UserEntity;
import com.ixvavio.appserv.common.service.facade.model.vo.LoginVo;

/**
 * What this device keeps of the login between runs (SharedPreferences file "client_config"): the
 * signed-in user, the last login answer and the user type.
 */
public class ClientConfig {

    private static final String FILE = "client_config";
    private static final String KEY_USER = "user";
    private static final String KEY_LOGIN_INFO = "login_info";

    private static final ClientConfig INSTANCE = new ClientConfig();

    private final Gson gson = new Gson();

    private ClientConfig() {
    }

    public static ClientConfig getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return XLApplication.getInstance().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The stored user, or null when nobody has logged in on this device. */
    public UserEntity getUser() {
        String json = preferences().getString(KEY_USER, null);
        return json == null ? null : gson.fromJson(json, UserEntity.class);
    }

    public void saveLoginInfo(LoginVo loginVo) {
        preferences().edit().putString(KEY_LOGIN_INFO, gson.toJson(loginVo)).apply();
    }

    /** Stores the type on the stored user, so a later start knows what kind of account it was. */
    public void saveUserType(String userType) {
        UserEntity user = getUser();
        if (user == null) {
            return;
        }
        user.setUserType(userType);
        preferences().edit().putString(KEY_USER, gson.toJson(user)).apply();
    }

    /** Stores the signed-in user (phone, party id, type, pattern) for the next start. */
    public void saveUser(UserEntity user) {
        preferences().edit().putString(KEY_USER, gson.toJson(user)).apply();
    }

    /** Forgets the login answer; the stored user (phone and pattern) stays for the next login. */
    public void clearLoginInfo() {
        preferences().edit().remove(KEY_LOGIN_INFO).apply();
    }
}
