/*
 * Shows a merchant management page in a WebView and keeps the host activity's title in step with
 * that page. After the base class sets up its view, the page address passed in the fragment
 * arguments is loaded. Two clients replace the base ones: one reacts to received titles, the other
 * to page start, page finish and history updates. While the fragment is visible and hosted by an
 * AccountantActivity, the page title is saved in the shared static AccountantActivity.storeTitle.
 * That saved title is put back on the activity whenever the fragment is shown again, so switching
 * between fragments restores it.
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

public class MyStoreFragment extends WebViewFragment{
    /**
     * true :下次更新访问记录时，清除历史记录
     */
    private boolean clearHistoryPending = false;
    /**
     * Address read from the fragment arguments under the key merchantManageUrl; it stays null when
     * there are no arguments.
     */
    private String merchantUrl;

    /**
     * Nothing is loaded when the arguments are missing or the address is null or empty.
     */
    private void initData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        merchantUrl = arguments.getString("merchantManageUrl");
        if (TextUtils.isEmpty(merchantUrl)) {
            return;
        }else{
            loadUrl(merchantUrl);
        }
    }

    /**
     * 当Fragment隐藏变化的时候，更新title
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            if (activity instanceof AccountantActivity) {
                if (activity instanceof AccountantActivity) {
                    if(!isHidden()){
                        // Puts back the last title the web clients saved, since another fragment
                        // may have set the activity title while this one was hidden.
                        activity.setTitle(AccountantActivity.storeTitle);
                    }
                }
            }
        }
    }

    public static MyStoreFragment newInstance() {
        MyStoreFragment fragment = new MyStoreFragment();
        return fragment;
    }



    @Override
    protected WebView getWebView() {
        return super.getWebView();
    }

    @Override
    protected void initWebClients() {
        super.initWebClients();
        // These clients are set after super.initWebClients, so they replace any the base class
        // installed.
        getWebView().setWebChromeClient(new TitleChromeClient(activity));
        getWebView().setWebViewClient(new PageEventClient(activity));
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The page is loaded only after the base class's view setup has run.
        initData();
    }


    /**
     * Copies each non-empty received title to the activity and to storeTitle, but only while this
     * fragment is visible; storeTitle takes the WebView's current title rather than the callback
     * argument.
     */
    private class TitleChromeClient extends BaseChromeClient {
        TitleChromeClient(Context context) {
            super(context);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (activity == null || TextUtils.isEmpty(title)) {
                return;
            }
            if (activity instanceof AccountantActivity) {
                if(!isHidden()){
                    activity.setTitle(title);
                    AccountantActivity.storeTitle = view.getTitle();
                }
            }
        }
    }

    private class PageEventClient extends BBWebCoreClient{
        PageEventClient(Context context) {
            super(context);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // One-shot flag: it is reset before clearing, so later history updates keep their
            // entries. Clearing here, after the new entry is recorded, leaves the current page as
            // the only history item.
            if (clearHistoryPending) {
                clearHistoryPending = false;
                view.clearHistory();
            }
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // When a load completes, the page title is shown and also saved to storeTitle for
            // onHiddenChanged to restore.
            if (activity != null&&activity instanceof AccountantActivity){
                if(!isHidden()){
                    activity.setTitle(webView.getTitle());
                    AccountantActivity.storeTitle = webView.getTitle();
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (activity != null&&activity instanceof AccountantActivity){
                if(!isHidden()){
                    // At page start only the displayed title changes. storeTitle is not touched
                    // here, so a restore after hiding uses the title from the last received title
                    // or finished load.
                    activity.setTitle(view.getTitle());
                }
            }
        }
    }
}
