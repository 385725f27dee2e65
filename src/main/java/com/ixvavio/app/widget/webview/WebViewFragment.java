package com.ixvavio.app.widget.webview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.utils.NetworkUtils;

/**
 * 网页页面：加载参数 "url" 给的地址，顶部进度条显示加载进度；没有网络时显示断网提示，点它重试。
 * 子类可换布局（要有同样的 id）、换 WebChromeClient/WebViewClient（initWebClients）。
 */
public class WebViewFragment extends BaseFragment {

    public static final String ARG_URL = "url";

    LinearLayout networkError;
    ProgressBar mProgressBar;
    BBWebCore mBBWebCore;

    private String currentUrl;

    public static WebViewFragment newInstance() {
        return new WebViewFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initWebClients();
        networkError.setOnClickListener(v -> refresh());
        Bundle arguments = getArguments();
        String url = arguments == null ? null : arguments.getString(ARG_URL);
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }

    protected WebView getWebView() {
        return mBBWebCore;
    }

    /** Sets the page's clients; subclasses replace them after calling super. */
    protected void initWebClients() {
        mBBWebCore.setWebChromeClient(new BaseChromeClient(activity));
        mBBWebCore.setWebViewClient(new BBWebCoreClient(activity));
    }

    public void loadUrl(String url) {
        currentUrl = url;
        if (mBBWebCore == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (activity != null && !NetworkUtils.isNetworkAvailable(activity)) {
            networkError.setVisibility(View.VISIBLE);
            mBBWebCore.setVisibility(View.GONE);
            return;
        }
        networkError.setVisibility(View.GONE);
        mBBWebCore.setVisibility(View.VISIBLE);
        mBBWebCore.loadUrl(url);
    }

    /** Loads the current page again (the first one when nothing was loaded yet). */
    public void refresh() {
        if (!TextUtils.isEmpty(currentUrl)) {
            loadUrl(currentUrl);
        } else if (getArguments() != null) {
            loadUrl(getArguments().getString(ARG_URL));
        }
    }

    /** Shows or hides the host page's title bar. */
    protected void setTitleBarVisible(boolean visible) {
        if (activity instanceof ToolbarActivity) {
            ((ToolbarActivity) activity).setAppBarVisible(visible);
        }
    }

    /** Shows the loading progress in the bar above the page. */
    protected class BaseChromeClient extends BBViewClient {

        public BaseChromeClient(Context context) {
            super(context);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (mProgressBar == null) {
                return;
            }
            mProgressBar.setProgress(newProgress);
            mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }
}
