/*
 * Provides the login form for the View side of LoginContract. It collects a phone number and
 * either an SMS code or a password, checks what it can locally, and leaves sending codes and
 * logging in to the presenter it receives through setPresenter, then reacts to the presenter's
 * callbacks. The presenter must be set before initView runs; otherwise initView returns early, the
 * phone is not prefilled and no text watchers are added. The smsLoginMode flag, toggled by the
 * host activity, changes the second field's hint, length limit, input type and masking, and is
 * passed along with each login. A background thread drives a 60-second resend countdown through a
 * Handler that updates the code button.
 */
package com.ixvavio.app.biz.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.MainActivity;
import com.ixvavio.app.biz.login.findphone.FindPhoneActivity;
import com.ixvavio.app.biz.login.patternlock.PatternLoginActivity;
import com.ixvavio.app.biz.settings.patternsetting.resetpattern.ResetPatternActivity;
import com.ixvavio.app.data.bean.pojo.UserSwitcherDataEven;
import com.ixvavio.app.utils.ActivityManager;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.PhoneUtils;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class LoginFragment extends BaseFragment implements LoginContract.View2 {

    /**
     * Keys passed to presenter.requestProtocolUrl when the user-agreement or privacy-policy link
     * is tapped.
     */
    public static final String USER_AGREEMENT_URL_KEY = "USER_AGREEMENT_URL";
    public static final String PRIVACY_POLICY_URL_KEY = "XL_PRIVACY_POLICY";
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.sms_code_tv)
    TextView smsCodeTv;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.pwd_iv)
    ImageView pwdIv;
    @BindView(R.id.switch_tv)
    TextView switchTv;
    @BindView(R.id.vertical_line)
    View verticalLine;
    @BindView(R.id.clear_iv)
    ImageView clearIv;
    @BindView(R.id.recommended_code)
    EditText recommendedCode;
    @BindView(R.id.ll_recommended_code)
    LinearLayout llRecommendedCode;
    @BindView(R.id.find_phone_tv)
    TextView findPhoneTv;

    /**
     * 验证码登录
     */
    private boolean smsLoginMode = true;

    /**
     * 密码可见
     */
    private boolean passwordVisible = true;
    /**
     * Set through setPresenter, since LoginActivity builds LoginPresenterImpl with this fragment.
     * Most calls check it for null first.
     */
    private LoginContract.Presenter presenter;

    /**
     * The phone number the presenter has stored. It defaults to empty so setText and setSelection
     * in initView work before anything is saved.
     */
    private String savedPhone = "";
    /**
     * 是否是使用上次登录，由划屏登录方式过来
     */
    private boolean fromPatternLogin = false;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    /**
     * 更新切换登录按钮可见性
     */
    private void updateSwitchVisibility() {
        // This method only ever shows the switch; the phone watcher hides it again once the typed
        // number stops matching savedPhone.
        fromPatternLogin = checkPreviousPatternLogin();
        if (fromPatternLogin) {
            switchTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 判断上一个页面是否是划屏登录页
     * @return 如果是，返回true；否则返回false
     */
    private boolean checkPreviousPatternLogin() {
        List<Activity> activities = ActivityManager.getInstance().getActivities();
        // Needs at least two tracked activities and checks the one just below the top, which
        // assumes this login screen is on top. For example, [Main, PatternLogin, Login] checks
        // index 1, PatternLogin, and returns true.
        if (activities.isEmpty() || activities.size() < 2) {
            return false;
        }
        Activity activity = activities.get(activities.size() - 2);
        return activity instanceof PatternLoginActivity;
    }

    /**
     * 跳转到网页地址对应的页面
     * @param url 网页地址
     */
    @Override
    public void openWebPage(String url) {
        // A null or empty url is ignored instead of being routed.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("url", url);
        PageRouter.open(activity, args, url);
    }

    /**
     * 处理接口返回的号码注册信息
     * @param isRegister true 号码尚未注册，验证通过将自动注册；false 提示注意查收短信
     */
    @Override
    public void showRegisterInfo(boolean isRegister) {
        // An unregistered number also reveals the referee-phone row. On login the presenter gets
        // that row's text only while the row is visible.
        if (isRegister) {
            //该号码尚未注册，验证通过将自动注册并登录
            ToastUtils.show(XLApplication.getInstance().getApplicationContext(),"该号码尚未注册，验证通过将自动注册并登录");
            llRecommendedCode.setVisibility(View.VISIBLE);
        } else {
            //验证码偶尔会延迟2分钟到达，请注意查收手机短信。
            ToastUtils.show(XLApplication.getInstance().getApplicationContext(),"验证码偶尔会延迟2分钟到达，请注意查收手机短信。");
            llRecommendedCode.setVisibility(View.GONE);
        }
    }

    /**
     * 登录后跳转：true 进入划屏密码设置页，否则关闭登录页或进入首页
     */
    @Override
    public void navigateAfterLogin(boolean success) {
        // Skips navigation if the fragment is no longer attached to an activity.
        if (activity == null) {
            return;
        }
        if (success) {
            Bundle args = new Bundle();
            args.putBoolean("fromLogin", true);
            activity.startActivity(ResetPatternActivity.createIntent(activity, args));
        } else {
            // Casts the host to LoginActivity. When the screen was opened with the dynamic-class
            // tag, it posts UserSwitcherDataEven and just closes, returning to the caller.
            if (((LoginActivity) activity).initToolbar() != null && ((LoginActivity) activity).initToolbar().equals(LoginActivity.FROM_DYNAMIC_CLASS)) {

                EventBus.getDefault().post(new UserSwitcherDataEven());
                activity.finish();

            } else {
                // In any other case it starts MainActivity with NEW_TASK | CLEAR_TASK, which
                // removes the whole back stack, login included.
                activity.startActivity(MainActivity.createIntent(activity, null)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (presenter == null) {
            return;
        }
        savedPhone = presenter.getSavedPhone();

        updateSwitchVisibility();

        // 空白地方收起键盘
        view.setOnTouchListener((v, event) -> {
            // A touch-down on a blank area hides the keyboard if some view has focus, and the hide
            // call's result decides whether the touch counts as consumed.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (activity.getCurrentFocus() != null) {
                    return ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                }
            }
            return false;
        });

        phoneEt.setText(savedPhone);
        // Puts the cursor after the prefilled number.
        phoneEt.setSelection(savedPhone.length());

        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Login is enabled only when the phone has exactly 11 characters and the second
                // field has at least 6. The code watcher checks the same rule from its side, so
                // editing either field refreshes the button. For example, an 11-digit phone with a
                // 5-digit code stays disabled, and the 6th digit enables it.
                if (s.length() == 11 && codeEt.getText().toString().length() >= 6) {
                    loginBtn.setEnabled(true);
                } else {
                    loginBtn.setEnabled(false);
                }

                // 划屏进入登录页面，输入的手机号与保存的手机号相同，显示切换按钮
                if (fromPatternLogin && !TextUtils.isEmpty(savedPhone)
                        && savedPhone.contentEquals(s)) {
                    // The switch shows only after arriving from pattern login with the typed phone
                    // equal to savedPhone. INVISIBLE keeps its layout space when it is hidden.
                    switchTv.setVisibility(View.VISIBLE);
                } else {
                    switchTv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= 6 && phoneEt.getText().toString().length() == 11) {
                    loginBtn.setEnabled(true);
                } else {
                    loginBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 设置获取验证码按钮是否可用
     *
     * @param enable true 可以点击 false 不可以点击
     */
    @Override
    public void setSmsCodeEnabled(boolean enable) {
        // The null check covers calls that arrive after the views were unbound.
        if (smsCodeTv != null) {
            smsCodeTv.setEnabled(enable);
        }
    }

    /**
     * 设置 Presenter
     */
    @Override
    public void setPresenter(@NonNull LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String error) {
        ToastUtils.show(activity, error);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (presenter != null) {
            // Tells the presenter to stop its pending work once the view is torn down.
            presenter.unsubscribe();
        }

    }

    /**
     * msg.what carries the remaining seconds. For example, 59 shows "59s\n重新获取", while 0 or less
     * restores "获取验证码" and makes the button clickable again. Messages are dropped once the
     * fragment has no activity.
     */
    private Handler smsCountdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            if (activity == null) {
                return;
            }
            if (msg.what > 0) {
                smsCodeTv.setText(msg.what + "s\n重新获取");
            } else {
                smsCodeTv.setText("获取验证码");
                smsCodeTv.setClickable(true);
            }
        }
    };

    @Override
    public void startCountDown() {
        // Blocks further taps until the handler receives a value of 0 or less.
        smsCodeTv.setClickable(false);

        new Thread(new Runnable() {

            // The counter lives inside the Runnable, so each call counts down from 60 on its own
            // thread.
            int remainingSeconds = 60;

            @Override
            public void run() {
                // Each pass sleeps, decrements, then sends, which yields 59, 58 … 0 about once a
                // second and then -1 before the loop ends. The thread stops early if the activity
                // goes away.
                while (remainingSeconds >= 0) {
                    if (activity == null) {
                        return;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    remainingSeconds--;
                    smsCountdownHandler.sendEmptyMessage(remainingSeconds);
                }
            }
        }).start();
    }

    @Override
    public void focusCode() {
        codeEt.requestFocus();
    }

    /**
     * Called from the host's right toolbar text. It logs the click event for the current mode,
     * then flips the mode and reconfigures the second field.
     */
    void toggleLoginMode() {
        if (smsLoginMode) {
            AnalyticsUtils.onEvent(XLApplication.getInstance(), XLApplication.getInstance().getString(R.string.um_sms_mode_click_event));
        }else {
            AnalyticsUtils.onEvent(XLApplication.getInstance(), XLApplication.getInstance().getString(R.string.um_password_mode_click_event));
        }
        smsLoginMode = !smsLoginMode;
        // Password mode allows up to 16 characters of text, masked by default with passwordVisible
        // set false and the hide icon shown. It hides the referee row and clears the field.
        if (smsLoginMode == false) {
            verticalLine.setVisibility(View.GONE);
            smsCodeTv.setVisibility(View.GONE);
            pwdIv.setVisibility(View.VISIBLE);
            llRecommendedCode.setVisibility(View.GONE);
            phoneEt.setHint("输入手机号");
            codeEt.setHint("密码");
            activity.setTitle("密码登录");
            if (activity instanceof ToolbarActivity) {
                ((ToolbarActivity) activity).setRightText("验证码登录");
            }
            codeEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            codeEt.setInputType(InputType.TYPE_CLASS_TEXT);
            codeEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordVisible = false;
            pwdIv.setImageResource(R.drawable.hide_pwd);
            codeEt.setText("");
        } else {
            // SMS mode allows 6 plain numeric characters. Clearing the field fires the code
            // watcher, which disables login until 6 characters are entered again.
            verticalLine.setVisibility(View.VISIBLE);
            smsCodeTv.setVisibility(View.VISIBLE);
            pwdIv.setVisibility(View.GONE);
            phoneEt.setHint("输入手机号");
            codeEt.setHint("验证码");
            activity.setTitle("验证码登录");
            if (activity instanceof ToolbarActivity) {
                ((ToolbarActivity) activity).setRightText("密码登录");
            }
            codeEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            codeEt.setInputType(InputType.TYPE_CLASS_NUMBER);
            codeEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            codeEt.setText("");
        }
    }

    @Override
    public void showInvalidCode() {
        ToastUtils.show(activity, "请输入6位短信验证码");
    }

    @Override
    public void showInvalidPhone() {
        ToastUtils.show(activity, "请输入正确的手机号码");
    }

    @OnClick({R.id.tv_login_protocol, R.id.clear_iv, R.id.switch_tv, R.id.pwd_iv, R.id.sms_code_tv,
            R.id.login_btn, R.id.tv_privacy_protocol,R.id.find_phone_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_privacy_protocol:
                if (presenter != null) {
                    presenter.requestProtocolUrl(PRIVACY_POLICY_URL_KEY);
                }
                break;
            case R.id.tv_login_protocol:
                if (presenter != null) {
                    presenter.requestProtocolUrl(USER_AGREEMENT_URL_KEY);
                }
                break;
            case R.id.switch_tv:
                // 切换到划屏登录
                Bundle args = new Bundle();
                // Forwards the source tag so the pattern-login screen keeps the same origin.
                args.putString(LoginActivity.KEY_FROM_TYPE, ((LoginActivity) activity).initToolbar());
                startActivity(PatternLoginActivity.createIntent(activity, args));
                break;

            case R.id.pwd_iv:
                // Flips between showing and masking the password field, and swaps the eye icon to
                // match.
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    pwdIv.setImageResource(R.drawable.show_pwd);
                    codeEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pwdIv.setImageResource(R.drawable.hide_pwd);
                    codeEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;

            case R.id.clear_iv:
                phoneEt.setText("");
                break;

            case R.id.sms_code_tv:
                String phoneStr = phoneEt.getText().toString();
                // Checks the number locally with PhoneUtils.isMobile before asking the presenter
                // to send a code.
                if (StringUtils.isEmpty((CharSequence) phoneStr) || !PhoneUtils.isMobile(phoneStr)) {
                    showInvalidPhone();
                    return;
                }
                if (presenter != null) {
                    presenter.sendSmsCode(phoneStr);
                }
                break;

            case R.id.login_btn:
                String refereesPhone = recommendedCode.getText().toString();
                // Sends the referee phone only while its row is visible, and an empty string
                // otherwise.
                if (llRecommendedCode.getVisibility() == View.GONE) {
                    refereesPhone = "";
                }
                if (presenter != null) {
                    // smsLoginMode tells the presenter whether the second field holds an SMS code
                    // or a password.
                    presenter.login(phoneEt.getText().toString(), codeEt.getText().toString(), smsLoginMode,refereesPhone);
                }
                break;

            case R.id.find_phone_tv:
                Bundle bundle =new Bundle();
                // Passes the source tag on to the find-phone screen as well.
                bundle.putString(LoginActivity.KEY_FROM_TYPE, ((LoginActivity) activity).initToolbar());
                startActivity(FindPhoneActivity.newIntent(activity, bundle));

                break;

        }
    }
}
