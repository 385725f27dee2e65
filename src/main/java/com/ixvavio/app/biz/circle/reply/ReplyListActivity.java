/*
 * Shows the reply list for one article inside a toolbar activity. handleIntent runs first and
 * reads the article and a dynamic party id from the "bundle" extra. createFragment then hands that
 * same bundle to the list fragment. initData2 compares the logged-in user with both ids to decide
 * whether a "more" menu appears, and it attaches a presenter to the fragment. onDestroy closes any
 * open popup and releases the shared voice player.
 */
package com.ixvavio.app.biz.circle.reply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.circle.dynamic.DynamicActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.utils.AudioPlayerManager.VoicePlayerManager;
import com.ixvavio.app.widget.dialog.ReplyMorePopup;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

public class ReplyListActivity extends ToolbarActivity {

    public ArticleVo article;
    private boolean isOwner;
    private RepyListFragment replyFragment;

    private Bundle extras;
    public long dynamicPartyId;
    ReplyMorePopup replyPopup;

    /**
     * Puts the extras under the key "bundle", which is the key handleIntent reads back.
     */
    public static Intent newIntent(Context context, Bundle extras) {
        Intent intent = new Intent(context, ReplyListActivity.class);
        intent.putExtra("bundle", extras);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent == null) {
            return;
        }
        this.extras = intent.getBundleExtra("bundle");
        if (this.extras == null) {
            return;
        }
        // The article is stored in the bundle under the key defined by DynamicActivity; getLong on
        // the next line yields 0 when its key is absent.
        this.article = (ArticleVo) this.extras.get(DynamicActivity.articleVoKey);
        this.dynamicPartyId = this.extras.getLong("ARTICLE_DYNAMEICPARTYID");
    }

    @Override
    protected BaseFragment createFragment() {
        replyFragment = RepyListFragment.newInstance();
        // The fragment receives the same bundle, so it sees every key the caller put in, not just
        // the article.
        replyFragment.setArguments(this.extras);
        return replyFragment;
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
        setTitle(R.string.reply);
        setHomeAsUpEnabled(true);

        // The "more" menu is shown only to a logged-in owner of the article or of the dynamic
        isOwner = false;
        if (!UserManager.getInstance().getUserType().equals("visitor")) {
            if (UserManager.getInstance().getUser() != null) {
                // Party ids are numbers on the article and in the bundle but a string on the user,
                // so both numbers are turned into strings before equals; matching either id counts
                // as owner.
                if (UserManager.getInstance().getUser().getPartyId().equals(String.valueOf(article.getPartyId()))
                        || UserManager.getInstance().getUser().getPartyId().equals(String.valueOf(dynamicPartyId))) {
                    setRightText(getString(R.string.more_icon));
                    setRightTextVisible(true);
                    isOwner = true;
                }
            }
        }
        // Only the fragment is passed in; this activity keeps no reference to the presenter.
        new ReplyListPresenter(replyFragment);
    }

    @Override
    protected void onRightTextClick(TextView view) {
        // A new popup is built on every tap, and the owner flag decides what it offers; the latest
        // one is kept so onDestroy can dismiss it.
        replyPopup = new ReplyMorePopup(this, replyFragment, isOwner, article);
        replyPopup.show(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (replyPopup != null) {
            replyPopup.dismiss();
            replyPopup = null;
        }
        // Stops any voice playback started from the list once the screen goes away.
        VoicePlayerManager.getInstance().release();
    }
}
