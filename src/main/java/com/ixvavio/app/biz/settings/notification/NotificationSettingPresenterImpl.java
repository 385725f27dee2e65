package com.ixvavio.app.biz.settings.notification;

import android.app.Activity;
import android.text.TextUtils;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;

import java.util.Arrays;
import java.util.Collections;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * The push mode of the user, kept on the server under a setting key (PUSH_SWITCH), and the
 * quiet hours RongCloud keeps on the device for it: DAY is quiet from 22:00 for 600 minutes,
 * CLOSE from 00:00 for 1439 minutes, OPEN has none.
 */
public class NotificationSettingPresenterImpl implements NotificationSettingContract.NotificationSettingPresenter {

    static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    static final String QUERY_SETTING = FACADE + "UserSettingService.querySetting";
    static final String UPDATE_SETTING = FACADE + "UserSettingService.updateSetting";
    static final String PUSH_SWITCH_KEY = "PUSH_SWITCH";

    private final Activity activity;
    private final NotificationSettingContract.NotificationSettingView view;

    public NotificationSettingPresenterImpl(Activity activity, NotificationSettingContract.NotificationSettingView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    /** The quiet minutes of a mode. */
    static int quietMinutes(String mode) {
        if ("DAY".equals(mode)) {
            return 600;
        }
        if ("CLOSE".equals(mode)) {
            return 1439;
        }
        return 0;
    }

    @Override
    public void loadSetting(String key) {
        ApiClient.getInstance().post(RequestBuilder.build(QUERY_SETTING, Collections.singletonList(key)))
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String mode) {
                        if (TextUtils.isEmpty(mode)) {
                            view.onNotificationStatusLoaded(true);
                        } else {
                            view.showErrorMessage(mode);
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showMessage(e.getMessage());
                    }
                });
    }

    @Override
    public void updateSetting(String key, String mode) {
        ApiClient.getInstance().post(RequestBuilder.build(UPDATE_SETTING, Arrays.asList(key, mode)))
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        view.onPushSwitchUpdated(true, key, quietMinutes(mode), mode);
                        view.onSettingsSynced(mode, mode);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.onPushSwitchUpdated(false, key, quietMinutes(mode), mode);
                        view.showMessage(e.getMessage());
                    }
                });
    }

    @Override
    public void syncNotificationMode(String mode) {
        view.onPushSwitchUpdated(true, PUSH_SWITCH_KEY, quietMinutes(mode), mode);
        view.onSettingsSynced(mode, mode);
    }

    @Override
    public void setQuietHours(String startTime, int spanMinutes) {
        RongIM.getInstance().setNotificationQuietHours(startTime, spanMinutes, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                activity.runOnUiThread(() -> view.onDayModeChanged(true, spanMinutes));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                activity.runOnUiThread(() -> {
                    view.onDayModeChanged(false, spanMinutes);
                    view.showMessage("设置免打扰时段失败");
                });
            }
        });
    }

    @Override
    public void removeQuietHours() {
        RongIM.getInstance().removeNotificationQuietHours(new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                activity.runOnUiThread(() -> view.onDayModeChanged(true, 0));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                activity.runOnUiThread(() -> view.showMessage("取消免打扰时段失败"));
            }
        });
    }
}
