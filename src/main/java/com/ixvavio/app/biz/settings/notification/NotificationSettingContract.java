package com.ixvavio.app.biz.settings.notification;

/**
 * 消息通知 (NotificationSettingFragment) and its presenter: push on, quiet at night, or off.
 */
public interface NotificationSettingContract {

    interface NotificationSettingView {
        void setPresenter(NotificationSettingPresenter presenter);

        /** Hands the mode the server keeps (OPEN, DAY or CLOSE) back to syncNotificationMode. */
        void showErrorMessage(String msg);

        /** The server's push mode and the mode for the quiet hours; equal modes set the quiet hours. */
        void onSettingsSynced(String pushSetting, String nightSetting);

        /** No mode kept on the server: true shows push as open, false tells of a failure. */
        void onNotificationStatusLoaded(boolean isOpen);

        /** A mode is in force: value is its quiet minutes (0, 600 or 1439). */
        void onPushSwitchUpdated(boolean status, String key, int value, String mode);

        /** The quiet hours were set (mode: their length in minutes). */
        void onDayModeChanged(boolean isSuccess, int mode);

        void showMessage(String msg);
    }

    interface NotificationSettingPresenter {
        void loadSetting(String key);

        void updateSetting(String key, String mode);

        void syncNotificationMode(String mode);

        /** Quiet hours from startTime (HH:mm:ss) for spanMinutes. */
        void setQuietHours(String startTime, int spanMinutes);

        void removeQuietHours();
    }
}
