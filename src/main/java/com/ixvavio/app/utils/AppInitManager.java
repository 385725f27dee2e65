package com.ixvavio.app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.ixvavio.appserv.common.service.facade.model.vo.AppVersionVo;

/**
 * Offers a newer version of the app: a dialog with the version and what is new, whose update
 * button opens the download address. A forced update cannot be put off or cancelled.
 */
public class AppInitManager {

    private static final AppInitManager INSTANCE = new AppInitManager();

    private AppInitManager() {
    }

    public static AppInitManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param title the dialog title (names the new version)
     * @param force true when the update level demands it: no "later" button, not cancellable
     * @param from  the screen that asks, for the log
     */
    public void showUpdateDialog(final AppVersionVo appVersionVo, final Activity activity, String desc,
                                 String title, String version, boolean force, String from) {
        if (appVersionVo == null || activity == null || activity.isFinishing()) {
            return;
        }
        LogUtils.log((Object) ("update " + version + " offered from " + from));
        final DialogInterface.OnClickListener onUpdate = (dialog, which) -> {
            if (TextUtils.isEmpty(appVersionVo.getDownloadURL())) {
                ToastUtils.show(activity, "下载地址无效");
                return;
            }
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appVersionVo.getDownloadURL())));
            } catch (ActivityNotFoundException e) {
                ToastUtils.show(activity, "下载地址无效");
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(TextUtils.isEmpty(desc) ? version : desc)
                .setCancelable(!force)
                .setPositiveButton("立即更新", onUpdate);
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        final AlertDialog shown = builder.show();
        if (force) {
            shown.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                    v -> onUpdate.onClick(shown, DialogInterface.BUTTON_POSITIVE));
        }
    }
}
