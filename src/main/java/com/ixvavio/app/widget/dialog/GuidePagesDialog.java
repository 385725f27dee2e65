/*
 * Shows a full-screen guide dialog that the user can leave only by tapping one text view. That tap
 * stores false under guide_pages_key in the guide_pages_preference store and then dismisses the
 * dialog.
 */
package com.ixvavio.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.utils.PreferenceUtils;

/**
 * 向导页
 */
public class GuidePagesDialog extends Dialog implements View.OnClickListener {

    private TextView guidePageView;
    private Context context;

    public GuidePagesDialog(Context context) {
        super(context, R.style.common_alert_dialog);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_mine_guide_page) {
            // Written before dismiss, so the flag is saved even though the dialog closes right
            // after.
            PreferenceUtils.putBoolean("guide_pages_preference", context, "guide_pages_key", false);
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mine_guide_pages);
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Stretches the window to the display's full width and height so the guide covers the
        // screen.
        lp.width = display.getWidth();
        lp.height = display.getHeight();
        this.getWindow().setAttributes(lp);
        // Back press and outside touches are both disabled, which leaves the guide text view as
        // the only exit.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        guidePageView = (TextView) findViewById(R.id.tv_mine_guide_page);
        guidePageView.setOnClickListener(this);
    }
}
