/*
 * Web view tab of the account book. Each time it is shown, it loads the "url" extra from the
 * hosting AccountBookActivity's intent. While visible, it copies the page title into that
 * activity's toolbar from page start, page finish and received-title events. The visibility checks
 * keep a hidden chart from overwriting the title of another tab.
 */
package com.ixvavio.app.biz.accountbook;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;

import com.ixvavio.app.widget.webview.BBWebCoreClient;
import com.ixvavio.app.widget.webview.WebViewFragment;


public class ChartFragment extends WebViewFragment {


    public static ChartFragment newInstance() {
        return new ChartFragment();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on every show, so the URL is loaded again each time the chart tab is selected.
        // Nothing loads while the extra is empty or absent.
        if (!hidden) {
            if (activity instanceof AccountBookActivity) {
                String url = activity.getIntent().getStringExtra("url");
                if (!TextUtils.isEmpty(url)) {
                    loadUrl(url);
                }
            }
        }
    }

    @Override
    protected WebView getWebView() {
        // Overriding in this package makes the protected method reachable from
        // AccountBookActivity, which uses it for back navigation.
        return super.getWebView();
    }

    @Override
    protected void initWebClients() {
        super.initWebClients();
        // Replaces the base clients with ones that update the toolbar title, after the base class
        // has set up its own.
        getWebView().setWebChromeClient(new ChartChromeClient(activity));
        getWebView().setWebViewClient(new ChartWebClient(activity));
    }

    private class ChartWebClient extends BBWebCoreClient {

        ChartWebClient(Context context) {
            super(context);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (activity != null && activity instanceof AccountBookActivity && !isHidden()) {
                activity.setTitle(view.getTitle());
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (activity != null && activity instanceof AccountBookActivity && !isHidden()) {
                activity.setTitle(view.getTitle());
            }
        }
    }

    private class ChartChromeClient extends BaseChromeClient {

        ChartChromeClient(Context context) {
            super(context);
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Empty titles are skipped, so a page without a title leaves the previous toolbar text
            // in place.
            if (activity != null && !TextUtils.isEmpty(title) && activity instanceof AccountBookActivity && !isHidden()) {
                activity.setTitle(title);
            }
        }
    }

}
