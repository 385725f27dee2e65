package com.ixvavio.app.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavio.app.R;

/**
 * An activity with the app bar: a centred title, the back icon on the left and a text or an
 * icon on the right. The subclass layout is placed below the bar; clicks on the bar's items
 * come to onLeftIconClick, onRightTextClick and onRightIconClick.
 */
public abstract class ToolbarActivity extends BaseNativeActivity {

    protected Toolbar toolbar;
    protected TextView rightText;
    private TextView titleText;
    private ImageView rightIcon;
    private View appBar;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_toolbar);
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.toolbar_content), true);
        appBar = findViewById(R.id.app_bar);
        toolbar = findViewById(R.id.toolbar);
        titleText = findViewById(R.id.toolbar_title);
        rightText = findViewById(R.id.right_tv);
        rightIcon = findViewById(R.id.toolbar_right_icon);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        titleText.setText(getTitle());
        toolbar.setNavigationOnClickListener(this::onLeftIconClick);
        rightText.setOnClickListener(v -> onRightTextClick(rightText));
        rightIcon.setOnClickListener(this::onRightIconClick);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleText != null) {
            titleText.setText(title);
            if (color != 0) {
                titleText.setTextColor(color);
            }
        }
    }

    /** Shows the back icon, which closes the page. */
    public void setHomeAsUpEnabled(boolean enabled) {
        if (enabled) {
            toolbar.setNavigationIcon(R.drawable.back);
        } else {
            toolbar.setNavigationIcon(null);
        }
    }

    public void setAppBarVisible(boolean visible) {
        appBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightText(CharSequence text) {
        rightText.setText(text);
    }

    public void setRightTextVisible(boolean visible) {
        rightText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    public void setRightIconResource(int resId) {
        rightIcon.setImageResource(resId);
    }

    public void setRightIconVisible(boolean visible) {
        rightIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** A tap on the bar, e.g. to scroll a list back to the top. */
    public interface OnToolbarClickListener {
        void onToolbarClick();
    }

    public void setToolbarListener(OnToolbarClickListener listener) {
        toolbar.setOnClickListener(v -> listener.onToolbarClick());
    }

    public void clearToolbarListener() {
        toolbar.setOnClickListener(null);
        toolbar.setClickable(false);
    }

    protected void onLeftIconClick(View leftIcon) {
        onBackPressed();
    }

    protected void onRightTextClick(TextView view) {
    }

    protected void onRightIconClick(View view) {
    }
}
