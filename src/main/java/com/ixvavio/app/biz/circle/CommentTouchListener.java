package com.ixvavio.app.biz.circle;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.biz.circle.dynamic.DynamicActivity;
import com.ixvavio.app.biz.circle.reply.ReplyListActivity;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.TextFormatUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

/**
 * The clicks in a post's comment list (the rows are ArticleVo comments): the author opens the
 * person's page, the voice plays, the thumbs praise or un-praise the comment, "more replies" opens
 * the reply list, and a long press on a text copies it.
 */
public abstract class CommentTouchListener extends SimpleClickListener {

    /** The post the comments belong to, or null. */
    protected abstract ArticleVo getPost();

    protected abstract Context getContext();

    protected abstract void openPersonalInfo(String partyId);

    protected abstract void onVoiceClick(BaseQuickAdapter adapter, View view, int position);

    /** The comment's praise changed (count before the change, its status before the change). */
    protected abstract void onPraiseUpdated(Integer praiseCount, int position, String articleStatus);

    private ArticleVo item(BaseQuickAdapter adapter, int position) {
        Object item = position >= 0 && position < adapter.getData().size() ? adapter.getData().get(position) : null;
        return item instanceof ArticleVo ? (ArticleVo) item : null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ArticleVo comment = item(adapter, position);
        if (comment != null && !StringUtils.isFastClick()) {
            openReplies(comment, position);
        }
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        ArticleVo comment = item(adapter, position);
        if (comment != null) {
            copy(comment.getArticle());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ArticleVo comment = item(adapter, position);
        if (comment == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ll_item_personal_information) {
            if (comment.getPartyId() != null) {
                openPersonalInfo(String.valueOf(comment.getPartyId()));
            }
        } else if (id == R.id.vv_item_dynamic) {
            onVoiceClick(adapter, view, position);
        } else if (id == R.id.tv_item_dynamic_zan_n || id == R.id.tv_item_dynamic_zan_y) {
            if (StringUtils.isFastClick()) {
                return;
            }
            final String status = comment.getArticleStatus();
            final Integer count = comment.getPraiseCount() == null ? 0 : comment.getPraiseCount();
            ArticleApi.action("Y".equals(status) ? "cancelPraiseArticle" : "praiseArticle", comment.getId())
                    .subscribe(ArticleApi.<Boolean>observer(ok -> onPraiseUpdated(count, position, status),
                            e -> ToastUtils.show(getContext(), e.getMessage())));
        } else if (id == R.id.tv_sub_reply_menu) {
            if (!StringUtils.isFastClick()) {
                openReplies(comment, position);
            }
        }
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        ArticleVo comment = item(adapter, position);
        if (comment != null && (view.getId() == R.id.tv_item_dynamic_content
                || view.getId() == R.id.tv_sub_reply_one || view.getId() == R.id.tv_sub_reply_both)) {
            copy(comment.getArticle());
        }
    }

    private void openReplies(ArticleVo comment, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(DynamicActivity.articleVoKey, comment);
        // the row the thread's praise, replies and deletions go back to (CommentEvent)
        bundle.putInt(DynamicActivity.positionKey, position);
        ArticleVo post = getPost();
        if (post != null && post.getPartyId() != null) {
            bundle.putLong(DynamicActivity.KEY_ARTICLE_DYNAMIC_PARTY_ID, post.getPartyId());
        }
        getContext().startActivity(ReplyListActivity.newIntent(getContext(), bundle));
    }

    private void copy(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", String.valueOf(TextFormatUtils.format(text))));
            ToastUtils.show(getContext(), "复制成功");
        }
    }
}
