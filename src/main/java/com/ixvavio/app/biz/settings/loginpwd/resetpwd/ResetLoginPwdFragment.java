/*
 * Collects a phone number and an SMS code, either to reset the login password or to reach the
 * pattern reset screen. Two text watchers keep the confirm button enabled only while the phone is
 * 11 characters and the code is 6. Clicks forward the inputs to the presenter given through
 * setPresenter. When the presenter calls startCountdown, a worker thread sends one message per
 * second to handler, which rewrites the SMS label and makes it clickable again at zero.
 * navigateNext picks the next screen from the "pattern_setting" argument read in initView.
 */
package com.ixvavio.app.biz.settings.loginpwd.resetpwd;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.settings.loginpwd.setpwd.SetLoginPwdActivity;
import com.ixvavio.app.biz.settings.patternsetting.resetpattern.ResetPatternActivity;
import com.ixvavio.app.data.bean.db.UserEntity;
import com.ixvavio.app.repository.login.LoginDataProvider;
import com.ixvavio.app.repository.login.config.ClientConfig;
import com.ixvavio.app.repository.login.account.AccountProvider;
import com.ixvavio.app.utils.PhoneUtils;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;

/**
 * 描述: 重置登录密码输入验证码及手机号界面
 */

public class ResetLoginPwdFragment extends BaseFragment implements ResetLoginPwdContract.View {

    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.sms_code_tv)
    TextView smsCodeTv;
    @BindView(R.id.code_tip_tv)
    TextView codeTipTv;
    @BindView(R.id.code_tip_ll)
    LinearLayout codeTipLl;
    @BindView(R.id.login_btn)
    Button loginBtn;

    /**
     * Null until setPresenter is called. Until then, onViewClicked does nothing after its own
     * checks.
     */
    private ResetLoginPwdContract.Presenter presenter;
    /**
     * Read from the arguments in initView. Any non-empty value, not only "pattern_setting", sends
     * navigateNext to the pattern reset screen.
     */
    private String patternSetting;


    /**
     * 倒计时Handler，负责setText
     */
    private Handler handler = new Handler() {
        // msg.what carries the seconds left. For 59 the label becomes "59s" and a second line. At
        // 0 the default label returns and the view becomes clickable again, undoing
        // startCountdown. The Handler is built with no Looper argument, so these view updates run
        // on the thread that constructed the fragment.
        @Override public void handleMessage(Message msg) {
            if (msg == null){ return; }
            // Messages that arrive after the fragment has lost its activity are dropped.
            if (activity == null) return;
            //Ui操作  setText 等等
            if (msg.what > 0){
                smsCodeTv.setText(msg.what + "s\n重新获取");
            }else {
                smsCodeTv.setText("获取验证码");
                smsCodeTv.setClickable(true);
            }
        }
    };

    @Override protected int getLayoutId() {
        return R.layout.fragment_reset_login_pwd;
    }

    @Override public void showToast(String msg) {
        ToastUtils.show(activity,msg);
    }


    /**
     * The null check covers calls made while the views are not bound.
     */
    @Override public void setSmsCodeEnabled(boolean enabled) {
        if (smsCodeTv != null) {
            smsCodeTv.setEnabled(enabled);
        }
    }

    @Override
    public void showCodeLengthError() {
        ToastUtils.show(activity,"请输入6位短信验证码");
    }

    @Override
    public void requestCodeFocus() {
        codeEt.requestFocus();
    }

    @Override
    public void startCountdown() {
        // Reveals the tip area whose text showCodeTip sets.
        codeTipLl.setVisibility(View.VISIBLE);
        // Blocks repeat requests until handler receives the zero message.
        smsCodeTv.setClickable(false);
        // 启动计数器线程
        new Thread(new Runnable() {
            // Decremented after each 1 s sleep, then sent. Messages run 59, 58, ... 0 (about
            // 60 s in all). The loop stops once the value reaches 0.
            int countdown = 60;

            @Override public void run() {
                // activity is checked on every pass, so the thread ends early once the fragment
                // detaches. An interrupted sleep is only printed, and the count still decreases.
                while (countdown > 0) {
                    if (activity == null) return;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    countdown--;
                    handler.sendEmptyMessage(countdown);
                }
            }
        }).start();
    }

    @Override
    public void showCodeTip(boolean isRegister) {
        // True shows the notice that an unregistered number will be registered and logged in.
        // False shows the notice that the SMS may arrive late.
        if(isRegister) {
            codeTipTv.setText("该号码尚未注册，验证通过将自动注册并登录");
        } else {
            codeTipTv.setText("验证码偶尔会延迟2分钟到达，请注意查收手机短信。");
        }
    }

    @Override
    public void navigateNext() {
        // Both screens open with a null bundle. This activity is not finished here, so it stays
        // beneath them.
        if(TextUtils.isEmpty(patternSetting)){
            activity.startActivity(SetLoginPwdActivity.createIntent(activity,null));
        }else {
            activity.startActivity(ResetPatternActivity.createIntent(activity, null));
        }
    }

    @Override
    public void showPhoneError() {
        ToastUtils.show(activity,"请输入正确的手机号码");
    }

    @Override protected void initView(View rootView, Bundle savedInstanceState) {
        // Pre-fills the phone field from the stored user when one with a non-empty phone exists.
        // Otherwise the field starts empty.
        UserEntity user = LoginDataProvider.getInstance(
        ClientConfig.getInstance(), AccountProvider.getInstance()).getUser();
        if (user != null && !TextUtils.isEmpty(user.getPhone())) {
            phoneEt.setText(user.getPhone());
        }

        rootView.setOnTouchListener((v, event) -> {
            // A touch-down on the root view hides the keyboard when some view has focus. The
            // call's result is returned as the consumed flag; otherwise false lets the touch pass
            // on.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (activity.getCurrentFocus() != null) {

                    InputMethodManager mInputMethodManager = (InputMethodManager) activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                    return mInputMethodManager.hideSoftInputFromWindow(
                        activity.getCurrentFocus().getWindowToken(), 0);
                }
            }
            return false;
        });

        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher reads the other field's current text, so typing order does not
                // matter. For example, a phone of 11 characters and a code of 5 keeps the button
                // disabled, and typing the sixth digit enables it.
                if(s.length() == 11 && codeEt.getText().toString().length() == 6) {
                    loginBtn.setEnabled(true);
                } else {
                    loginBtn.setEnabled(false);
                }
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirror of the phone watcher, with this field as the code: 6 here and 11 in the
                // phone field.
                if(s.length() == 6 && phoneEt.getText().toString().length() == 11) {
                    loginBtn.setEnabled(true);
                } else {
                    loginBtn.setEnabled(false);
                }
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

            }

            @Override public void afterTextChanged(Editable s) {

            }
        });

        // Arguments are null when the activity was started without a bundle. patternSetting then
        // stays null, and navigateNext opens the password screen.
        Bundle bundle = getArguments();
        if(null != bundle) {
            patternSetting = bundle.getString("pattern_setting");
        }

    }

    @Override
    public void setPresenter(ResetLoginPwdContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The bundle is stored as the arguments unchanged, and null is allowed.
     */
    public static ResetLoginPwdFragment newInstance(Bundle bundle) {
        ResetLoginPwdFragment fragment = new ResetLoginPwdFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @OnClick({R.id.sms_code_tv, R.id.login_btn}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sms_code_tv:
                // The phone is checked here before any request. Empty or non-mobile input only
                // shows the error toast.
                String phoneNum = phoneEt.getText().toString();
                if (StringUtils.isEmpty(phoneNum) || !PhoneUtils.isMobile(phoneNum)) {
                    showPhoneError();
                    return;
                }
                if (presenter != null) {
                    presenter.requestSmsCode(phoneNum);
                }
                break;
            case R.id.login_btn:
                if (presenter != null) {
                    // Both texts go to the presenter as typed. The watchers' length gating is the
                    // only check before this point.
                    presenter.resetPassword(phoneEt.getText().toString(),
                        codeEt.getText().toString());
                }
                break;
            default:
                break;
        }
    }
}
