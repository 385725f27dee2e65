/*
 * Hosts the study-area detail screen. It reads the publish type, article id, article object and
 * title from the launch extras and passes them to the StudyAreaDetailFragment it builds. It also
 * sets a toolbar text action that reads either delete or report. createFragment and initData2 read
 * the fields handleIntent fills, so they depend on it running first. Tapping the action either
 * confirms and asks the fragment's presenter to delete the article, or opens the report screen,
 * sending users with no account to login first. Share results are forwarded to the UMeng share
 * API, and voice playback is stopped when the screen is destroyed.
 */
package com.ixvavio.app.biz.discovery.studyarea.studyareadetail;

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
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.AudioPlayerManager.VoicePlayerManager;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

public class StudyAreaDetailActivity extends ToolbarActivity{
    public static final String PUBLISH_TYPE_KEY = "PUBLISH_TYPE";
    public static final String ARTICLE_ID_KEY = "ARTICALID";
    public static final String RECRUITMENT_KEY = "RECRUITMENT";
    /**
     * Key for the serialized ArticleVo. It is used both when reading the launch extras and when
     * handing the article to the report screen, so the two must stay in step.
     */
    public static String ARTICLE_VO_KEY = "articleVo";

    public static final String POSITION_KEY = "position";

    /**
     * Static, so every instance shares it and it holds whatever the most recently handled intent
     * supplied.
     */
    public static String publishType = "";
    /**
     * Static like publishType; set to -1 when the extras carry no id.
     */
    private static long articleId;
    //用来传递动态的实例
    public ArticleVo article;
    public int currentPosition = -1;

    private String title = "";
    private String ownerPartyId = "";
    private StudyAreaDetailFragment fragment;
    private ConfirmDialog3 deleteDialog;

    /**
     * Copies the caller's bundle into the top-level extras, which handleIntent reads back.
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a context that is not an activity.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, StudyAreaDetailActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // With no intent or no extras, the fields keep their defaults (empty title, null article)
        // and the statics keep their previous values.
        if (intent == null) {
            return;
        }
        if (intent.getExtras() == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        publishType = (String) bundle.getString(PUBLISH_TYPE_KEY);
        articleId = bundle.getLong(ARTICLE_ID_KEY, -1);
        article = (ArticleVo) bundle.getSerializable(ARTICLE_VO_KEY);
        title = bundle.getString("KEYTITLE");
    }

    @Override
    protected BaseFragment createFragment() {
        //新建详情fragment
        fragment = StudyAreaDetailFragment.newInstance(title, articleId, article);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setHomeAsUpEnabled(true);
        setTitle(title);
        //如果已经登陆，设置是删除还是举报在rightText
        if (UserManager.getInstance().getUser() != null && !"visitor".equals(UserManager.getInstance().getUserType())) {
            if (article == null) {
                if (UserManager.getInstance().getUser().getPartyId().equals(ownerPartyId)) {
                    setRightText(getString(R.string.more_delete));
                } else {
                    setRightText(getString(R.string.more_report));
                }
            } else {
                if (UserManager.getInstance().getUser().getPartyId().equals(String.valueOf(article.getPartyId()))) {
                    setRightText(getString(R.string.more_delete));
                } else {
                    setRightText(getString(R.string.more_report));
                }
            }
        } else {
            setRightText(getString(R.string.more_report));
        }
        // The label is chosen now but left hidden; onRightTextClick reads it back to decide what a
        // tap does.
        setRightTextVisible(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so share flows started from this screen can deliver their
        // outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The fragment is notified first, but super is called afterward regardless of what the
        // fragment did.
        if (fragment != null) {
            fragment.onBackPressed();
        }

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, so a dialog still on screen is not
        // left attached to a destroyed activity.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
        super.onDestroy();
        //关闭语音评论播放
        VoicePlayerManager.getInstance().stop();
    }

    @Override
    protected void onRightTextClick(TextView rightText) {
        //详情如果为空，不响应点击
        if (article == null) {
            return;
        }
        // 如果是删除，弹出提示dialog，确认删除就删除，否则就不删除
        String text = rightText.getText().toString();
        if (!TextUtils.isEmpty(text) && text.equals(getResources().getString(R.string.more_delete))) {
            AnalyticsUtils.onEvent(StudyAreaDetailActivity.this,getString(R.string.um_square_statuscontent_delete_click_event));
            // The message embeds the title. Confirming dismisses the dialog and then deletes by
            // article id; cancelling only dismisses it.
            deleteDialog = new ConfirmDialog3(this, "删除" + title + "后，所有评论也会被删除哦！确定要删除吗？", null, () -> {
                if (deleteDialog != null && deleteDialog.isShowing()) {
                    deleteDialog.dismiss();
                }
                // The callback runs later, when the fragment or its presenter may be gone, so each
                // is checked before the call.
                if (fragment != null && fragment.presenter != null && article != null) {
                    fragment.presenter.deleteArticle(article.getId());
                }
            }, () -> {
                if (deleteDialog != null && deleteDialog.isShowing()) {
                    deleteDialog.dismiss();
                }
            });
            deleteDialog.show();
        } else if (!TextUtils.isEmpty(text) && text.equals(getResources().getString(R.string.more_report))) {
            //先判断有没有登录
            if (UserManager.getInstance().getUser() == null) {
                Bundle bundle = new Bundle();
                bundle.putString("FROM_TYPE", "from_dynamic_class");
                LoginNavigator.startLogin(this, bundle);
                return;
            }
            //友盟事件
            AnalyticsUtils.onEvent(this, getString(R.string.um_Square_Dynamic_Reporting_click_event));
            //启动举报页面并传递该article
            Bundle bundle = new Bundle();
            // The article travels to the report screen serialized under the same key this activity
            // reads it with.
            bundle.putSerializable(ARTICLE_VO_KEY,article);
            startActivity(ReportActivity.createIntent(this,bundle));
        }
    }
}
