/*
 * Hosts an X5WebViewFragment in a full-screen activity with the app bar hidden and a "关闭" right
 * text that finishes the screen. The fragment reads the URL and title from this activity's
 * "bundle" extra, so the intent built by newIntent is its only input. Both the hardware Back key
 * and onBackPressed are sent to the fragment's goBackOrFinish, which steps back through the web
 * history before finishing.
 */
package com.ixvavio.app.widget.x5webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class X5WebViewActivity extends ToolbarActivity {
    private X5WebViewFragment fragment;


    /**
     * The bundle should carry "url" and "title"; X5WebViewFragment.initView reads both from this
     * extra.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, X5WebViewActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = X5WebViewFragment.newInstance();
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setAppBarVisible(false);
        setRightText("关闭");
        setRightTextVisible(true);
    }

    @Override
    public void onBackPressed() {
        if (fragment != null) {
            fragment.goBackOrFinish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Sets a translucent pixel format and hardware acceleration on the window before
        // super.onCreate runs.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here when a fragment exists, so the key either moves back through the
        // page history or closes the activity. Without a fragment the default key handling
        // applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (fragment != null) {
                fragment.goBackOrFinish();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRightTextClick(TextView v) {
        super.onRightTextClick(v);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_x5_webview;
    }

    @Override
    protected int getContainerId() {
        return R.id.content_frame;
    }
}
