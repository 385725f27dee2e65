/*
 * Connects a WebViewFragment's fields to views in its layout and disconnects them again. The
 * constructor looks up the error panel, progress bar and BBWebCore by id and fails if one of them
 * is missing. unbind clears the fields and may be called only once.
 */
package com.ixvavio.app.widget.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class WebViewFragment_ViewBinding implements Unbinder {
    private WebViewFragment target;

    @UiThread
    public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
        this.target = target;

        target.networkError = Utils.findRequiredViewAsType(source, R.id.earningdetail_network_error, "field 'networkError'", LinearLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mBBWebCore = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mBBWebCore'", BBWebCore.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewFragment target = this.target;
        // A second call to unbind throws instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.networkError = null;
        target.mProgressBar = null;
        target.mBBWebCore = null;
    }
}
