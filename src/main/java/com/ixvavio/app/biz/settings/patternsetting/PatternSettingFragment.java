/*
 * Shows a pattern-password on/off switch and an entry that leads to changing the pattern, both
 * driven by two flags the presenter fills in. Startup asks the presenter whether a pattern is set
 * (PATT_PWD). The enabled callback stores patternEnabled and then queries PATT_PWD_STATUS, and
 * onPatternStateLoaded finally sets the switch and the entry row. Whenever the code sets the
 * checkbox itself, it removes the listener first and binds it again afterwards, so that change
 * does not log analytics or call the presenter.
 */
package com.ixvavio.app.biz.settings.patternsetting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.settings.loginpwd.resetpwd.ResetLoginPwdActivity;
import com.ixvavio.app.biz.settings.patternsetting.resetpattern.ResetPatternActivity;
import com.ixvavio.app.data.bean.db.UserEntity;
import com.ixvavio.app.repository.login.LoginDataProvider;
import com.ixvavio.app.repository.login.config.ClientConfig;
import com.ixvavio.app.repository.login.account.AccountProvider;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.ToastUtils;

/**
 * 手势密码
 */
public class PatternSettingFragment extends BaseFragment implements PatternSettingContract.PatternSettingView {

    /**
     * Query keys sent to the presenter: PATT_PWD at startup, PATT_PWD_STATUS after the enabled
     * state arrives.
     */
    public static final String PATT_PWD_KEY = "PATT_PWD";
    public static final String PATT_PWD_STATUS_KEY = "PATT_PWD_STATUS";

    @BindView(R.id.switch_button)
    CheckBox switchButton;
    @BindView(R.id.update_pattern_layout)
    RelativeLayout updatePatternLayout;

    private PatternSettingContract.PatternSettingPresenter presenter;
    /**
     * patternSet comes from onPatternStateLoaded, patternEnabled from onPatternEnabledChanged, and
     * pattern from the logged-in user entity.
     */
    private boolean patternSet;
    private boolean patternEnabled;
    private String pattern;

    public static PatternSettingFragment newInstance() {
        return new PatternSettingFragment();
    }

    /**
     * Each user toggle logs an analytics event. When patternEnabled is true, the toggle shows or
     * hides the change-pattern row and sends the new status to the presenter with an empty
     * pattern. Otherwise the switch is forced back off and ResetPatternActivity opens with
     * fromSetting=true.
     */
    private void bindSwitchListener() {
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            String name = getString(R.string.um_ixvavio_mine_setup_patternpasswordswitch_click_event);
            AnalyticsUtils.onEvent(getActivity(), name);
            if (patternEnabled) {
                if (isChecked) {
                    // Setting the same checked value again does not fire the listener a second
                    // time, because CompoundButton notifies only on a change.
                    switchButton.setChecked(true);
                    updatePatternLayout.setVisibility(View.VISIBLE);
                    presenter.updatePatternStatus("",true);
                } else {
                    switchButton.setChecked(false);
                    updatePatternLayout.setVisibility(View.GONE);
                    presenter.updatePatternStatus("",false);
                }
            }else{
                // The listener is detached before the forced uncheck so that this listener is not
                // run again; it is then bound again.
                switchButton.setOnCheckedChangeListener(null);
                switchButton.setChecked(false);
                bindSwitchListener();
                Bundle bundle = new Bundle();
                bundle.putBoolean("fromSetting", true);
                activity.startActivity(ResetPatternActivity.createIntent(activity, bundle));

            }
        });
    }

    @Override
    public void onPatternUpdated(boolean isSuccess) {

    }

    @Override
    public void onPatternEnabledChanged(boolean isChecked) {
        this.patternEnabled = isChecked;
        presenter.querySetting(pattern, PATT_PWD_STATUS_KEY);

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // patternSet is still false on a new fragment, so the change row starts hidden until
        // onPatternStateLoaded runs.
        if (patternSet) {
            updatePatternLayout.setVisibility(View.VISIBLE);
        } else {
            updatePatternLayout.setVisibility(View.GONE);
        }
        bindSwitchListener();

        UserEntity userInfo = LoginDataProvider.getInstance(ClientConfig.getInstance(), AccountProvider.getInstance()).getUser();
        // With no logged-in user no query is sent, and the switch stays in its initial state.
        if (userInfo != null) {
            pattern = userInfo.getPattern();
            presenter.querySetting(pattern, PATT_PWD_KEY);
        }
    }

    @Override
    public void onPatternStateLoaded(boolean isSet) {
        this.patternSet = isSet;
        switchButton.setOnCheckedChangeListener(null);
        if (patternEnabled) {
            if (isSet) {
                switchButton.setChecked(true);
                updatePatternLayout.setVisibility(View.VISIBLE);
            } else {
                switchButton.setChecked(false);
                updatePatternLayout.setVisibility(View.GONE);
            }
        } else {
            switchButton.setChecked(false);
            updatePatternLayout.setVisibility(View.GONE);
        }
        bindSwitchListener();
    }

    @OnClick({R.id.update_pattern_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.update_pattern_layout:
                String name = getString(R.string.um_ixvavio_mine_setup_alterpatternpasswordswitch_click_event);
                AnalyticsUtils.onEvent(getActivity(), name);
                Bundle bundle = new Bundle();
                bundle.putString(PatternSettingActivity.PATTERN_SETTING_KEY,PatternSettingActivity.PATTERN_SETTING_KEY);
                startActivity(ResetLoginPwdActivity.createIntent(activity, bundle));
                break;
        }
    }

    @Override
    public void setPresenter(PatternSettingContract.PatternSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String msg) {
        // Empty or null messages are ignored.
        if (TextUtils.isEmpty(msg)) return;
        ToastUtils.show(activity, msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pattern_setting;
    }
}
