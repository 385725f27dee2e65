/*
 * Ties page loading to BBWebCore's error page: each page start hides the error view, and each load
 * error shows it with no retry listener, so tapping the tip reloads the page. Both callbacks cast
 * the view to BBWebCore, so this client only works when attached to that class. No request is
 * intercepted, and any SSL error cancels the load.
 */
package com.ixvavio.app.widget.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BBWebCoreClient extends WebViewClient {

    public Context context;

    public BBWebCoreClient(Context context) {
        this.context = context;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Hiding also clears errorHandled, so a failure during this load can show the error page
        // again.
        super.onPageStarted(view, url, favicon);
        //隐藏错误页。
        ((BBWebCore) view).hideErrorView();
    }

    /**
     * With a null listener, the error page's retry tap falls back to reload().
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        //显示错误页
        ((BBWebCore) view).showErrorView(null);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }


    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        String newUrl = url;
        int position = url.indexOf("?");
        if (position > 0) {
            newUrl = url.substring(0, position);
        }
        int position2 = newUrl.indexOf("#");
        if (position2 > 0) {
            newUrl.substring(0, position2);
        }
        // Returning null leaves every request to the WebView's own loading.
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        // Every SSL error is cancelled, so the page stops loading instead of continuing.
        handler.cancel();// 取消
    }


}
