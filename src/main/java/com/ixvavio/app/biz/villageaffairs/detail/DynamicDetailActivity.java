/*
 * Shows the detail screen of one published item, whose kind comes from the PUBLISH_TYPE extra:
 * broadcast, affairs, recruitment, or any other value as a micro-blog post. handleIntent copies
 * the extras into fields, and createFragment passes them to DynamicDetailFragment. initData2 then
 * sets the title and picks the toolbar's right-hand action: delete when the signed-in user's party
 * id matches the item's owner, report otherwise. onRightTextClick reads that label back to decide
 * what to do. A delete is confirmed in a dialog and then run through the fragment's presenter; a
 * report goes to ReportActivity, or to login for a signed-out user.
 */
package com.ixvavio.app.biz.villageaffairs.detail;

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

public class DynamicDetailActivity extends ToolbarActivity {

    public static final String ARTICLE_ID_EXTRA = "ARTICALID";
    public static final String PARTY_ARTICLE_ID_EXTRA = "PARTICALID";
    public static final String RECRUITMENT_URL_EXTRA = "RECRUITMENT_URL";
    public static final String SHOW_SHARE_LAYOUT_EXTRA = "IS_SHOW_SHARE_LAYOUT";
    public static final String RECRUITMENT_TYPE = "RECRUITMENT";

    public static String ARTICLE_VO_EXTRA = "articleVo";
    public static final String POSITION_EXTRA = "position";

    public static final String PUBLISH_TYPE_EXTRA = "PUBLISH_TYPE";
    public static final String TYPE_BROADCAST = "BROADCAST";
    public static final String TYPE_AFFAIRS = "AFFAIRS";
    public static final String TYPE_WEIBO = "WEIBO";

    /**
     * Static, so every instance shares it. handleIntent resets it to "" before reading, so a value
     * from an earlier screen cannot carry over and the equals calls in initData2 never see null.
     */
    public static String publishType = "";
    public ArticleVo article;
    /**
     * Stays -1 only when no usable extras arrive. Once a publish type is present, getInt without a
     * default gives 0 for a missing position.
     */
    public int position = -1;

    /**
     * Static and reset to -1 in handleIntent; -1 also stands for a missing ARTICLE_ID extra.
     */
    private static long articleId;
    private String title = "";

    private DynamicDetailFragment fragment;
    private ConfirmDialog3 confirmDialog;
    /**
     * Owner party id from the extras, compared with the signed-in user's id when no ArticleVo was
     * passed. A missing extra makes it null, which never matches.
     */
    private String partyId = "";

    public String recruitmentUrl ;
    private boolean showShareLayout = true;

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtras(bundle);
        // Needed so the intent can be started from a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Reset before the early returns, so an intent without extras or without a publish type
        // leaves the defaults rather than the previous screen's values.
        publishType = "";
        articleId = -1;
        if (intent == null) {
            return;
        }
        if (intent.getExtras() == null) {
            return;
        }
        // Every other extra is read only when a publish type is present; otherwise article,
        // partyId and the URL keep their current field values.
        if (TextUtils.isEmpty(intent.getExtras().getString(PUBLISH_TYPE_EXTRA))) {
            return;
        }
        Bundle extras = intent.getExtras();
        publishType = extras.getString(PUBLISH_TYPE_EXTRA);
        articleId = extras.getLong(ARTICLE_ID_EXTRA,(long) -1);
        article = (ArticleVo) extras.getSerializable(ARTICLE_VO_EXTRA);
        position = extras.getInt(POSITION_EXTRA);
        partyId = extras.getString(PARTY_ARTICLE_ID_EXTRA);
        recruitmentUrl = extras.getString(RECRUITMENT_URL_EXTRA);
        // The share layout is shown unless the extra is explicitly false.
        showShareLayout = extras.getBoolean(SHOW_SHARE_LAYOUT_EXTRA,true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    protected BaseFragment createFragment() {
        // The reference is kept so back presses can be forwarded and the presenter reached when
        // deleting.
        fragment = DynamicDetailFragment.newInstance(articleId, article, recruitmentUrl, showShareLayout);
        return fragment;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setHomeAsUpEnabled(true);
        // Example: PUBLISH_TYPE "RECRUITMENT" selects recruitment_detail, while "WEIBO", an empty
        // type or any unknown type falls through to micro_blog. The title is also stored because
        // the delete confirmation text embeds it.
        if (publishType.equals(TYPE_BROADCAST)) {
            setTitle(getString(R.string.str_broadcast_text_broadcast));
            title = getString(R.string.str_broadcast_text_broadcast);
        } else if (publishType.equals(TYPE_AFFAIRS)) {
            setTitle(getString(R.string.str_affairs_text_title));
            title = getString(R.string.str_affairs_text_title);

        } else if(RECRUITMENT_TYPE.equals(publishType)) {
            setTitle(getString(R.string.recruitment_detail));
            title = getString(R.string.recruitment_detail);
        }else {

            setTitle(getString(R.string.micro_blog));
            title = getString(R.string.micro_blog);
        }

        // Signed-out users and visitors always get report. For everyone else, ownership is tested
        // against partyId from the extras when no ArticleVo was passed, or against the article's
        // party id converted to a string.
        if (UserManager.getInstance().getUser() == null || "visitor".equals(UserManager.getInstance().getUserType())) {
            setRightText(getString(R.string.more_report));
        } else {
            if (article == null) {
                if (UserManager.getInstance().getUser().getPartyId().equals(partyId)) {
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
        }
        setRightTextVisible(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share SDK, so share flows started from this
        // screen receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        if (fragment != null) {
            // The fragment handles back first, then the activity closes as usual.
            fragment.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed so it is not left attached to a destroyed activity.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
        super.onDestroy();
        // Releases the shared voice player once the screen has been torn down.
        VoicePlayerManager.getInstance().release();
    }

    @Override
    protected void onRightTextClick(TextView rightTv) {
        // Without an ArticleVo neither action runs, even though the label is shown; setArticle can
        // supply one later.
        if (article == null) {
            return;
        }
        String str = rightTv.getText().toString();
        // The action is chosen by comparing the shown label with the string resources, so it
        // follows whatever label initData2 set.
        if (!TextUtils.isEmpty(str) && str.equals(getResources().getString(R.string.more_delete))) {
            AnalyticsUtils.onEvent(this, getString(R.string.um_square_statuscontent_delete_click_event));
            // Confirm dismisses the dialog and asks the fragment's presenter to delete by article
            // id; the second callback only dismisses. The null checks make confirm do nothing if
            // the fragment, presenter or article is gone.
            confirmDialog = new ConfirmDialog3(this, "删除" + title + "后，所有评论也会被删除哦！确定要删除吗？", null, () -> {
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
                if (fragment != null) {
                    ArticleContract.ArticleService articleService = fragment.presenter;
                    if (articleService != null) {
                        if (article != null) {
                            articleService.deleteArticle(article.getId());
                        }
                    }
                }
            }, () -> {
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
        } else if (!TextUtils.isEmpty(str) && str.equals(getResources().getString(R.string.more_report))) {
            // Only a null user is sent to login, tagged with FROM_TYPE; a visitor user reaches
            // ReportActivity with the article.
            if (UserManager.getInstance().getUser() == null) {
                Bundle bundle = new Bundle();
                bundle.putString("FROM_TYPE", "from_dynamic_class");
                LoginNavigator.startLogin(this, bundle);
            } else {
                AnalyticsUtils.onEvent(this, getString(R.string.um_Square_Dynamic_Reporting_click_event));
                Bundle bundle = new Bundle();
                bundle.putSerializable(ARTICLE_VO_EXTRA, article);
                startActivity(ReportActivity.createIntent(this, bundle));
            }
        }
    }

    /**
     * Replaces the article used by the right-hand action; the label chosen in initData2 is not
     * recomputed.
     */
    public void setArticle(ArticleVo article) {
        this.article = article;
    }
}
