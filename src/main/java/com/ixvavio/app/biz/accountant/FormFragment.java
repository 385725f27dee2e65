/*
 * Shows the merchant order page in a web view as a tab of AccountantActivity. The URL comes from
 * the fragment's arguments when the view is initialized. Each time the tab is shown again, the
 * page is reloaded and its back history is cleared once the load registers. While the tab is
 * visible, its web and chrome clients copy the page title to the activity's toolbar.
 */
package com.ixvavio.app.biz.accountant;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.ixvavio.app.widget.webview.BBWebCoreClient;
import com.ixvavio.app.widget.webview.WebViewFragment;

public class FormFragment extends WebViewFragment {
    /**
     * Set before a reload. The next history update clears it and wipes the earlier pages, so back
     * only walks pages from the fresh load.
     */
    private boolean historyPending = false;
    private String merchantOrderUrl;

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        merchantOrderUrl = bundle.getString("merchantOrderUrl");
        if (TextUtils.isEmpty(merchantOrderUrl)) {

        }
    }

    public static FormFragment newInstance() {
        FormFragment fragment = new FormFragment();
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reacts only to being shown, not hidden, and only inside AccountantActivity when a URL
        // was supplied.
        if (!hidden && activity instanceof AccountantActivity) {
            if (!TextUtils.isEmpty(merchantOrderUrl)) {
                // 重新加载后在下次更新历史时清空历史记录
                historyPending = true;
                loadUrl(merchantOrderUrl);
            }
        }
    }

    /**
     * Being in the same package lets AccountantActivity reach this web view to check and step back
     * through its history.
     */
    @Override
    protected WebView getWebView() {
        return super.getWebView();
    }

    @Override
    protected void initWebClients() {
        // These clients are set after the base class's clients and so replace them on the web
        // view.
        super.initWebClients();
        getWebView().setWebChromeClient(new TitleChromeClient(activity));
        getWebView().setWebViewClient(new PageStateClient(activity));
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        initData();
    }

    private class PageStateClient extends BBWebCoreClient {

        PageStateClient(Context context) {
            super(context);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // Clearing once the new URL has entered history leaves it as the only remaining entry,
            // so canGoBack is false right after a reload.
            if (historyPending) {
                historyPending = false;
                view.clearHistory();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The hidden check stops a hidden tab from overwriting the title of the tab being
            // shown.
            if (activity != null && activity instanceof AccountantActivity && !isHidden()) {
                activity.setTitle(view.getTitle());
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (activity != null && activity instanceof AccountantActivity && !isHidden()) {
                activity.setTitle(view.getTitle());
            }
        }
    }

    private class TitleChromeClient extends BaseChromeClient {

        TitleChromeClient(Context context) {
            super(context);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Empty titles are skipped so the toolbar keeps its previous text.
            if (activity != null && !TextUtils.isEmpty(title) && activity instanceof AccountantActivity && !isHidden()) {
                activity.setTitle(title);
            }
        }
    }

}
