/*
 * Connects an X5WebViewFragment's WebView and progress bar fields to their views by id, failing if
 * either view is missing. unbind clears both fields and throws if it is called a second time.
 */
package com.ixvavio.app.widget.x5webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.ixvavio.app.R;

public class X5WebViewFragment_ViewBinding implements Unbinder {
    private X5WebViewFragment target;

    @UiThread
    public X5WebViewFragment_ViewBinding(X5WebViewFragment target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        X5WebViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once unbind has run, mWebView is null, so the null checks in the fragment's lifecycle
        // methods skip the WebView.
        target.mWebView = null;
        target.mProgressBar = null;
    }
}
