/*
 * Connects PatternLoginFragment's five annotated view fields to a layout root and routes two
 * clicks: the switch link to onViewClicked and the login protocol text to onClick. The constructor
 * performs the lookups and attaches the listeners. unbind clears the fields and detaches both
 * listeners, and it may run only once.
 */
package com.ixvavio.app.biz.login.patternlock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andrognito.patternlockview.PatternLockView;
import com.ixvavio.app.R;

public class PatternLoginFragment_ViewBinding implements Unbinder {
    private PatternLoginFragment target;

    private View view2131298519;
    private View view2131298911;

    @UiThread
    public PatternLoginFragment_ViewBinding(final PatternLoginFragment target, View source) {
        this.target = target;

        View view;
        target.patternLockView = Utils.findRequiredViewAsType(source, R.id.pattern_lock_view, "field 'patternLockView'", PatternLockView.class);
        target.headIconIv = Utils.findRequiredViewAsType(source, R.id.head_icon_iv, "field 'headIconIv'", ImageView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
        // switch_tv is looked up once and serves both the switchTv field and its click listener.
        // The View is kept in view2131298519 so that unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.switch_tv, "field 'switchTv' and method 'onViewClicked'");
        target.switchTv = Utils.castView(view, R.id.switch_tv, "field 'switchTv'", TextView.class);
        view2131298519 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // The fragment has no field for tv_login_protocol, so only its view is kept, in
        // view2131298911, so that its listener can be detached later.
        view = Utils.findRequiredView(source, R.id.tv_login_protocol, "method 'onClick'");
        view2131298911 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PatternLoginFragment target = this.target;
        // A second call fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.patternLockView = null;
        target.headIconIv = null;
        target.phoneTv = null;
        target.tipTv = null;
        target.switchTv = null;

        view2131298519.setOnClickListener(null);
        view2131298519 = null;
        view2131298911.setOnClickListener(null);
        view2131298911 = null;
    }
}
