package com.ixvavio.app.widget.dialog.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.ixvavio.app.R;

/**
 * 活动计时弹窗：显示活动剩余时间（duration 秒）并逐秒倒数，到 0 时自动关闭；也可点“关闭”。
 */
public class ActivityTimerDialog extends Dialog {

    private final int duration;
    private CountDownTimer timer;

    public ActivityTimerDialog(Context context, int themeResId, int duration) {
        super(context, themeResId);
        this.duration = duration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activity_timer);
        ((TextView) findViewById(R.id.tv_activity_timer_title)).setText(getTitleRes());
        findViewById(R.id.tv_activity_timer_close).setOnClickListener(v -> dismiss());
    }

    protected int getTitleRes() {
        return R.string.activity_timer_title;
    }

    @Override
    protected void onStart() {
        super.onStart();
        TextView timeView = (TextView) findViewById(R.id.tv_activity_timer_time);
        timeView.setText(format(duration));
        timer = new CountDownTimer(duration * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeView.setText(format((int) ((millisUntilFinished + 999) / 1000)));
            }

            @Override
            public void onFinish() {
                timeView.setText(format(0));
                if (isShowing()) {
                    dismiss();
                }
            }
        }.start();
    }

    @Override
    protected void onStop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onStop();
    }

    static String format(int seconds) {
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
