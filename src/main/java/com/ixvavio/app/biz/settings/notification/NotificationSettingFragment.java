/*
 * Shows three mutually exclusive notification modes (open, day-only, closed) as three icons and
 * sends the user's choice to the presenter. A click does not change the icons itself; the icons
 * change only when the presenter reports back through onPushSwitchUpdated, onDayModeChanged or
 * onNotificationStatusLoaded. Each icon change also writes the mode string to the
 * "notification_preference" store, so the saved flag follows the last mode shown. On view creation
 * that saved flag is drawn first, and then the presenter is asked to load the current setting.
 */
package com.ixvavio.app.biz.settings.notification;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.utils.PreferenceUtils;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.NetworkUtils;

public class NotificationSettingFragment extends BaseFragment implements NotificationSettingContract.NotificationSettingView {
    private static final String PUSH_SWITCH_KEY = "PUSH_SWITCH";
    /**
     * These minute values link presenter results to modes: 0 means OPEN, 600 (ten hours) means
     * DAY, and 1439 (24*60-1) means CLOSE.
     */
    private static final int ZERO_MINUTE = 0;
    private static final int DAY_END_MINUTE = 1439;
    private static final String DAY_START_TIME = "00:00:00";
    private static final String NIGHT_START_TIME = "22:00:00";
    private static final int DAY_OFFSET_MINUTES = 600;
    private static final String TIME_PATTERN = "HH:mm:ss";

    /**
     * These mode strings are both the saved preference values and the values compared with what
     * the presenter passes back.
     */
    public static final String MODE_CLOSE = "CLOSE";
    public static final String MODE_OPEN = "OPEN";
    public static final String MODE_DAY = "DAY";
    @BindView(R.id.open_notification_btn)
    ImageView openNotificationBtn;
    @BindView(R.id.open_notification_day_btn)
    ImageView openNotificationDayBtn;
    @BindView(R.id.close_notification_btn)
    ImageView closeNotificationBtn;

    private NotificationSettingContract.NotificationSettingPresenter presenter;


    public static NotificationSettingFragment newInstance() {
        return new NotificationSettingFragment();
    }

    /**
     * Picks a toast by connectivity: one message when there is no network, and a setting-failure
     * message when the network is up but the call still failed.
     */
    private void showNetworkError() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.show(activity, "网络连接不可用");
        } else {
            ToastUtils.show(activity, "设置融云通知失败");
        }
    }

    /**
     * A null flag, meaning nothing was saved yet, leaves the icons as the layout drew them; any
     * unknown value falls back to OPEN. Each branch writes the same value back to the store.
     */
    private void restoreSwitchState() {
        String switchState = PreferenceUtils.getString("notification_preference", activity, "notification_preference_flag");
        if (switchState == null) {
            return;
        }
        switch (switchState) {
            case MODE_OPEN:
                showOpenState();
                break;
            case MODE_DAY:
                showDayState();
                break;
            case MODE_CLOSE:
                showCloseState();
                break;
            default:
                showOpenState();
                break;
        }

    }

    /**
     * Each show*State method fills exactly one of the three icons, clears the other two with
     * resource 0, and saves the matching mode.
     */
    private void showCloseState() {
        openNotificationBtn.setImageResource(0);
        openNotificationDayBtn.setImageResource(0);
        closeNotificationBtn.setImageResource(R.drawable.setting_notification);
        PreferenceUtils.putString("notification_preference", activity, "notification_preference_flag", MODE_CLOSE);
    }

    private void showOpenState() {
        openNotificationBtn.setImageResource(R.drawable.setting_notification);
        openNotificationDayBtn.setImageResource(0);
        closeNotificationBtn.setImageResource(0);
        PreferenceUtils.putString("notification_preference", activity, "notification_preference_flag",MODE_OPEN);
    }

    private void showDayState() {
        openNotificationBtn.setImageResource(0);
        openNotificationDayBtn.setImageResource(R.drawable.setting_notification);
        closeNotificationBtn.setImageResource(0);
        PreferenceUtils.putString("notification_preference", activity, "notification_preference_flag", MODE_DAY);
    }

    /**
     * Does not display msg; a non-empty msg is passed to the presenter as the mode to sync.
     */
    @Override
    public void showErrorMessage(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        presenter.syncNotificationMode(msg);
    }

    /**
     * Acts only when both values are non-empty and equal. For example ("DAY","DAY") sets quiet
     * hours from 22:00:00 with 600; ("CLOSE","CLOSE") uses 00:00:00 with 1439; ("OPEN","DAY") does
     * nothing. An equal but unknown value matches no case, so nothing is called.
     */
    @Override
    public void onSettingsSynced(String pushSetting, String nightSetting) {
        if (TextUtils.isEmpty(pushSetting)) return;
        if (TextUtils.isEmpty(nightSetting)) return;

        if (!pushSetting.equals(nightSetting)) {
            return;
        }
        switch (nightSetting){
            case MODE_CLOSE:
                presenter.setQuietHours("00:00:00",1439);
                break;
            case MODE_OPEN:
                presenter.removeQuietHours();
                break;
            case MODE_DAY:
                presenter.setQuietHours("22:00:00", 600);
                break;
        }
    }

    /**
     * A false result leaves the icons as they are and shows only the error toast.
     */
    @Override
    public void onNotificationStatusLoaded(boolean isOpen) {
        if(isOpen){
            showOpenState();
        }else{
            showNetworkError();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The presenter is attached after the fragment is built, so clicks made before that are
     * dropped. Fast repeated clicks are also ignored.
     */
    @OnClick({R.id.close_notification, R.id.open_notification, R.id.open_notification_day})
    public void onViewClicked(View view) {
        if (presenter == null) {
            return;
        }

        if (StringUtils.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.open_notification:
                presenter.updateSetting(PUSH_SWITCH_KEY, MODE_OPEN);
                break;
            case R.id.close_notification:
                presenter.updateSetting(PUSH_SWITCH_KEY, MODE_CLOSE);
                break;
            case R.id.open_notification_day:
                presenter.updateSetting(PUSH_SWITCH_KEY, MODE_DAY);

                break;
        }
    }

    @Override
    public void onPushSwitchUpdated(boolean status, String key, int value, String mode) {
        if (!status) {
            return;
        }
        String nighMode = "";
        switch (value) {
            case ZERO_MINUTE:
                nighMode = MODE_OPEN;
                break;
            case DAY_OFFSET_MINUTES:
                nighMode = MODE_DAY;
                break;
            case DAY_END_MINUTE:
                nighMode = MODE_CLOSE;
                break;
        }

        if (nighMode.equals(mode)) {
            final boolean fStatus = status;
            final int fValue = value;
            // The icon change is posted to the UI thread, so this callback may be invoked from any
            // thread.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if(fStatus){
                        switch (fValue) {
                            case ZERO_MINUTE:
                                showOpenState();
                                break;
                            case DAY_OFFSET_MINUTES:
                                showDayState();
                                break;
                            case DAY_END_MINUTE:
                                showCloseState();
                                break;
                            default:
                                showOpenState();
                                break;
                        }
                    }else{
                        if (!NetworkUtils.isNetworkAvailable(NotificationSettingFragment.this.activity)) {
                            ToastUtils.show(NotificationSettingFragment.this.activity, "网络连接不可用");
                            return;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDayModeChanged(boolean isSuccess, int mode) {
        if(isSuccess) {
            switch (mode) {
                case DAY_OFFSET_MINUTES:
                    showDayState();
                    break;
                case DAY_END_MINUTE:
                    showCloseState();
                    break;
            }
        }else{
            showNetworkError();
        }
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The saved mode is drawn before the server load starts, so the icons show the last known
        // state while the request is pending.
        restoreSwitchState();
        if (presenter != null) {
            presenter.loadSetting(PUSH_SWITCH_KEY);
        }
    }

    @Override
    public void showMessage(String msg) {
        // Empty or null messages are ignored instead of showing a blank toast.
        if (TextUtils.isEmpty(msg)) return;
        ToastUtils.show(activity, msg);
    }

    @Override
    public void setPresenter(NotificationSettingContract.NotificationSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notifica_setting;
    }
}
