/*
 * Lets the user type a new login password and confirm it. Text watchers enable the OK button once
 * both fields hold at least six characters. The click then runs validateInput, logs an analytics
 * event and passes the first password to the presenter. goToSettings and showToast are the calls
 * available to the presenter.
 */
package com.ixvavio.app.biz.settings.loginpwd.setpwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.settings.SettingsActivity;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.PhoneUtils;
import com.ixvavio.app.utils.ToastUtils;

/**
 * 描述: 输入密码界面
 */

public class SetLoginPwdFragment extends BaseFragment implements SetLoginPwdContract.View {

    @BindView(R.id.pwd_et)
    EditText pwdEt;
    @BindView(R.id.pwd_again_et)
    EditText pwdAgainEt;
    @BindView(R.id.ok_btn)
    Button okBtn;
    /**
     * Assigned only through setPresenter. It is used when OK passes validation.
     */
    private SetLoginPwdContract.Presenter presenter;
    @BindView(R.id.clear1_iv)
    ImageView clear1Iv;
    @BindView(R.id.clear2_iv)
    ImageView clear2Iv;

    public static SetLoginPwdFragment newInstance() {
        SetLoginPwdFragment fragment = new SetLoginPwdFragment();
        return fragment;
    }

    @Override
    public void setPresenter(SetLoginPwdContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showToast(String msg) {
        // Uses the application context, so the toast does not depend on this fragment's activity.
        ToastUtils.show(XLApplication.getInstance().getApplicationContext(), msg);
    }

    @Override
    public void goToSettings() {
        // With CLEAR_TOP, if SettingsActivity is already in the task, the screens above it,
        // including this one, are removed.
        startActivity(SettingsActivity.createIntent(activity, null).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Stops at the first failing check and shows a single toast. For example, "abc12" fails the
     * length check. Two six-character entries that pass the format check but differ get the
     * mismatch toast.
     */
    private boolean validateInput() {
        String pwd = pwdEt.getText().toString();
        String pwdAgain = pwdAgainEt.getText().toString();
        // The watchers gate the button on length alone, so every rule is checked again here at
        // click time.
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwdAgain) || pwd.length() < 6 || pwdAgain.length() < 6) {
            showToast("密码格式不正确");
            return false;
        }
        if (!PhoneUtils.isValidPassword(pwd)) {
            showToast("密码格式不正确");
            return false;
        }
        if (!PhoneUtils.isValidPassword(pwdAgain)) {
            showToast("密码格式不正确");
            return false;
        }
        if (!pwd.equals(pwdAgain)) {
            showToast("两次密码输入不一致");
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_login_pwd;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        addPasswordWatchers();
    }

    private void addPasswordWatchers() {
        pwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: 6 characters here and 5 in the other field keeps OK disabled, and a
                // sixth character there enables it.
                if (s.length() >= 6 && pwdAgainEt.getText().toString().length() >= 6) {
                    okBtn.setEnabled(true);
                } else {
                    okBtn.setEnabled(false);
                }
            }
        });

        pwdAgainEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the first watcher, so either field can be typed last.
                if (s.length() >= 6 && pwdEt.getText().toString().length() >= 6) {
                    okBtn.setEnabled(true);
                } else {
                    okBtn.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.ok_btn, R.id.clear1_iv, R.id.clear2_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ok_btn:
                if (validateInput()) {
                    // Logged only once validation passes, just before the password is handed on.
                    AnalyticsUtils.onEvent(activity, getString(R.string.um_login_givepassword_click_event));
                    presenter.savePassword(pwdEt.getText().toString());
                }
                break;
            case R.id.clear1_iv:
                // Clearing fires this field's watcher, which disables OK again.
                pwdEt.setText("");
                break;
            case R.id.clear2_iv:
                pwdAgainEt.setText("");
                break;
            default:
                break;
        }
    }
}
