package com.ixvavio.app.biz.microblog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.biz.imagezoom.ImageZoomActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.data.bean.pojo.UserBean;
import com.ixvavio.app.utils.TextFormatUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.app.widget.view.VoiceView;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Binds microblog rows (a post, one of its comments, the "more replies" row) into a list's
 * holder, and keeps the per-row state lists share: which voice is on, which comments accept
 * replies, which rows were marked. Set the row's parts with the set* calls, then bind.
 */
public class MicroBlogHelper {

    /** Where the row is shown; the click ids registered depend on it. */
    public enum ActionScene {
        MICRO_BLOG_HOME_LIST,
        MICRO_BLOG_HOME_COMMENT,
        MICRO_BLOG_PERSONAL_LIST
    }

    private Fragment fragment;
    private Context context;
    private BaseViewHolder holder;
    private ArticleVo article;
    private ActionScene scene = ActionScene.MICRO_BLOG_HOME_LIST;
    private VoiceView voiceView;
    private int selectedPosition = -1;
    private boolean expanded;
    private int footerPosition;
    private boolean showDivider = true;
    private int replyPosition = -1;

    /** Voice on/off per article id. */
    private final Map<Long, Boolean> voiceStates = new HashMap<>();
    /** Whether a comment accepts replies, per id. */
    private final Map<Long, Boolean> commentStates = new HashMap<>();
    /** Marked rows (selected or being refreshed), per id. */
    private final Set<Long> marked = new HashSet<>();

    public MicroBlogHelper setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public MicroBlogHelper setContext(Context context) {
        this.context = context;
        return this;
    }

    public MicroBlogHelper setHolder(BaseViewHolder holder) {
        this.holder = holder;
        return this;
    }

    public MicroBlogHelper setArticle(ArticleVo article) {
        this.article = article;
        return this;
    }

    public MicroBlogHelper setScene(ActionScene scene) {
        this.scene = scene;
        return this;
    }

    public MicroBlogHelper setVoiceView(VoiceView voiceView) {
        this.voiceView = voiceView;
        return this;
    }

    public MicroBlogHelper setCurrentPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        return this;
    }

    public MicroBlogHelper setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    public MicroBlogHelper setFooterPosition(int footerPosition) {
        this.footerPosition = footerPosition;
        return this;
    }

    public MicroBlogHelper setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        return this;
    }

    /** The position of the reply being written (its row is kept in view). */
    public MicroBlogHelper setReplyPosition(int replyPosition) {
        this.replyPosition = replyPosition;
        return this;
    }

    private static String count(Integer value) {
        return String.valueOf(value == null ? 0 : value);
    }

    private void avatar(int id, String url) {
        View view = holder.getView(id);
        if (!(view instanceof ImageView)) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().loadImage(fragment, R.drawable.mine_default_head_icon, (ImageView) view);
        } else {
            ImageLoader.getInstance().loadImage(fragment, url, R.drawable.mine_default_head_icon, (ImageView) view);
        }
    }

    /** A post of the feed: author, text, pictures, voice and the action bar. */
    public void bindArticle() {
        if (holder == null || article == null) {
            return;
        }
        avatar(R.id.item_user_head_picture_iv, article.getHeadImg());
        holder.setText(R.id.item_user_nick_tv, article.getShowName())
                .setText(R.id.item_user_time_tv, article.getDateTime())
                .setText(R.id.item_user_area_tv, article.getVillage() == null ? "" : article.getVillage())
                .setText(R.id.item_user_comment_number_tv, count(article.getReplyCount()))
                .setText(R.id.item_user_collect_number_tv, count(article.getCollectCount()))
                .setText(R.id.item_user_share_number_tv, count(article.getShareCount()))
                .setText(R.id.item_user_live_number_tv, count(article.getPraiseCount()));
        String text = article.getArticle();
        TextView content = holder.getView(R.id.item_user_content_text_tv);
        if (content != null) {
            content.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            content.setText(TextUtils.isEmpty(text) ? "" : TextFormatUtils.format(text));
            content.setMaxLines(expanded ? Integer.MAX_VALUE : 6);
        }
        TextView headline = holder.getView(R.id.item_user_content_headline_tv);
        if (headline != null) {
            // A share shows the shared page's title; a tap on it opens the page.
            headline.setText(article.getShareTitle());
            holder.setGone(R.id.item_user_content_headline_ll, !TextUtils.isEmpty(article.getShareUrl()))
                    .addOnClickListener(R.id.item_user_content_headline_ll);
        }
        String images = article.getSmallArticleImgs() != null ? article.getSmallArticleImgs() : article.getArticleImgs();
        View imageLayout = holder.getView(R.id.item_user_content_image_ll);
        ImageView image = holder.getView(R.id.item_user_content_image_iv);
        if (imageLayout != null) {
            // it holds the video's frame as well
            imageLayout.setVisibility(TextUtils.isEmpty(images) && TextUtils.isEmpty(article.getVideoUrl()) ? View.GONE : View.VISIBLE);
        }
        if (image != null && !TextUtils.isEmpty(images)) {
            ImageLoader.getInstance().loadImage(fragment, images.split(";")[0], R.drawable.news_default_bg, image);
        }
        GridView grid = holder.getView(R.id.item_user_content_image_gv);
        boolean several = images != null && images.contains(";");
        if (image != null && grid != null) {
            // Two pictures or more go to the grid, as on the author's page; a tap opens the gallery there.
            image.setVisibility(several || TextUtils.isEmpty(images) ? View.GONE : View.VISIBLE);
            grid.setVisibility(several ? View.VISIBLE : View.GONE);
            grid.setAdapter(several ? pictures(images.split(";"), TextUtils.isEmpty(article.getArticleImgs()) ? images : article.getArticleImgs()) : null);
        }
        VoiceView voice = holder.getView(R.id.voice_vv);
        if (voice != null) {
            boolean hasVoice = !TextUtils.isEmpty(article.getArticleAudio());
            voice.setVisibility(hasVoice ? View.VISIBLE : View.GONE);
            if (hasVoice) {
                voice.setAudio(article.getArticleAudio(), article.getArticleAudioLength() == null ? 0 : article.getArticleAudioLength());
            }
        }
        View video = holder.getView(R.id.item_user_content_video_fl);
        if (video != null) {
            video.setVisibility(TextUtils.isEmpty(article.getVideoUrl()) ? View.GONE : View.VISIBLE);
        }
        View follow = holder.getView(R.id.attention_ll);
        if (follow != null) {
            // As on the author's page: UNFOLLOW or FANS offers to follow; not on the own posts.
            UserBean user = UserManager.getInstance().getUser();
            boolean own = user != null && user.getPartyId().equals(String.valueOf(article.getPartyId()));
            follow.setVisibility(!own && ("UNFOLLOW".equals(article.getBothStatus()) || "FANS".equals(article.getBothStatus())) ? View.VISIBLE : View.GONE);
        }
        ImageView collect = holder.getView(R.id.item_user_collect_iv);
        if (collect != null) {
            collect.setSelected("Y".equals(article.getIsCollect()));
        }
        ImageView praise = holder.getView(R.id.item_user_live_iv);
        if (praise != null) {
            praise.setSelected("Y".equals(article.getArticleStatus()));
        }
        holder.addOnClickListener(R.id.ll_item_personal_information)
                .addOnClickListener(R.id.item_user_head_picture_iv)
                .addOnClickListener(R.id.attention_ll)
                .addOnClickListener(R.id.item_user_content_text_more_tv)
                .addOnClickListener(R.id.item_user_content_image_iv)
                .addOnClickListener(R.id.item_user_content_long_image_iv)
                .addOnClickListener(R.id.item_user_content_video_fl)
                .addOnClickListener(R.id.voice_vv)
                .addOnClickListener(R.id.item_user_live_ll)
                .addOnClickListener(R.id.item_user_comment_ll)
                .addOnClickListener(R.id.item_user_collect_ll)
                .addOnClickListener(R.id.item_user_share_ll);
    }

    /** The grid's cells showing these pictures; a tap opens the gallery of the large ones at that picture. */
    private ArrayAdapter<String> pictures(String[] shown, String large) {
        final ArrayList<String> urls = new ArrayList<>(Arrays.asList(large.split(";")));
        return new ArrayAdapter<String>(context, R.layout.dynamic_gview_item, Arrays.asList(shown)) {
            @Override
            public View getView(int position, View cell, ViewGroup parent) {
                if (cell == null) {
                    cell = LayoutInflater.from(getContext()).inflate(R.layout.dynamic_gview_item, parent, false);
                }
                ImageLoader.getInstance().loadImage(fragment, getItem(position), R.drawable.icon_my_station, (ImageView) cell);
                cell.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString(ImageZoomActivity.KEY_POSITION, String.valueOf(position));
                    bundle.putStringArrayList(ImageZoomActivity.KEY_IMAGE_LIST, urls);
                    ImageZoomActivity.start(getContext(), v, bundle);
                });
                return cell;
            }
        };
    }

    /** One comment under a post: its commenter, text, voice, praise and the "replies" menu. */
    public void bindComment() {
        if (holder == null || article == null) {
            return;
        }
        String text = article.getArticle();
        if (!TextUtils.isEmpty(article.getReplyShowName()) && scene == ActionScene.MICRO_BLOG_HOME_COMMENT) {
            text = "回复" + article.getReplyShowName() + "：" + (text == null ? "" : text);
        }
        avatar(R.id.iv_item_dynamic_head, article.getHeadImg());
        holder.setText(R.id.tv_item_dynamic_name, article.getShowName());
        holder.setText(R.id.tv_item_dynamic_content, text == null ? "" : TextFormatUtils.format(text));
        boolean praised = "Y".equals(article.getArticleStatus());
        holder.setGone(R.id.tv_item_dynamic_zan_y, praised)
                .setGone(R.id.tv_item_dynamic_zan_n, !praised)
                .setText(praised ? R.id.tv_item_dynamic_zan_y : R.id.tv_item_dynamic_zan_n, count(article.getPraiseCount()));
        VoiceView voice = holder.getView(R.id.vv_item_dynamic);
        if (voice != null) {
            boolean hasVoice = !TextUtils.isEmpty(article.getArticleAudio());
            voice.setVisibility(hasVoice ? View.VISIBLE : View.GONE);
            if (hasVoice) {
                voice.setAudio(article.getArticleAudio(), article.getArticleAudioLength() == null ? 0 : article.getArticleAudioLength());
            }
        }
        int replies = article.getReplyCount() == null ? 0 : article.getReplyCount();
        Boolean open = commentStates.get(article.getId());
        holder.setGone(R.id.tv_sub_reply_menu, replies > 0 && (open == null || open));
        holder.setText(R.id.tv_sub_reply_menu, "共" + replies + "条回复");
        holder.addOnClickListener(R.id.ll_item_personal_information)
                .addOnClickListener(R.id.tv_item_dynamic_zan_y)
                .addOnClickListener(R.id.tv_item_dynamic_zan_n)
                .addOnClickListener(R.id.vv_item_dynamic)
                .addOnClickListener(R.id.tv_sub_reply_menu)
                .addOnLongClickListener(R.id.tv_item_dynamic_content);
    }

    /** The row under a post's comments: show more or fold them. */
    public void bindBottomComment() {
        if (holder == null || article == null) {
            return;
        }
        holder.setGone(R.id.tv_loadmore, true)
                .setGone(R.id.tv_fold, expanded)
                .addOnClickListener(R.id.tv_loadmore)
                .addOnClickListener(R.id.tv_fold)
                .addOnClickListener(R.id.fl_click_layout);
    }

    /** The "more replies" row of a comment in the short-video detail. */
    public void bindLoadMore() {
        if (holder == null || article == null) {
            return;
        }
        ArticleVo comment = article instanceof com.ixvavio.app.data.bean.pojo.ViewTypeArticle
                ? ((com.ixvavio.app.data.bean.pojo.ViewTypeArticle) article).getArticleVo() : article;
        int replies = comment == null || comment.getReplyCount() == null ? 0 : comment.getReplyCount();
        holder.setText(R.id.item_detail_load_more_tv, replies > 0 ? "展开更多回复" : "收起");
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Stops the voice playing in this list. */
    public void pauseVoice() {
        if (voiceView != null && voiceView.isPlaying()) {
            voiceView.stopPlayback();
        }
    }

    /** The list comes back; voices may be played again. */
    public void resume() {
        voiceStates.clear();
    }

    /** The list goes away: stop and forget the voices. */
    public void releaseVoice() {
        pauseVoice();
        voiceStates.clear();
    }

    /** Stops this article's voice. */
    public void stopVoice(long id) {
        voiceStates.put(id, false);
        pauseVoice();
    }

    public void setVoiceState(long id, boolean isOn) {
        voiceStates.put(id, isOn);
    }

    /** Whether this article's voice may play (not switched off). */
    public boolean isVoiceAvailable(long id) {
        Boolean on = voiceStates.get(id);
        return on == null || on;
    }

    public void setCommentState(long id, boolean commentable) {
        commentStates.put(id, commentable);
    }

    /** Forgets the reply states of the comments. */
    public void reset() {
        commentStates.clear();
    }

    /** Forgets the marked rows. */
    public void clear() {
        marked.clear();
    }

    public void remove(long id) {
        marked.remove(id);
        commentStates.remove(id);
        voiceStates.remove(id);
    }

    public void setState(long id, boolean on) {
        if (on) {
            marked.add(id);
        } else {
            marked.remove(id);
        }
    }

    public boolean hasState(long id) {
        return marked.contains(id);
    }
}
