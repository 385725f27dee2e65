package com.ixvavio.app.widget.dialog.activity;

import android.content.Context;

import com.ixvavio.app.R;

/**
 * 活动倒计时弹窗：活动开始前的倒计时（duration 秒），到 0 时自动关闭。type（活动的展示类型）不影响显示。
 */
public class ActivityCountdownDialog extends ActivityTimerDialog {

    public ActivityCountdownDialog(Context context, int themeResId, int type, int duration) {
        super(context, themeResId, duration);
    }

    @Override
    protected int getTitleRes() {
        return R.string.activity_countdown_title;
    }
}
