/*
 * Web view fragment that hides its title bar and loads a page built from ApiConfig.baseUrl plus
 * HOME_WEB_PATH. It reloads that page 200 ms after the view is created and again each time the
 * fragment is shown.
 */
package com.ixvavio.app.biz.home.hotdynamic;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.ixvavio.app.R;
import com.ixvavio.app.config.ApiConfig;
import com.ixvavio.app.config.PathConfig;
import com.ixvavio.app.widget.webview.WebViewFragment;

public class HomeWebVIewFragment extends WebViewFragment {

    /**
     * The URL is static, so every instance shares it. initView overwrites any value set through
     * setUrl.
     */
    static String url="";

    public static void setUrl(String url) {
        HomeWebVIewFragment.url = url;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_webview;
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        super.initView(root, savedInstanceState);
        setTitleBarVisible(false);
        url= ApiConfig.baseUrl+ PathConfig.HOME_WEB_PATH;
        loadUrlDelayed();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadUrlDelayed();
        }
    }

    public void loadUrlDelayed() {
        // The Handler is bound to the calling thread's looper, so loadUrl later runs on that same
        // thread, using whatever url holds at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadUrl(url);
            }
        }, 200);
    }
}
