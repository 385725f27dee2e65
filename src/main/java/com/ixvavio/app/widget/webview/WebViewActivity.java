/*
 * Hosts a WebViewFragment inside a toolbar screen and adds sharing, closing and back navigation
 * around it. The caller packs page data into one Bundle stored under the intent extra "bundle".
 * handleIntent keeps that bundle and its title, createFragment hands the same bundle to the
 * fragment as arguments, and initData2 puts the title and a close label on the toolbar. The share
 * icon reads the bundle again from the current intent, opens the share flow and, for a non-zero
 * news id, reports the share to the server. Back presses, some activity results and new intents
 * are passed on to the fragment.
 */
package com.ixvavio.app.widget.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.data.bean.pojo.CirclePushSuccess;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.ShareHelper;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.req.MsgQuery;

import java.util.Collections;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 承载WebViewFragment的Activity,支持分享当前页面
 */
public class WebViewActivity extends ToolbarActivity {
    /**
     * Keys read from the "bundle" extra; EXTRA_URL, EXTRA_TITLE and the literal "url"/"title"
     * reads below refer to the same entries.
     */
    public static final String EXTRA_IMG_URL = "imgUrl";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_NEWS_ID = "newsId";


    /**
     * Only these three request codes are passed from onActivityResult to the fragment.
     */
    public static final int REQUEST_CODE_FIRST = 11;
    public static final int REQUEST_CODE_SECOND = 2002;
    public static final int REQUEST_CODE_THIRD = 2003;

    private Bundle bundle;
    private WebViewFragment fragment;
    private String title;
    /**
     * Starts as "" so initToolbar returns an empty string until setUrl is called.
     */
    private String url = "";

    /**
     * Wraps the whole bundle in a single extra so that handleIntent, onRightIconClick and the
     * fragment can read every field back under the key "bundle".
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    /**
     * Closes the screen; onRightTextClick calls it when the right text reads "关闭".
     */
    private void setClickListeners() {
        finish();
    }

    /**
     * Leaves bundle and title unchanged when the intent or its bundle is missing, so
     * createFragment may then give the fragment null arguments and the toolbar title stays unset.
     */
    @Override
    protected void handleIntent(Intent intent) {
        if (intent == null) return;
        bundle = intent.getBundleExtra("bundle");
        if (bundle == null) return;
        title = bundle.getString("title");

    }

    @Override
    protected void onRightIconClick(View view) {
        AnalyticsUtils.onEvent(this, getString(R.string.um_main_news_share_click_event));
        super.onRightIconClick(view);
        // Uses getIntent() rather than the bundle field, so after onNewIntent the share uses the
        // newest intent's data.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        final String img_url = bundle.getString(EXTRA_IMG_URL);
        final String msg_title = bundle.getString(EXTRA_TITLE);
        final String msg_content = bundle.getString(EXTRA_CONTENT);
        // getLong returns 0 for a missing key, so a bundle without a news id skips the report
        // below.
        final Long newsId = bundle.getLong(EXTRA_NEWS_ID);
        UMImage image;
        // When there is no image URL, the large launcher drawable is shared instead.
        if (StringUtils.isEmpty(img_url)) {
            image = new UMImage(WebViewActivity.this, R.drawable.ic_launcher_big);
        } else {
            image = new UMImage(WebViewActivity.this, img_url);
        }
        final ShareHelper helper = new ShareHelper();
        helper.share(WebViewActivity.this, bundle.getString("url"), msg_title, msg_content, image, new UMShareListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                LogUtils.log("plat", "platform" + share_media);
                ToastUtils.show(WebViewActivity.this, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // A message from the helper wins and ends the handler early. Otherwise the text
                // after the last full-width colon is shown, e.g. "分享出错：未安装" gives "未安装", and a
                // message with no colon gives lastIndexOf -1, start 0 and the whole text.
                String errorMessage = helper.getErrorMessage(share_media, throwable);
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(WebViewActivity.this, errorMessage, Toast.LENGTH_LONG);
                    return;
                } else {
                    String msg = throwable.getMessage();
                    if (!StringUtils.isEmpty(msg)) {
                        ToastUtils.show(WebViewActivity.this, msg.substring(msg.lastIndexOf("：") + 1, msg.length()));
                    } else {
                        ToastUtils.show(WebViewActivity.this, "分享失败");
                    }
                }

                if (throwable != null) {
                    LogUtils.log("throw", "throw:" + throwable.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        });
        // The report is sent as soon as the share flow starts, not after onResult, so cancelled or
        // failed shares are also reported.
        if (newsId != null && newsId != 0) {
            reportOperate(Constant.MsgOperateType.SHARE.name(), newsId);
        }
    }

    @Override
    protected BaseFragment createFragment() {
        // Keeps a reference so back presses, activity results and refreshes can reach the
        // fragment.
        fragment = WebViewFragment.newInstance();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        toolbar.setNavigationIcon(R.drawable.back);
        // The label from R.string.close is what onRightTextClick compares against "关闭" to decide
        // between closing and calling into the page.
        setRightText(getString(R.string.close));
        setRightTextVisible(true);
        setTitle(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI receives every result so the share callbacks above can complete, whatever the
        // request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FIRST
            || requestCode == REQUEST_CODE_SECOND
            || requestCode == REQUEST_CODE_THIRD) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Steps back through the web history first and leaves the screen only when there is no page to
     * go back to.
     */
    @Override
    public void onBackPressed() {
        if (fragment != null && fragment.getWebView() != null){
            if (fragment.getWebView().canGoBack()) {
                fragment.getWebView().goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Runs on the main thread and closes the screen on any non-null CirclePushSuccess event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCirclePushSuccess(CirclePushSuccess event) {
        if (event != null) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent runs first so later getIntent() calls, such as the one in onRightIconClick,
        // see the new bundle before the fragment reloads.
        setIntent(intent);
        super.onNewIntent(intent);
        fragment.refresh();
    }

    public String initToolbar() {
        return url;
    }

    /**
     * Sends one MsgQuery to the operateNews service as a single-element list. Work is moved off
     * the main thread by applySchedulers, the subscription is tied to this activity's lifecycle,
     * errors are shown as a toast with the application context, and a successful result is
     * ignored.
     */
    private void reportOperate(String operateType, Long newsId) {
        MsgQuery query = new MsgQuery();
        query.setOperateType(operateType);
        query.setMsgId(newsId);

        ApiClient.getInstance().operateNews(
                RequestBuilder.build("com.ixvavio.appserv.common.service.facade.app.DiscoryService.operateNews", Collections.singletonList(query))
        )
                .compose(RxTransformers.applySchedulers())
                .compose(this.bindToLifecycle())
                .subscribe(new ResponseObserver<Boolean>() {
                    @Override
                    public void _onError(ApiException e) {
                        ToastUtils.show(XLApplication.getInstance(),e.getMessage());
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {

                    }
                });
    }

    @Override
    protected void onRightTextClick(TextView v) {
        super.onRightTextClick(v);
        if(v.getText().toString().equals("关闭")){
            setClickListeners();
        }
        else{
            // Any label other than "关闭" makes the page run its own window.toolBarGoToPage()
            // script.
            fragment.getWebView().loadUrl("javascript:window.toolBarGoToPage()");
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
