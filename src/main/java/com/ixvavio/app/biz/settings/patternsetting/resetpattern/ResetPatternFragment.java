/*
 * Runs a two-step pattern entry: the first valid draw is kept in plain form, and a second draw
 * must match it. A match is hashed with SHA-1, upper-cased and handed to the presenter. A mismatch
 * shows a dialog that clears the stored draw. When the presenter calls showRememberTip, a
 * confirmation dialog leaves the screen along a route chosen by the entry flags from the
 * arguments. The pattern and patternSet fields are shared between the draw callback and the reset
 * dialog.
 */
package com.ixvavio.app.biz.settings.patternsetting.resetpattern;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.MainActivity;
import com.ixvavio.app.biz.settings.patternsetting.PatternSettingActivity;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;

public class ResetPatternFragment extends BaseFragment implements PublishAffairsContract.PublishAffairsView {

    @BindView(R.id.gesturelock)
    PatternLockView gesturelock;
    @BindView(R.id.pattern_status)
    TextView patternStatus;
    private PublishAffairsContract.PublishAffairsPresenter presenter;
    /**
     * patternSet is true only while a first draw is waiting for confirmation, and pattern then
     * holds that draw's string form. The reset branch of showDialog sets them back to false and
     * null.
     */
    private boolean patternSet = false;
    private String pattern;
    @BindView(R.id.pattern_skip)
    Button patternSkip;
    private ConfirmDialog3 dialog = null;

    private boolean fromLogin;
    private boolean fromSetting;
    private boolean fromHome;

    /**
     * 提示弹框
     *
     * @param flag 是否需要更新到第一次点
     * @param tip  提示语
     */
    private void showDialog(final boolean flag, String tip) {
        // When flag is true, the OK action returns to the first step by clearing the stored draw
        // and the grid. When flag is false, the action leaves the screen: an entry from login
        // starts MainActivity in a cleared task, an entry from home finishes the activity, and any
        // other entry, fromSetting included, opens PatternSettingActivity with CLEAR_TOP. The
        // action does anything only while the dialog is still showing.
        dialog = new ConfirmDialog3(activity, tip, "", "确定", () -> {
            if (dialog != null && dialog.isShowing()) {
                if (flag) {
                    patternStatus.setTextColor(Color.BLACK);
                    patternStatus.setText(getString(R.string.please_choose_less_four));
                    pattern = null;
                    patternSet = false;
                    gesturelock.clearPattern();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    if (fromLogin) {
                        activity.startActivity(MainActivity.createIntent(activity, null).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    } else if (fromHome) {
                        activity.finish();
                    } else {
                        startActivity(PatternSettingActivity.createIntent(activity, null).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }
                }
            }
        }, 17);
        dialog.show();
    }

    public static ResetPatternFragment newInstance() {
        ResetPatternFragment fragment = new ResetPatternFragment();
        return fragment;
    }

    /**
     * The subscription is not stored, so every completed draw on the grid reaches this callback
     * for as long as the grid emits.
     */
    private void observePattern() {
        com.andrognito.rxpatternlockview.RxPatternLockView.patternComplete(gesturelock)
                .subscribe(result -> {
                    LogUtils.log(ResetPatternFragment.class.getName(), "Complete");
                    String patternString = PatternLockUtils.patternToString(gesturelock, result.getPattern());
                    // A string shorter than four characters is rejected in red, and the stored
                    // first draw is left unchanged. For example, a three-character draw on the
                    // confirmation step still lets the user retry the confirmation.
                    if (patternString.length() < 4) {
                        patternStatus.setTextColor(Color.RED);
                        patternStatus.setText(getString(R.string.please_choose_less_four));
                        gesturelock.setViewMode(2);
                        shakeStatus();
                    } else {
                        // Reached on the second draw when it equals the first. While pattern is
                        // null, equals is false, so a first draw never ends up here. skip is false
                        // only for the login entry. The hash comes from the same result, not from
                        // the stored string.
                        if (patternString.equals(pattern)) {
                            boolean skip = !fromLogin;
                            presenter.savePattern(skip, PatternLockUtils.patternToSha1(gesturelock, result.getPattern()).toUpperCase());
                            return;
                        }
                        // A second draw that differs from the first shows the error state plus a
                        // dialog whose OK action resets to the first step.
                        if (patternSet && !patternString.equals(pattern)) {
                            patternStatus.setTextColor(Color.RED);
                            patternStatus.setText(getString(R.string.please_reset_pattern_pwd));
                            gesturelock.setViewMode(2);
                            shakeStatus();
                            showDialog(true, getString(R.string.please_reset_pattern_pwd));
                            return;
                        }
                        // 第一次绘制，记录下来等待再次确认
                        patternStatus.setTextColor(Color.BLACK);
                        patternStatus.setText(getString(R.string.please_make_sure_your_pattern));
                        pattern = patternString;
                        patternSet = true;
                        // The grid is cleared so the user can draw the confirmation on an empty
                        // grid.
                        gesturelock.clearPattern();
                    }
                });
    }

    private void shakeStatus(){
        Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
        patternStatus.startAnimation(shake);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reset_pattern;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Missing arguments leave all three flags false, so the skip button stays hidden and the
        // update wording is used.
        Bundle bundle = getArguments();
        if(bundle != null){
            fromLogin = bundle.getBoolean(ResetPatternActivity.FROM_LOGIN, false);
            fromSetting = bundle.getBoolean(ResetPatternActivity.FROM_SETTING, false);
            fromHome = bundle.getBoolean(ResetPatternActivity.FROM_HOME, false);
        }
        // Only the login entry shows the skip button. It goes straight to MainActivity without
        // saving a pattern.
        if(fromLogin) {
            patternSkip.setVisibility(View.VISIBLE);
        }
        patternStatus.setTextColor(Color.BLACK);
        patternStatus.setText(getString(R.string.please_choose_less_four));
        observePattern();
    }

    @Override
    public void setPresenter(PublishAffairsContract.PublishAffairsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String msg) {
        // Null or empty messages are dropped instead of showing an empty toast.
        if (TextUtils.isEmpty(msg)) return;
        ToastUtils.show(activity, msg);
    }

    @Override
    public void showRememberTip(boolean isSuccess) {
        // isSuccess is not consulted here. Only the entry flags choose between the two reminder
        // texts, and both go through the leaving branch of showDialog.
        if(fromLogin || fromSetting || fromHome){
            showDialog(false, getString(R.string.please_rember_your_pattern));
        } else {
            showDialog(false, getString(R.string.please_rember_your_pattern_pwd));
        }
    }

    @OnClick(R.id.pattern_skip)
    public void onViewClicked() {
        // Same navigation as the login branch of the confirmation dialog: MainActivity becomes the
        // root of a new, cleared task.
        activity.startActivity(MainActivity.createIntent(activity, null).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
