/*
 * Runs the pattern-lock login screen. It asks the presenter to load user info, which comes back
 * through showUserInfo as a phone number and avatar URL. Completed patterns from the
 * PatternLockView are checked locally for length, then sent to presenter.login as an uppercased
 * patternToSha1 string together with the stored number. The presenter replies through
 * showPatternError, navigateAfterCheck, showToast and openWebPage. Repeated errors move the user
 * to LoginActivity, and fromType decides whether screens are finished or a fresh MainActivity task
 * is started.
 */
package com.ixvavio.app.biz.login.patternlock;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.MainActivity;
import com.ixvavio.app.biz.login.LoginActivity;
import com.ixvavio.app.biz.settings.patternsetting.resetpattern.ResetPatternActivity;
import com.ixvavio.app.data.bean.pojo.UserSwitcherDataEven;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;

public class PatternLoginFragment extends BaseFragment implements PatternLoginContract.View {
    /**
     * Read from the "FROM_TYPE" argument in initView, and null when there are no arguments. Only
     * the value "from_dynamic_class" changes navigation.
     */
    private String fromType;
    @BindView(R.id.head_icon_iv)
    ImageView headIconIv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.tip_tv)
    TextView tipTv;
    @BindView(R.id.switch_tv)
    TextView switchTv;

    private PatternLoginContract.Presenter presenter;
    @BindView(R.id.pattern_lock_view)
    PatternLockView patternLockView;

    public static final int MAX_ERROR_COUNT = 5;
    /**
     * Counts presenter-reported wrong patterns since the fragment was created or since the last
     * resetErrors.
     */
    private int errorCount = 0;

    /**
     * Stays empty until showUserInfo runs, so a pattern completed before then is sent to login
     * with an empty phone number.
     */
    private String phoneNumber = "";

    public static PatternLoginFragment newInstance() {
        return new PatternLoginFragment();
    }

    /**
     * Masks only 11-character numbers, keeping the first three and last four characters:
     * "13812345678" becomes "138****5678". Null, empty or other-length input is returned
     * unchanged.
     */
    private String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return phone;
        }
        if (phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private void shakeTip() {
        Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake);
        tipTv.startAnimation(shakeAnimation);
    }

    @Override
    public void showPatternError() {
        // Incremented before the check, so the fifth wrong pattern (errorCount 5 >=
        // MAX_ERROR_COUNT) fires the switch link's click, which leads to LoginActivity through
        // onViewClicked. The drawn pattern is cleared so a new one can be entered.
        errorCount++;
        tipTv.setTextColor(Color.RED);
        tipTv.setText("图案绘制不正确，请重试！");
        patternLockView.setViewMode(2);
        shakeTip();
        patternLockView.clearPattern();
        if (errorCount >= MAX_ERROR_COUNT) {
            switchTv.performClick();
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromType = bundle.getString("FROM_TYPE");
        }
        // presenter must already be set through setPresenter when initView runs, because it is
        // used here and in the subscription without a null check.
        presenter.loadUserInfo();
        com.andrognito.rxpatternlockview.RxPatternLockView.patternComplete(patternLockView)
                .compose(bindToLifecycle())
                .subscribe(event -> {
                    LogUtils.log(PatternLoginFragment.class.getName(), "Complete");
                    // Patterns whose patternToString is under 4 characters are rejected here without
                    // reaching the presenter. They do not count toward errorCount.
                    if (PatternLockUtils.patternToString(patternLockView, event.getPattern()).length() < 4) {
                        tipTv.setTextColor(Color.RED);
                        tipTv.setText(getString(R.string.please_choose_less_four));
                        patternLockView.setViewMode(2);
                        shakeTip();
                        return;
                    }

                    // Sends phoneNumber, the raw value saved by showUserInfo, not the masked text
                    // shown in phoneTv.
                    presenter.login(phoneNumber,
                            PatternLockUtils.patternToSha1(patternLockView, event.getPattern()).toUpperCase());
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pattern_lock;
    }


    @Override
    public void showUserInfo(String phoneNumber, String headUrl) {
        this.phoneNumber = phoneNumber;
        phoneTv.setText(maskPhone(phoneNumber));

        ImageLoader.getInstance().loadImage(this, headUrl, headIconIv);
    }

    @OnClick(R.id.tv_login_protocol)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_protocol:
                //打开服务协议
                if (presenter != null){
                    presenter.loadProtocolUrl();
                }
                break;
        }
    }

    @Override
    public void openWebPage(String web) {
        // A null or empty URL opens nothing. Otherwise the URL goes to PageRouter both as the
        // bundle's "url" entry and as the direct argument.
        if (TextUtils.isEmpty(web)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", web);
        PageRouter.open(activity, bundle, web);
    }



    /**
     * Called by PatternLoginActivity when a new intent arrives. The tip text is emptied, but its
     * colour, which may still be red from an error, is left as it was.
     */
    public void resetErrors() {
        errorCount = 0;
        tipTv.setText("");
    }

    @Override
    public void setPresenter(PatternLoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void navigateAfterCheck(boolean needReset) {
        if (activity == null) {
            return;
        }
        // 需要重新设置手势密码时
        if (needReset) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("fromLogin", true);
            activity.startActivity(ResetPatternActivity.createIntent(activity, bundle));
        } else {
            // When the screen was opened from "from_dynamic_class", a successful check posts a
            // UserSwitcherDataEven on the default EventBus and simply finishes. Any other origin
            // starts MainActivity in a new, cleared task, which removes the screens beneath it.
            if (fromType != null && fromType.equals("from_dynamic_class")) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new UserSwitcherDataEven());
                activity.finish();
                return;
            }
            activity.startActivity(MainActivity.createIntent(activity, null)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(XLApplication.getInstance(), msg);
    }

    @OnClick(R.id.switch_tv)
    public void onViewClicked() {
        if (activity == null) {
            return;
        }
        // The fragment's own arguments, including FROM_TYPE, are passed on to LoginActivity. Only
        // the "from_dynamic_class" origin also finishes this screen.
        activity.startActivity(LoginActivity.createIntent(activity, getArguments()));
        if (fromType != null && fromType.equals("from_dynamic_class")) {
            activity.finish();
        }
    }
}
