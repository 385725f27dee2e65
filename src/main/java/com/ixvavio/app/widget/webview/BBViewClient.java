package com.ixvavio.app.widget.webview;

import android.content.Context;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * BBWebCore 的 WebChromeClient：页面用 prompt 调用的 Java 接口（见 BBWebCore.handleJsPrompt）在这里接住，
 * 其它 prompt 照常处理。
 */
public class BBViewClient extends WebChromeClient {

    public Context context;

    public BBViewClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (view instanceof BBWebCore
                && ((BBWebCore) view).handleJsPrompt(view, url, message, defaultValue, result)) {
            return true;
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
