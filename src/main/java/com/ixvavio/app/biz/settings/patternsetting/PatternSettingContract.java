package com.ixvavio.app.biz.settings.patternsetting;

/**
 * 手势密码设置 (PatternSettingFragment) and its presenter.
 */
public interface PatternSettingContract {

    interface PatternSettingView {
        void setPresenter(PatternSettingPresenter presenter);

        /** Whether the user has a gesture pattern (set on the server for the one kept here). */
        void onPatternEnabledChanged(boolean isChecked);

        /** Whether the gesture pattern is switched on. */
        void onPatternStateLoaded(boolean isSet);

        void onPatternUpdated(boolean isSuccess);

        void showMessage(String msg);
    }

    interface PatternSettingPresenter {
        /**
         * @param pattern the hash of the pattern kept on this device
         * @param key     PATT_PWD (is a pattern set) or PATT_PWD_STATUS (is it switched on)
         */
        void querySetting(String pattern, String key);

        /** Switches the gesture pattern on or off. */
        void updatePatternStatus(String pattern, boolean open);
    }
}
