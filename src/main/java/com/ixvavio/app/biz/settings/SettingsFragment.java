/*
 * Settings screen for the signed-in user. On every resume it calls presenter.start(), and the
 * presenter answers through showPersonalSet. That callback records whether login and transaction
 * passwords exist, toggles their status labels and keeps the transaction-password URL; the
 * recorded flags later decide which page a click opens. All row clicks arrive at onViewClicked,
 * which sends each one to another activity, to the presenter, to a dialog or to the cache cleaner.
 * Cache clearing deletes the app folder on a worker thread and reports back through cacheHandler,
 * which shows a toast and recomputes the displayed size.
 */
package com.ixvavio.app.biz.settings;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.biz.mine.about.AboutActivity;
import com.ixvavio.app.biz.mine.updatainform.Constants2;
import com.ixvavio.app.biz.mine.updatainform.UpdataInformActivity;
import com.ixvavio.app.biz.settings.loginpwd.resetpwd.ResetLoginPwdActivity;
import com.ixvavio.app.biz.settings.loginpwd.setpwd.SetLoginPwdActivity;
import com.ixvavio.app.biz.settings.notification.NotificationSettingActivity;
import com.ixvavio.app.biz.settings.patternsetting.PatternSettingActivity;
import com.ixvavio.app.repository.login.LoginDataProvider;
import com.ixvavio.app.repository.login.account.AccountProvider;
import com.ixvavio.app.repository.login.config.ClientConfig;
import com.ixvavio.app.data.bean.db.UserEntity;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.FileUtils;
import com.ixvavio.app.utils.FileUtils;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.PreferenceUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.CancelAccountPopWindow;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.PersonalSetVo;

import java.io.File;

/**
 * 设置页面
 */

public class SettingsFragment extends BaseFragment implements Analytics.View {

    /**
     * Message codes sent from the clearing thread to cacheHandler.
     */
    private static final int MSG_CLEAR_FAILED = 0x2;
    private static final int MSG_CLEAR_SUCCESS = 0x1;
    /**
     * Preference key under which the environment dialog stores the chosen environment name.
     */
    public static final String ENV_DEBUG_KEY = "XL_ENV_DEBUG_VALUE";
    /**
     * Set through setPresenter. onResume and several clicks call it with no null check, so it must
     * be set before the fragment resumes.
     */
    private Analytics.Presenter presenter;
    @BindView(R.id.no_disturb_mode_layout)
    LinearLayout noDisturbModeLayout;
    @BindView(R.id.transaction_layout)
    LinearLayout transactionLayout;
    @BindView(R.id.login_pwd_layout)
    LinearLayout loginPwdLayout;
    @BindView(R.id.modify_phone_layout)
    LinearLayout modifyPhoneLayout;
    @BindView(R.id.cancel_account_layout)
    LinearLayout cancelAccountLayout;
    @BindView(R.id.clear_cache_layout)
    LinearLayout clearCacheLayout;
    @BindView(R.id.about_layout)
    LinearLayout aboutLayout;
    @BindView(R.id.base_logout_btn)
    Button baseLogoutBtn;
    @BindView(R.id.login_pwd_status_tv)
    TextView loginPwdStatusTv;
    @BindView(R.id.trans_status_tv)
    TextView transStatusTv;

    @BindView(R.id.cache_size_tv)
    TextView cacheSizeTv;

    private ConfirmDialog3 logoutDialog;
    private ConfirmDialog3 clearCacheDialog;

    private CancelAccountPopWindow cancelAccountWindow;

    /**
     * Both are false until showPersonalSet runs, so a login-password click before the first load
     * opens the set-password page.
     */
    private boolean hasLoginPassword;
    private boolean hasTranPassword;
    /**
     * Base address of the transaction-password page, filled in by showPersonalSet;
     * openTranPasswordPage appends the query string to it.
     */
    private String tranPasswordUrl;

    /**
     * An IxvaVio folder at the root of external storage, computed once when the class loads;
     * clearCache deletes it and refreshCacheSize counts it.
     */
    private static final String appDirPath = Environment.getExternalStorageDirectory() + File.separator + "IxvaVio";

    /**
     * Created without a Looper, so it handles messages on the thread that builds the fragment;
     * this lets the worker thread in clearCache hand the toast and text update back to that
     * thread.
     */
    private Handler cacheHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CLEAR_SUCCESS:
                    ToastUtils.show(XLApplication.getInstance(), "清除成功");
                    // The size is recomputed after either outcome.
                    refreshCacheSize();
                    break;
                case MSG_CLEAR_FAILED:
                    ToastUtils.show(XLApplication.getInstance(), "清除失败");
                    refreshCacheSize();
                    break;
            }
        }
    };
    private void goToLoginPwdPage() {
        // An existing password leads to the reset page; with no password yet, the set page opens.
        if (hasLoginPassword) {
            startActivity(ResetLoginPwdActivity.createIntent(activity, null));
        } else {
            startActivity(SetLoginPwdActivity.createIntent(activity, null));
        }
    }

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @OnClick({R.id.no_disturb_mode_layout, R.id.transaction_layout,
            R.id.login_pwd_layout, R.id.modify_phone_layout, R.id.cancel_account_layout,
            R.id.clear_cache_layout, R.id.about_layout, R.id.base_logout_btn, R.id.pattern_pwd_layout, R.id.message_notification_layout})
    public void onViewClicked(View view) {
        // Every row listed in the annotation routes here, and the switch picks the action by view
        // id.
        switch (view.getId()) {
            case R.id.message_notification_layout:
                startActivity(NotificationSettingActivity.createIntent(activity, null));
                break;
            case R.id.transaction_layout://修改交易密码
                AnalyticsUtils.onEvent(activity, getString(R.string.um_mine_setting_tradepassword_click_event));
                // Handed to the presenter rather than opened here, because opening the page
                // (openTranPasswordPage) needs a partyId and phone number that this fragment does
                // not hold.
                presenter.modifyTranPassword();
                break;
            case R.id.login_pwd_layout:
                AnalyticsUtils.onEvent(activity, getString(R.string.um_mine_setting_loginpassword_click_event));
                goToLoginPwdPage();
                break;
            case R.id.modify_phone_layout:
                AnalyticsUtils.onEvent(activity, getString(R.string.um_mine_setting_changetelnumber_click_event));
                goToModifyPhone();
                break;
            case R.id.cancel_account_layout:
                showCancelAccountWindow();
                break;
            case R.id.clear_cache_layout:
                // The dialog is built on first use and reused afterwards; both buttons dismiss it,
                // and only confirm goes on to clearCache.
                if (clearCacheDialog == null)
                    clearCacheDialog = new ConfirmDialog3(activity, "确定要清理缓存吗？", null, () -> {
                        if (clearCacheDialog != null && clearCacheDialog.isShowing()) {
                            clearCacheDialog.dismiss();
                        }
                        clearCache();
                    }, (ConfirmDialog3.CancelListener) () -> {
                        if (clearCacheDialog != null && clearCacheDialog.isShowing()) {
                            clearCacheDialog.dismiss();
                        }
                    }, Gravity.CENTER);
                clearCacheDialog.show();
                break;
            case R.id.about_layout:
                AnalyticsUtils.onEvent(activity, getString(R.string.um_mine_setting_aboutxl_click_event));
                Bundle bundle = new Bundle();
                // The about page receives the role type as the enum constant's name string.
                bundle.putString(AboutActivity.roleTypeKey, Constant.UserType.nodeManager.name());
                startActivity(AboutActivity.getStartIntent(activity, bundle));
                break;
            case R.id.base_logout_btn:
                showLogoutDialog();
                break;
            case R.id.pattern_pwd_layout:
                AnalyticsUtils.onEvent(getActivity(), getString(R.string.um_ixvavio_mine_setup_patternpassword_click_event));
                startActivity(PatternSettingActivity.createIntent(activity, null));
                break;
        }
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        // Deletion runs off the UI thread; any Exception from the delete becomes MSG_CLEAR_FAILED
        // before the message is sent.
        new Thread(() -> {
            Message msg = new Message();
            try {
                FileUtils.deleteFolders(XLApplication.getInstance().getApplicationContext(), new String[]{appDirPath});
                msg.what = MSG_CLEAR_SUCCESS;
            } catch (Exception e) {
                e.printStackTrace();
                msg.what = MSG_CLEAR_FAILED;
            }
            // Sending to cacheHandler moves the toast and the size refresh back onto the handler's
            // thread.
            cacheHandler.sendMessage(msg);

        }).start();
    }

    /**
     * 弹出注销弹框
     */
    private void showCancelAccountWindow() {
        // A new pop-up is created on every click and anchored at the bottom centre of the host
        // activity's setting_bg_id view.
        cancelAccountWindow = new CancelAccountPopWindow(activity);
        cancelAccountWindow.showAtLocation((View) activity.findViewById(R.id.setting_bg_id), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    @Override
    public void showLogoutDialog() {
        // Unlike the cache dialog, a fresh dialog is built on each call and replaces the field;
        // confirm dismisses it, records the analytics event, then asks the presenter to log out.
        logoutDialog = new ConfirmDialog3(activity, "确定退出当前账号?", null, () -> {
            if (logoutDialog != null && logoutDialog.isShowing()) {
                logoutDialog.dismiss();
            }
            AnalyticsUtils.onEvent(activity, getString(R.string.um_logout_page_sure_event));
            presenter.logout();
        }, (ConfirmDialog3.CancelListener) () -> {
            if (logoutDialog != null && logoutDialog.isShowing()) {
                logoutDialog.dismiss();
            }
        }, Gravity.CENTER);
        logoutDialog.show();
    }

    @Override
    public void goToLogin() {
        // The flags clear the task, so nothing stays on the back stack behind the login page.
        LoginNavigator.startLogin(activity, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(XLApplication.getInstance().getApplicationContext(), msg);
    }

    @Override
    public void setPresenter(Analytics.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void openTranPasswordPage(long partyId, String mobilePhone) {
        // Btype is "5" when a transaction password exists and "3" when it does not. Example: base
        // U, phone P, partyId 42, no password gives
        // "U?mobilePhone=P&Btype=3&partyId=42&markFlag=true", with values inserted as given.
        String Btype = hasTranPassword ? "5" : "3";
        String url = String.format("%s?mobilePhone=%s&Btype=%s&partyId=%s&markFlag=%b", tranPasswordUrl, mobilePhone, Btype, partyId, true);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // The full URL goes both into the bundle under "url" and in as the route target.
        PageRouter.open(activity, bundle, url);
    }

    @Override
    public void showPersonalSet(PersonalSetVo personalSetVo) {
        // The cache size is refreshed even when no settings arrive.
        refreshCacheSize();
        if (personalSetVo == null) {
            return;
        }

        hasLoginPassword = personalSetVo.isHasLoginPassword();

        // Each label check returns early when its view is missing, so a null loginPwdStatusTv also
        // leaves hasTranPassword and tranPasswordUrl unchanged.
        if (loginPwdStatusTv == null) {
            return;
        }
        // The status label shows only while no login password is set.
        if (hasLoginPassword) {
            loginPwdStatusTv.setVisibility(View.GONE);
        } else {
            loginPwdStatusTv.setVisibility(View.VISIBLE);
        }

        hasTranPassword = personalSetVo.isHasTranPassword();

        // A null transStatusTv leaves tranPasswordUrl at its previous value.
        if (transStatusTv == null) {
            return;
        }
        if (hasTranPassword) {
            transStatusTv.setVisibility(View.GONE);
        } else {
            transStatusTv.setVisibility(View.VISIBLE);
        }

        tranPasswordUrl = personalSetVo.getTranPasswordUrl();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a password or phone page reloads the flags and
        // labels.
        presenter.start();
    }

    @Override
    public void onDestroyView() {
        // Open dialogs are dismissed before the view goes away; a cache dialog that is not showing
        // stays in its field and is reused.
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }

        if (clearCacheDialog != null && clearCacheDialog.isShowing()) {
            clearCacheDialog.dismiss();
            clearCacheDialog = null;
        }
        super.onDestroyView();
    }


    private void goToModifyPhone() {
        // Reads the stored user; with no user or an empty phone number, the click does nothing.
        UserEntity user = LoginDataProvider.getInstance(ClientConfig.getInstance(), AccountProvider.getInstance()).getUser();
        if (user == null) {
            return;
        }
        String phone = user.getPhone();
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(UpdataInformActivity.TYPE_KEY, Constants2.PHONE.getValue());
        bundle.putString(UpdataInformActivity.PHONE_KEY, phone);
        startActivity(UpdataInformActivity.newIntent(activity, bundle));
    }

    /**
     * 刷新缓存大小
     */
    private void refreshCacheSize() {
        // Adds the sizes of the internal cache dir, the external cache dir and the app folder,
        // then formats the total, all on the calling thread.
        String cacheSize = FileUtils.formatSize(FileUtils.getFolderSize(XLApplication.getInstance().getCacheDir()) + FileUtils.getFolderSize(XLApplication.getInstance().getExternalCacheDir()) + FileUtils.getFolderSize(new File(appDirPath)));
        // The update is skipped when the label is already unbound or when formatSize returns null.
        if (cacheSizeTv != null && cacheSize != null) {
            cacheSizeTv.setText(cacheSize);
        }
    }

    /**
     * 切换环境Dialog.
     */
    private void showEnvironmentDialog() {
        // A bottom-anchored, full-width dialog with one row per environment plus a cancel row.
        final Dialog dialog = new Dialog(activity, R.style.ChangeEnvironmentDialog);
        View dialogView = View.inflate(activity, R.layout.dialog_change_env, null);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.change_environment_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        dialog.findViewById(R.id.tv_environment_release).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each environment row stores its name under ENV_DEBUG_KEY, logs out through the
                // presenter and then closes the dialog; cancel only closes it.
                PreferenceUtils.putString(activity, ENV_DEBUG_KEY, "ENV_PRODUCT");
                presenter.logout();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_environment_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtils.putString(activity, ENV_DEBUG_KEY, "ENV_TEST");
                presenter.logout();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_environment_dev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtils.putString(activity, ENV_DEBUG_KEY, "ENV_DEV");
                presenter.logout();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_environment_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
}
