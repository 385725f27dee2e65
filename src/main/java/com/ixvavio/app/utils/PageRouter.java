package com.ixvavio.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.ixvavio.app.widget.webview.WebViewActivity;

/**
 * Puts pages on screen.
 */
public class PageRouter {

    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        fragmentManager.beginTransaction().add(containerId, fragment).commit();
    }

    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        fragmentManager.beginTransaction().replace(containerId, fragment).commit();
    }

    /**
     * Shows the fragment added under this tag and hides the other added fragments, for screens
     * that switch tabs among fragments kept in one container.
     */
    public static void showFragment(FragmentManager fragmentManager, String tag) {
        Fragment target = fragmentManager.findFragmentByTag(tag);
        if (target == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment != null && fragment != target && fragment.isAdded() && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        transaction.show(target);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Opens a web page in WebViewActivity. The bundle carries the page's extras ("url", "title",
     * "imgUrl", "content", "newsId"); it goes to the activity both as its "bundle" extra (read
     * for the title and the page fragment) and as plain extras (read when sharing the page).
     * An empty url opens nothing.
     */
    public static void open(Context context, Bundle bundle, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Bundle extras = bundle == null ? new Bundle() : bundle;
        if (TextUtils.isEmpty(extras.getString(WebViewActivity.EXTRA_URL))) {
            extras.putString(WebViewActivity.EXTRA_URL, url);
        }
        Intent intent = WebViewActivity.newIntent(context, extras);
        intent.putExtras(extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
