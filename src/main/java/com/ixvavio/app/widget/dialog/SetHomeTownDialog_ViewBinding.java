/*
 * ButterKnife binding for SetHomeTownDialog. It finds the two buttons, sends their clicks to
 * onViewClicked through debouncing listeners, and removes those listeners in unbind.
 */
package com.ixvavio.app.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class SetHomeTownDialog_ViewBinding implements Unbinder {
    private SetHomeTownDialog target;

    private View cancleView;
    private View setHomeTownView;

    @UiThread
    public SetHomeTownDialog_ViewBinding(final SetHomeTownDialog target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing. The text passed with it names the handler
        // in that error message.
        View view = Utils.findRequiredView(source, R.id.cancle, "method 'onViewClicked'");
        cancleView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap cannot dismiss twice or start two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_home_town, "method 'onViewClicked'");
        setHomeTownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means the binding was already cleared, so a second unbind fails fast. The
        // listeners are then removed, so the views no longer call into the dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        cancleView.setOnClickListener(null);
        cancleView = null;
        setHomeTownView.setOnClickListener(null);
        setHomeTownView = null;
    }
}
