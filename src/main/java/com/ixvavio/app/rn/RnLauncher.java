package com.ixvavio.app.rn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.data.bean.pojo.RnRouteBean;
import com.ixvavio.app.rn.module.CommonModule;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.json.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens a React Native page: a route names the bundle's entrance (module), the page in it and
 * its parameters. A route written as text is the JSON of RnRouteBean, its "param" the JSON of the
 * parameters.
 */
public class RnLauncher {

    public static final String KEY_ENTRANCE = "entrance";
    public static final String KEY_PAGE = "page";
    /** The parameters as JSON text, which the page reads through Common.getDataFromIntent. */
    public static final String KEY_PARAMS = CommonModule.RESULT;

    private static final Gson GSON = new Gson();

    /** The launch bundle of a page: entrance, page and parameters (JSON; "{}" for none). */
    public static Bundle buildParams(String entrance, String page, Map<String, Object> params) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ENTRANCE, entrance);
        bundle.putString(KEY_PAGE, page);
        bundle.putString(KEY_PARAMS, GSON.toJson(params == null ? new HashMap<String, Object>() : params));
        return bundle;
    }

    /** Opens the page a route text (RnRouteBean JSON) names; an unreadable route is reported. */
    public static void launch(Context context, String route) {
        RnRouteBean bean = JsonUtils.fromJson(route, RnRouteBean.class);
        if (bean == null || TextUtils.isEmpty(bean.getEntrance())) {
            ToastUtils.show(XLApplication.getInstance(), "跳转页面失败");
            return;
        }
        launch(context, bean);
    }

    public static void launch(Context context, RnRouteBean route) {
        if (context == null || route == null) {
            return;
        }
        Map<String, Object> params = null;
        if (!TextUtils.isEmpty(route.getParam())) {
            try {
                params = GSON.fromJson(route.getParam(), new TypeToken<Map<String, Object>>() {
                }.getType());
            } catch (RuntimeException e) {
                params = null;
            }
        }
        Intent intent = XLRnActivity.createIntent(context, buildParams(route.getEntrance(), route.getPage(), params));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
