/*
 * Shows a web page in an X5 WebView, using the URL and title from the host activity's "bundle"
 * extra. initView parses the URL, sets the title and then calls setCookies and setupWebView in
 * that order, so the stored cookie is in place before the first load. setupWebView attaches the
 * clients, the JsBridge and the settings, then loads the page. The paused flag links onPause and
 * onResume so the WebView is resumed only after it was actually paused, and onDestroyView releases
 * the WebView.
 */
package com.ixvavio.app.widget.x5webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.PreferenceUtils;

import java.net.URL;

public class X5WebViewFragment extends BaseFragment {
    /**
     * Gates the progress bar updates in onProgressChanged; setupWebView sets it to true.
     */
    private boolean progressEnabled;

    private static final String DEFAULT_URL = "http://www.baidu.com";
    /**
     * Stays null when the bundle is missing or the URL cannot be parsed, and setupWebView then
     * loads DEFAULT_URL.
     */
    private URL url;

    private String urlString;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    private boolean paused = false;

    /**
     * Clears every stored cookie and sets a single one for urlString: the preference value
     * followed directly by the domain and path "/" attributes, e.g. "k=v;" becomes
     * "k=v;domain=…;path=/". Below API 21 CookieSyncManager.sync() writes it out; from API 21
     * CookieManager.flush() does.
     */
    private void setCookies(String urlString) {
        String tblogtoken = PreferenceUtils.getString("cookie_preference", XLApplication.getInstance().getApplicationContext(), "cookie");
        String cookieValueApps = String.format("%s=%s;%s=%s", "domain", ".ixvavio.cn",
                "path", "/");
        StringBuilder sCookie = new StringBuilder();
        sCookie.append(tblogtoken).append(cookieValueApps);
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(activity);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(urlString, sCookie.toString());
        if (android.os.Build.VERSION.SDK_INT < 21) {
            cookieSyncManager.sync();
        } else {
            cookieManager.flush();
        }
    }

    private void setupWebView() {
        // 显示进度条
        progressEnabled = true;
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String url) {
                LogUtils.log("X5WebViewUrl==>" + url);
                super.onPageFinished(webView, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load, so the page is not shown.
                handler.cancel();//出错不加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every link inside this WebView.
                return false;//让webview自己处理
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView arg0, String arg1, String arg2,
                                       JsResult arg3) {
                return super.onJsConfirm(arg0, arg1, arg2, arg3);
            }

            /**
             * 更新进度条
             */
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // The bar stays visible while loading and is hidden at exactly 100, e.g. 40 shows
                // it and 100 hides it.
                if (mProgressBar != null && progressEnabled) {
                    mProgressBar.setProgress(newProgress);
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

            // 增加Android传递对象到Javascript端功能
        mWebView.addJavascriptInterface(new JsBridge(activity, mWebView), "android");
        WebSettings webSettings = mWebView.getSettings();
        // 允许访问文件数据
        webSettings.setAllowFileAccess(true);
        //文本的显示级别
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 设置缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // 将图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //允许使用缓存
        webSettings.setAppCacheEnabled(true);
        // 将图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true);
        // 开启DomStorage缓存
        webSettings.setDomStorageEnabled(true);
        // 支持JS
        webSettings.setJavaScriptEnabled(true);
        // 支持自动打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 开启定位
        webSettings.setGeolocationEnabled(true);

        // Long.MAX_VALUE removes any practical limit on the app cache size.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // 设置缓存路径
        webSettings.setAppCachePath(activity.getDir("appcache", 0).getPath());
        // 设置定位路径
        webSettings.setGeolocationDatabasePath(activity.getDir("geolocation", 0).getPath());
        // 设置网站插件可用
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // 设置文本缩放方式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // From Lollipop on, mixed content is allowed in compatibility mode.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 混合内容只放行图片等被动内容，不放行脚本
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 开启DomStorage缓存
        mWebView.getSettings().setDomStorageEnabled(true);

        // 将图片调整到适合webview的大小
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.setDrawingCacheEnabled(true);

        // The cookie was already set for urlString in setCookies before this load.
        if (url == null) {
            mWebView.loadUrl(DEFAULT_URL);
        } else {
            LogUtils.log(url);
            mWebView.loadUrl(url.toString());
        }
        CookieSyncManager.createInstance(activity);
        CookieSyncManager.getInstance().sync();
    }

    public static X5WebViewFragment newInstance() {
        return new X5WebViewFragment();
    }

    /**
     * The WebView is destroyed and set to null, so later calls to onPause and goBackOrFinish skip
     * it. paused is reset so a later onResume does nothing.
     */
    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        paused = false;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
            paused = true;
        }
    }

    /**
     * Resumes the WebView only after onPause has paused it. The call is made by reflection, and
     * any exception is printed and swallowed, which also leaves paused set to true.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (paused) {
                if (mWebView != null) {
                    mWebView.getClass().getMethod("onResume").invoke(mWebView);
                }
                paused = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes back one page while history exists; otherwise it finishes the host activity, if there
     * is one.
     */
    public void goBackOrFinish() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            Activity activity = this.activity;
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_x5_webview;
    }

    /**
     * If the URL fails to parse, the exception is printed and url stays null, while urlString is
     * still passed to setCookies.
     */
    @Override
    protected void initView(View mRootView, Bundle savedInstanceState) {
        Activity activity = this.activity;
        if (activity != null) {
            Intent intent = activity.getIntent();
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                urlString = bundle.getString("url");
                try {
                    url = new URL(urlString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String title = bundle.getString("title");
                activity.setTitle(title);
            }
        }
        setCookies(urlString);
        setupWebView();
    }
}
