/*
 * Shows one micro-blog post (an ArticleVo) in a toolbar page, with a content fragment chosen by
 * the current user type. The launching intent carries a bundle; handleIntent reads the post, the
 * reply post and the position from it. initData2 sets the right toolbar label to delete when the
 * signed-in user's party id matches the post's, and to report otherwise; onRightTextClick acts on
 * that label. A user-switch event rebuilds the fragment and the label. On leaving, the page
 * notifies the fragment and posts a closed event, and on destroy it releases the voice player.
 */
package com.ixvavio.app.biz.circle.dynamic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.biz.report.ReportActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.common.event.circle.DynamicPageClosedEvent;
import com.ixvavio.app.data.bean.pojo.UserSwitcherDataEven;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.AudioPlayerManager.VoicePlayerManager;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：
 * 单个的动态
 */
public class DynamicActivity extends ToolbarActivity {
    private ConfirmDialog3 confirmDialog;

    public static final String KEY_ARTICLE_DYNAMIC_PARTY_ID = "ARTICLE_DYNAMEICPARTYID";


    private DynamicFragment dynamicFragment;

    public static String articleVoKey = "articleVo";
    public static String KEY_REPLY_ARTICLE_VO = "reply_articleVo";
    public static String dynamicBeanKey = "dynamicBean";
    public static String positionKey = "position";

    public ArticleVo articleVo;
    public ArticleVo replyArticleVo;

    /**
     * Stays -1 only when the intent or its bundle is missing; a bundle without positionKey makes
     * getInt return 0.
     */
    public int position = -1;

    /**
     * Wraps the caller's bundle under the key "bundle", the only key handleIntent reads; put
     * positionKey, articleVoKey and KEY_REPLY_ARTICLE_VO inside that bundle.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, DynamicActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent == null) {
            return;
        }
        Bundle bundleExtra = intent.getBundleExtra("bundle");
        if (bundleExtra == null) {
            return;
        }
        position = bundleExtra.getInt(positionKey);
        articleVo = (ArticleVo) bundleExtra.getSerializable(articleVoKey);
        replyArticleVo = (ArticleVo) bundleExtra.get(KEY_REPLY_ARTICLE_VO);
    }


    @Override
    protected BaseFragment createFragment() {
        // The subclass is picked from the user type at creation time, and the field is kept so
        // onBackPressed and the delete confirmation can reach the fragment and its presenter.
        dynamicFragment = DynamicFragmentFactory.create(UserManager.getInstance().getUserType());
        return dynamicFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.micro_blog);
        setHomeAsUpEnabled(true);
        setRightText(getString(R.string.more_report));
        // Visitors and signed-out users get report; otherwise the post's partyId is turned into a
        // string and compared, e.g. article partyId 42 matches a user partyId of "42" and gives
        // delete.
        if (UserManager.getInstance().getUser() == null || "visitor".equals(UserManager.getInstance().getUserType())) {
            setRightText(getString(R.string.more_report));
        } else {
            if (articleVo != null && UserManager.getInstance().getUser().getPartyId().equals(String.valueOf(articleVo.getPartyId()))) {
                setRightText(getString(R.string.more_delete));
            } else {
                setRightText(getString(R.string.more_report));
            }
        }
        setRightTextVisible(true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so share flows that return to this activity get
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (dynamicFragment != null) {
            dynamicFragment.onBackPressed();
        }
        // Posted after the fragment has handled back but before super finishes the activity, so
        // listeners learn the page is closing.
        EventBus.getDefault().post(new DynamicPageClosedEvent());
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed first; the field is cleared only in that case.
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        }
        super.onDestroy();
        VoicePlayerManager.getInstance().release();
    }

    /**
     * Non-sticky and delivered on the main thread, so only switch events posted while subscribed
     * trigger the rebuild, and the fragment swap runs on the UI thread.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onStartChatActivity(UserSwitcherDataEven even) {
        if (even != null) {
            handleUserSwitch();
        }
    }

    /**
     * 右边按钮点击事件
     *
     * @param textView
     */
    @Override
    protected void onRightTextClick(TextView textView) {
        // Both delete and report need the post, so without it the click does nothing.
        if (articleVo == null) return;
        String s = textView.getText().toString();
        // The action is chosen by matching the visible label to string resources, so the labels
        // set in initData2 decide which branch runs.
        if (!TextUtils.isEmpty(s) && s.equals(getResources().getString(R.string.more_delete))) {
            AnalyticsUtils.onEvent(DynamicActivity.this, getString(R.string.um_square_statuscontent_delete_click_event));
            // The confirm callback dismisses the dialog and asks the presenter to delete by
            // article id, re-checking each reference because they may change while the dialog is
            // open; the cancel callback only dismisses.
            confirmDialog = new ConfirmDialog3(this,"删除微博后，所有评论也会被删除哦！确定要删除吗？",null,()->{
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
                if (dynamicFragment != null && dynamicFragment.presenter != null && articleVo != null) {
                    dynamicFragment.presenter.deleteArticle(articleVo.getId());
                }
            },()->{
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
        } else if (!TextUtils.isEmpty(s) && s.equals(getResources().getString(R.string.more_report))) {
            // Reporting needs a signed-in user; the FROM_TYPE marker tells the login flow where it
            // started.
            if (UserManager.getInstance().getUser() == null) {
                Bundle bundle = new Bundle();
                bundle.putString("FROM_TYPE", "from_dynamic_class");
                LoginNavigator.startLogin(this, bundle);
            } else {
                AnalyticsUtils.onEvent(DynamicActivity.this, getString(R.string.um_Square_Dynamic_Reporting_click_event));
                Bundle bundle = new Bundle();
                // ReportActivity receives the post under the same articleVoKey this activity uses.
                bundle.putSerializable(articleVoKey, articleVo);
                startActivity(ReportActivity.createIntent(this, bundle));
            }
        }
    }

    /**
     * After a login from this page the user type may have changed: rebuild the fragment for the
     * new type and set the right text (delete or report) again.
     */
    private void handleUserSwitch() {
        replaceFragment();
        initData2();
    }
}
