package com.ixvavio.app.biz.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvavio.app.biz.login.patternlock.PatternLoginActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.data.bean.db.UserEntity;
import com.ixvavio.app.repository.login.LoginDataProvider;
import com.ixvavio.app.repository.login.account.AccountProvider;
import com.ixvavio.app.repository.login.config.ClientConfig;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

/**
 * Opens the login: the pattern login when the user stored on this device has set a gesture
 * pattern, else the SMS / password login. The arguments travel under the "bundle" extra, as both
 * login screens read them (sessionTips, FROM_TYPE).
 */
public class LoginNavigator {

    private LoginNavigator() {
    }

    /** Whether a user is logged in (anything but a visitor). */
    public static boolean isLogin() {
        return !Constant.UserType.visitor.name().equalsIgnoreCase(UserManager.getInstance().getUserType());
    }

    public static void startLogin(Context context, Bundle bundle) {
        context.startActivity(loginIntent(context, bundle));
    }

    /** Starts the login with these intent flags (NEW_TASK where the context is no activity). */
    public static void startLogin(Context context, Bundle bundle, int flags) {
        context.startActivity(loginIntent(context, bundle).addFlags(flags));
    }

    /**
     * Starts the login for a result when requestCode is 0 or more. After the login the user lands
     * on the main page, the target these callers give (target).
     */
    public static void startLogin(Activity activity, Bundle bundle, int requestCode, Class<?> target) {
        Intent intent = loginIntent(activity, bundle);
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    private static Intent loginIntent(Context context, Bundle bundle) {
        UserEntity user = LoginDataProvider.getInstance(ClientConfig.getInstance(), AccountProvider.getInstance()).getUser();
        if (user != null && !TextUtils.isEmpty(user.getPhone()) && !TextUtils.isEmpty(user.getPattern())) {
            return PatternLoginActivity.createIntent(context, bundle);
        }
        return LoginActivity.createIntent(context, bundle);
    }
}
