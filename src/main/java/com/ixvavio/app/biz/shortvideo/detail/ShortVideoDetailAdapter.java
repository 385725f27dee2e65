/*
 * Feeds the list on the short-video detail screen. Row 0 is the video header, followed by comment
 * rows, one "load more replies" row per comment that has replies, and placeholder rows such as the
 * footer. getItemViewType reads a ViewTypeArticle's own type or the article-type string. convert
 * then binds the header itself in convertArticle and passes comment and load-more rows to one
 * shared MicroBlogHelper. insertReplies is the entry for loaded pages: comment pages go through
 * insertArticleAt, and reply pages go through addComments, above the comment's cached load-more
 * row. articleCache keeps those rows by comment id, and refreshArticlePositions keeps their stored
 * positions in step with mData after each change.
 */
package com.ixvavio.app.biz.shortvideo.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.biz.microblog.MicroBlogHelper;
import com.ixvavio.app.biz.shortvideo.ShortVideoActivity;
import com.ixvavio.app.data.bean.pojo.UserBean;
import com.ixvavio.app.data.bean.pojo.ViewTypeArticle;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.utils.HtmlTextUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.app.utils.text.ClickableMovementMethod;
import com.ixvavio.app.widget.view.VoiceView;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortVideoDetailAdapter extends BaseQuickAdapter<ArticleVo, BaseViewHolder> {


    /**
     * 短视屏头布局
     */
    private static final int TYPE_HEADER = 0;
    /**
     * 评论列表
     */
    public static final int TYPE_COMMENT = 1;

    /**
     * 加载更多评论
     */
    private static final int TYPE_LOAD_MORE = 2;

    /**
     * 网络错误
     */
    private static final int TYPE_NET_ERROR = 3;

    /**
     * 空页面（无评论）
     */
    private static final int TYPE_NO_DATA = 4;
    /**
     * footer
     */
    private static final int TYPE_FOOTER = 5;

    /**
     * 微语评论类型
     */
    public static final String ARTICLE_TYPE_COMMENT = "COMMENT";

    /**
     * 微语类型，短视屏
     */
    public static final String ARTICLE_TYPE_SHORT_VIDEO = "SHORT_VIDEO";


    /**
     * Maps each view type to its layout resource; it is filled once, from the constructor, through
     * registerLayout.
     */
    private SparseIntArray layoutIds;
    private Context context;

    private ShortVideoDetailFragment fragment;
    /**
     * 评论管理
     */
    private MicroBlogHelper commentManager;

    private ClickableMovementMethod textMovementHandler;


    /**
     * Both are set from outside and passed unchanged to MicroBlogHelper on every comment bind.
     */
    public int currentPlayPosition = -1;
    public VoiceView voiceView;
    /**
     * Set from the logged-in user's partyId on each header bind; it keeps its last value
     * (initially -1) when there is no user or the partyId is empty.
     */
    private long currentUserId = -1;
    private int avatarSize;
    /**
     * Keyed by comment id. Each value is a TYPE_LOAD_MORE ViewTypeArticle wrapping that comment,
     * so the same row object is reused across reply pages.
     */
    private Map<Long, ArticleVo> articleCache = new HashMap<>();
    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");

    public ShortVideoDetailAdapter(Context context) {
        // Starts with no rows; rows arrive later through the insertion methods.
        super(null);
        this.context = context;
        registerItemLayouts();
        commentManager = new MicroBlogHelper();
        textMovementHandler = new ClickableMovementMethod();
        // The dimension in pixels, truncated to int. convertArticle uses it as the gap and as the
        // floor when capping the address width.
        avatarSize = (int) context.getResources().getDimension(R.dimen.dimen_70_dip);
    }


    private int getLayoutId(int viewType) {
        // SparseIntArray returns 0 for types never registered. onCreateDefViewHolder then falls
        // back to the base holder.
        return layoutIds.get(viewType);
    }

    private void registerItemLayouts() {
        registerLayout(TYPE_HEADER, R.layout.item_short_video_detail_header);
        registerLayout(TYPE_COMMENT, R.layout.item_micro_blog_comments);//评论列表
        registerLayout(TYPE_LOAD_MORE, R.layout.item_short_video_load_more);
        registerLayout(TYPE_NET_ERROR, R.layout.view_net_error);//网络错误页面
        registerLayout(TYPE_NO_DATA, R.layout.view_home_no_data_header);
        registerLayout(TYPE_FOOTER, R.layout.item_short_video_footer);
    }


    public void clearCache() {
        articleCache.clear();
    }

    public void pauseComments() {
        commentManager.pauseVoice();
    }


    public void resumeComments() {
        commentManager.resume();
    }

    public void refreshArticlePositions() {
        for (Long key : articleCache.keySet()) {
            // The cast holds because only createArticleItem results are ever put in the cache.
            final ViewTypeArticle article = (ViewTypeArticle) articleCache.get(key);
            final ArticleVo articleVo = article.getArticleVo();
            int position = this.mData.indexOf(articleVo);
            // The stored value is the comment's own index, not the row's; addComments adds 1 to it
            // to find the first reply slot. Index 0 (the header) and -1 (comment gone) leave the
            // old position in place.
            if (position > 0) {
                article.setArticlePosition(position);
            }
        }
    }


    public void removeTrailingFooter() {
        final int size = mData == null ? 0 : mData.size();
        if (size <= 0) {
            return;
        }
        // With any other size, including one where a footer follows comments, the footer stays.
        if (size == 2) { // 只剩头部和footer时移除footer
            final ArticleVo trailingArticle = mData.get(size - 1);
            if (trailingArticle instanceof ViewTypeArticle) {
                final int viewType = ((ViewTypeArticle) trailingArticle).getViewType();
                if (TYPE_FOOTER == viewType) {
                    this.mData.remove(trailingArticle);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside mData fall back to the base adapter's type.
        if (-1 < position && position < this.mData.size()) {
            final ArticleVo articleVo = getItem(position);
            // A null row, an empty type and any type other than "COMMENT" all render as the
            // header; for example, a "SHORT_VIDEO" article maps to TYPE_HEADER.
            if (articleVo == null)
                return TYPE_HEADER;
            if (articleVo instanceof ViewTypeArticle)
                return ((ViewTypeArticle) articleVo).getViewType();
            final String articleType = articleVo.getArticleType();
            if (TextUtils.isEmpty(articleType)) {
                return TYPE_HEADER; // 默认为header
            }
            if (ARTICLE_TYPE_COMMENT.equals(articleType)) {
                return TYPE_COMMENT;
            }
            return TYPE_HEADER;
        }
        return super.getItemViewType(position);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layout = getLayoutId(viewType);
        // Registered types inflate their own layout; only an unregistered type reaches the base
        // holder.
        return layout != 0
                ? createBaseViewHolder(parent, getLayoutId(viewType))
                : super.createBaseViewHolder(parent, viewType);
    }


    private void registerLayout(int viewType, int layoutId) {
        if (layoutIds == null) {
            layoutIds = new SparseIntArray();
        }
        layoutIds.put(viewType, layoutId);
    }

    public void setFragment(ShortVideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleVo item) {
        // Comment and load-more binds fetch their row again by this adapter position.
        final int position = helper.getAdapterPosition();
        int type = helper.getItemViewType();
        switch (type) {
            case TYPE_HEADER:
                convertArticle(helper, item);
                break;
            case TYPE_COMMENT:
                // One MicroBlogHelper serves every row, so each bind must overwrite its fragment,
                // holder, context, play position, voice view, article and scene before
                // bindComment; otherwise state from the previous row would carry over.
                commentManager.setFragment(fragment).setHolder(helper).setContext(context).setCurrentPosition(this.currentPlayPosition).setVoiceView(this.voiceView).setArticle(getItem(position)).setScene(MicroBlogHelper.ActionScene.MICRO_BLOG_HOME_COMMENT).bindComment();
                break;
            case TYPE_LOAD_MORE:
                commentManager.setFragment(fragment).setContext(context).setHolder(helper).setArticle(getItem(position)).bindLoadMore();
                // Registers the tap with the base adapter's child-click listener; the load-more
                // action itself runs wherever that listener is set.
                helper.addOnClickListener(R.id.item_detail_load_more_tv); //  添加点击
                break;
            case TYPE_NET_ERROR:
                break;
            case TYPE_NO_DATA:
                break;
            case TYPE_FOOTER:
                helper.setText(R.id.item_footer_tv, context.getResources().getString(R.string.come_on_to_make_be_first));
                break;
        }
    }

    private void convertArticle(BaseViewHolder helper, ArticleVo item) {

        if (item == null) {
            return;
        }

        // partyId is parsed as a long, so a non-numeric value throws NumberFormatException during
        // the bind.
        UserBean userBean = UserManager.getInstance().getUser();
        if (userBean != null) {
            String partyId = userBean.getPartyId();
            if (!TextUtils.isEmpty(partyId)) {
                currentUserId = Long.parseLong(partyId);
            }
        }
        ImageView itemDetailHeadIv = (ImageView) helper.getView(R.id.item_detail_head_iv);
        if (!TextUtils.isEmpty(item.getHeadImg())) {
            ImageLoader.getInstance().loadImage(fragment, item.getHeadImg(), R.drawable.ic_head_friends, itemDetailHeadIv);
        } else {
            ImageLoader.getInstance().loadImage(fragment, R.drawable.ic_head_friends, itemDetailHeadIv);
        }

        // 微语作者
        if (!TextUtils.isEmpty(item.getShowName())) {
            helper.setText(R.id.item_detail_name_tv, item.getShowName());
        }

        ImageView villageHeadIv = (ImageView) helper.getView(R.id.item_detail_village_head_iv);
        ImageView managerIv = (ImageView) helper.getView(R.id.item_detail_manager_iv);
        // The badges only change when there is a user type and a group id. "nodeManager" shows the
        // village-head drawable, "user" ends with the badge hidden, and any other type leaves it
        // visible with its earlier drawable. With a user type but no group id, both views keep the
        // recycled holder's state.
        if (!TextUtils.isEmpty(item.getUserType())) {
            if (item.getGroupId() != null) {
                managerIv.setVisibility(View.GONE);
                villageHeadIv.setVisibility(View.VISIBLE);
                if (item.getUserType().equals("nodeManager")) {
                    villageHeadIv.setImageDrawable(context.getResources().getDrawable(R.drawable.villagehead_circle));
                } else if (item.getUserType().equals("user")) {
                    villageHeadIv.setImageDrawable(context.getResources().getDrawable(R.drawable.villager_circle));
                    villageHeadIv.setVisibility(View.GONE);
                }
            }
        } else {
            managerIv.setVisibility(View.GONE);
            villageHeadIv.setVisibility(View.GONE);
        }
        // A null isAuth counts as not certified, and the icon is then GONE rather than just
        // invisible.
        if (item.getIsAuth() != null && item.getIsAuth()) {
            helper.setVisible(R.id.item_detail_certification_iv, true);
        } else {
            helper.setGone(R.id.item_detail_certification_iv, false);
        }

        // item is non-null here, so buildAddress returns a builder, possibly empty, which shows as
        // blank text.
        if (buildAddress(item) == null) {
            helper.setText(R.id.item_detail_address_tv, "");
        } else {
            helper.setText(R.id.item_detail_address_tv, buildAddress(item));
        }


        TextView itemDetailAttentionTv = helper.getView(R.id.item_detail_attention_tv);
        TextView itemDetailAttentionAlreadyTv = helper.getView(R.id.item_detail_attention_already_tv);
        TextView itemDetailAddressTv = helper.getView(R.id.item_detail_address_tv);
        // The Long partyId is unboxed for the comparison, so matching values hide both follow
        // buttons for the video's own author.
        if (item.getPartyId() != null && item.getPartyId() == currentUserId) {
            helper.setGone(R.id.item_detail_attention_tv, false);
            helper.setGone(R.id.item_detail_attention_already_tv, false);
        } else {
            String bothStatus = item.getBothStatus();
            // "FOLLOW" or "BOTH", in any case, means the viewer already follows the author, so the
            // followed label shows instead of the button.
            if (!TextUtils.isEmpty(bothStatus)
                    && ("FOLLOW".equalsIgnoreCase(bothStatus)
                    || "BOTH".equalsIgnoreCase(bothStatus))) {
                helper.setGone(R.id.item_detail_attention_tv, false);
                helper.setVisible(R.id.item_detail_attention_already_tv, true);
                final TextView attentionAlreadyTv = itemDetailAttentionAlreadyTv;
                final TextView addressTv = itemDetailAddressTv;
                // After layout, the address width is capped so it stays one avatarSize left of the
                // followed label. For example, a label left of 600 px with avatarSize 70 gives a
                // max width of 530. If the result is avatarSize or less, the cap becomes three
                // avatarSize instead. Returning false cancels the current drawing pass.
                itemDetailAttentionTv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        attentionAlreadyTv.getViewTreeObserver().removeOnPreDrawListener(this);
                        int maxAddressRight = attentionAlreadyTv.getLeft() - avatarSize;
                        if (maxAddressRight > avatarSize){
                            addressTv.setMaxWidth(maxAddressRight);
                        } else {
                            addressTv.setMaxWidth(avatarSize * 3);
                        }
                        return false;
                    }
                });
            } else {
                helper.setVisible(R.id.item_detail_attention_tv, true);
                helper.setGone(R.id.item_detail_attention_already_tv, false);
                final TextView addressTv = itemDetailAddressTv;
                final TextView attentionTv = itemDetailAttentionTv;
                // Same cap, measured against the follow button's left edge, with no lower bound on
                // the result.
                itemDetailAttentionAlreadyTv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        attentionTv.getViewTreeObserver().removeOnPreDrawListener(this);
                        int maxAddressRight = attentionTv.getLeft() - avatarSize;
                        addressTv.setMaxWidth(maxAddressRight);
                        return false;
                    }
                });
            }
        }


        if (item.getPartyId() != null && item.getPartyId() == currentUserId) {
            helper.setGone(R.id.item_detail_attention_tv, false);
            helper.setGone(R.id.item_detail_attention_already_tv, false);
        }
        // 微语主题内容
        String article = item.getArticle();
        if (!TextUtils.isEmpty(article)) {
            // content still holds the topic markers as text. Each pass of the loop strips one
            // opening marker and the next closing one, and records where the topic starts and
            // ends. For example, "a<span type='topic'>#x#</span>b" gives start 1, tmp
            // "a#x#</span>b", end 4, then tmp "a#x#b", and the topic is "#x#". Indices are taken
            // after the earlier pairs are removed, and later pairs lie further right, so every
            // index points into the final tmp.
            String content = HtmlTextUtils.parseHtml(HtmlTextUtils.formatText(article)).toString();
            TextView viewById = (TextView) helper.getView(R.id.item_detail_content_tv);
            List<Integer> indexs = new ArrayList<>();
            int topicStart = content.indexOf("<span type='topic'>");
            String tmp = content.replaceFirst("<span type='topic'>", "");
            int topicEnd = tmp.indexOf("</span>");
            tmp = tmp.replaceFirst("</span>", "");
            while (topicStart > -1) {
                indexs.add(topicStart);
                indexs.add(topicEnd);
                topicStart = tmp.indexOf("<span type='topic'>");
                tmp = tmp.replaceFirst("<span type='topic'>", "");
                topicEnd = tmp.indexOf("</span>");
                tmp = tmp.replaceFirst("</span>", "");
            }

            CharSequence htmlStr = HtmlTextUtils.parseHtml(HtmlTextUtils.formatText(tmp));
            SpannableStringBuilder htmlBuilder = new SpannableStringBuilder(htmlStr);

            int size = indexs.size();

            for (int i = 0; i < size; i += 2) {
                // The first pair that falls beyond the stripped text ends span creation; pairs
                // after it are ignored.
                if (indexs.get(i) > tmp.length() || indexs.get(i + 1) > tmp.length()) {
                    break;
                }
                final String topic = tmp.substring(indexs.get(i), indexs.get(i + 1));
                // Only text that starts or ends with '#' becomes a link. Tapping it opens
                // ShortVideoActivity as a topic page titled with that text.
                if (topic.startsWith("#") || topic.endsWith("#")) {
                    ClickableSpan span = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Bundle bundle = new Bundle();
                            bundle.putString("pageTitle", topic);
                            bundle.putBoolean("isTopicPage", true);
                            context.startActivity(ShortVideoActivity.createIntent(context, bundle));
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            //去掉下划线 修改内容颜色
                            ds.setUnderlineText(false);
                            ds.setColor(ContextCompat.getColor(context, R.color.textColorPrimary));
                        }
                    };
                    // A ClickableSpan and a ForegroundColorSpan in the same color cover the same
                    // range; the exclusive flags keep text added at either edge outside the spans.
                    htmlBuilder.setSpan(span, indexs.get(i), indexs.get(i + 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    htmlBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.textColorPrimary)), indexs.get(i), indexs.get(i + 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }
            // One ClickableMovementMethod instance is shared by every header bind and turns taps
            // into ClickableSpan clicks.
            viewById.setMovementMethod(textMovementHandler);
            viewById.setText(htmlBuilder); // 记得要在textview里设置movementMethod的处理链接点击回调
        } else {
            helper.setGone(R.id.item_detail_content_tv, false);
        }

        // A null reply count shows as 0.
        String commentCountText = String.format(this.context.getResources().getString(R.string.short_video_comment_count),item.getReplyCount() == null ? 0 : item.getReplyCount());
        helper.setText(R.id.item_detail_comment_count_tv, commentCountText);
        // Taps on the avatar, name and follow button reach the base adapter's child-click
        // listener.
        helper.addOnClickListener(R.id.item_detail_head_iv)
                .addOnClickListener(R.id.item_detail_name_tv)
                .addOnClickListener(R.id.item_detail_attention_tv); // 关注
    }

    /**
     * @param clickedCommentPosition 被点击项的position
     * @param addIndex               添加的下标
     * @param isFirstPage            第一页数据
     * @param commentSize            评论回复条数
     */
    public void addComments(List<ArticleVo> articles, int clickedCommentPosition, int addIndex, boolean isFirstPage, int commentSize) {
        // clickedCommentPosition must be the comment's index in mData. Its id keys the cached
        // load-more row, which is created on first use with that position.
        final ArticleVo mainArticle = getItem(clickedCommentPosition); // 根据position获取微语
        final long id = mainArticle.getId();
        ArticleVo item = articleCache.get(id);
        if (item == null) {
            item = createArticleItem(TYPE_LOAD_MORE, mainArticle, clickedCommentPosition);
            articleCache.put(id, item);
        }
        // Reply lists and totals come from the fragment, so setFragment must have been called
        // first.
        final List<ArticleVo> replies = fragment.getArticleReplies(id);
        int replySize = replies == null ? 0 : replies.size();
        if (isFirstPage) {
            // On a first page, the rows from the slot after the comment up to commentSize rows
            // below it can be cleared. For example, with the comment at 3, replyTotal 2, replySize
            // 20 and commentSize 15: fromIdx = 4 + 1*10 = 14 and toIdx = 19, so rows 14 to 18 are
            // removed. With replyTotal 1 and commentSize 5, all five rows from 4 to 8 go.
            int fromIdx = ((ViewTypeArticle) item).getArticlePosition() + 1; //微语下一位,从新是回复列表
            int replyTotal = fragment.getReplyTotal(id);
            if (1 == replyTotal && commentSize < 10) { // 只有一页，且评论总数未超过页面大小
                // 不处理..全部清空
            } else {
                // 多页或者单页覆盖范围内，最后一页不足范围时也认为是多页
                fromIdx += (replySize % 10 == 0 ? replyTotal - 1 : replyTotal) * 10; // 评论到 下一页
            }
            final int toIdx = ((ViewTypeArticle) item).getArticlePosition() + 1 + commentSize; //重新计算到哪个位置
            if (toIdx > fromIdx) {
                // Clearing the subList view removes those rows from mData itself.
                final List<ArticleVo> articleVos = this.mData.subList(fromIdx, toIdx);
                if (articleVos != null && articleVos.size() > 0) {
                    // Every cleared row lay above addIndex, so it is moved back by the same count
                    // and still points at the same place.
                    addIndex -= articleVos.size();
                    articleVos.clear();
                }
            }
        }
        // The load-more row is taken out and appended to the new batch, so after insertion it sits
        // directly below the newest replies.
        this.mData.remove(item);
        articles.add(item);
        this.mData.addAll(addIndex, articles);
        if (replies != null) {
            // The row is dropped from the fragment's reply list if it is there.
            replies.remove(item);
        }
        notifyDataSetChanged(); // 把原始数据修改后需要刷新adapter
        // Rows below the insertion point have shifted, so the cached rows' stored positions are
        // recomputed.
        refreshArticlePositions(); // 更新articlePositon信息
    }

    /**
     * 在指定位置加入文章
     *
     * @param isFirstPage     是否是第一页数据
     * @param clearCommentNum 第一页加载的回复条数
     */
    public void insertArticleAt(List<ArticleVo> articles, int atWhere, boolean isFirstPage, int clearCommentNum) {
        // The row at index 0 is the video, and its id keys the reply data held by the fragment.
        final long id = getItem(0).getId();
        final List<ArticleVo> replies = fragment.getArticleReplies(id);
        final int replySize = replies == null ? 0 : replies.size(); //底部回复的条数
        if (isFirstPage) {
            final int replyTotal = fragment.getReplyTotal(id);
            // Clearing starts just below the header. For example, replyTotal 1 with
            // clearCommentNum 8 clears rows 1 to 8, while replyTotal 3 with replySize 25 gives
            // fromIdx = 1 + 3*10 = 31.
            int fromIdx = 1;
            if (1 == replyTotal && clearCommentNum < 10) { // 只有一页，且评论总数未超过页面大小
                // 不处理..全部清空
            } else {
                fromIdx += (replySize % 10 == 0 ? replyTotal - 1 : replyTotal) * 10; // 评论到 下一页
            }
            final int toIdx = 1 + clearCommentNum;
            if (toIdx > fromIdx) {
                final List<ArticleVo> articleVos = this.mData.subList(fromIdx, toIdx);
                if (articleVos != null && articleVos.size() > 0) {
                    articleVos.clear();
                }
            }
        }
        // atWhere must be between 0 and the size after clearing; insertReplies passes 1 on a first
        // page and the current size otherwise.
        mData.addAll(atWhere, articles);
        notifyDataSetChanged(); // 把原始数据修改后需要刷新adapter
    }

    public void setCommentState(long id, boolean commentable) {
        if (commentManager == null) {
            return;
        }
        commentManager.setCommentState(id, commentable);
    }

    /**
     * position holds the source comment's index, and refreshArticlePositions keeps it current as
     * rows move.
     */
    public ViewTypeArticle createArticleItem(int article_type, ArticleVo source, int position) {
        ViewTypeArticle item = new ViewTypeArticle();
        item.setViewType(article_type);
        item.setArticleVo(source);
        item.setArticlePosition(position);
        return item;
    }

    /**
     * 创建地址格式
     */
    private StringBuilder buildAddress(ArticleVo articleVo) {
        // Joins the non-empty parts from province down to village with "·" and then drops the
        // trailing separator; for example, province "A" and village "B" give "A·B". With no parts
        // the builder stays empty.
        if (articleVo == null) {
            return null;
        }
        StringBuilder address = new StringBuilder();
        if (!TextUtils.isEmpty(articleVo.getProvince())) {
            address.append(articleVo.getProvince() + "·");
        }
        if (!TextUtils.isEmpty(articleVo.getCity())) {
            address.append(articleVo.getCity() + "·");
        }
        if (!TextUtils.isEmpty(articleVo.getCounty())) {
            address.append(articleVo.getCounty() + "·");
        }
        if (!TextUtils.isEmpty(articleVo.getTown())) {
            address.append(articleVo.getTown() + "·");
        }
        if (!TextUtils.isEmpty(articleVo.getVillage())) {
            address.append(articleVo.getVillage() + "·");
        }
        if (!TextUtils.isEmpty(address)) {
            address.deleteCharAt(address.length() - 1);
        }
        return address;
    }

    public void addFooter() {
        // An empty list gets no footer, and a list whose last row is already a footer gets no
        // second one.
        final int size = mData == null ? 0 : mData.size();
        if (size <= 0) {
            return;
        }
        final ArticleVo trailingArticle = mData.get(size - 1);
        if (trailingArticle instanceof ViewTypeArticle) {
            final int viewType = ((ViewTypeArticle) trailingArticle).getViewType();
            if (TYPE_FOOTER == viewType) {
                return; // just ingore..
            }
        }
        this.mData.add(size, createViewTypeArticle(TYPE_FOOTER));
        // The same list is handed back to the base adapter so it redraws with the new footer.
        super.setNewData(mData);

    }

    public ViewTypeArticle createViewTypeArticle(int article_type) {
        ViewTypeArticle item = new ViewTypeArticle();
        item.setViewType(article_type);
        return item;
    }


    /**
     * 清空列表数据
     */
    public void clearComments() {
        if (mData == null)
            return;
        int size = mData.size(); // 含 header
        // Row 0, the header, is kept; the rest is cleared through the subList view, and the
        // listener is told about the size-1 removed rows starting at position 1.
        List<ArticleVo> articleVos = this.mData.subList(1, size);
        if (articleVos != null) {
            articleVos.clear();
            notifyItemRangeRemoved(1, size - 1);
        }

    }

    /** Drops the cached "more replies" rows. */
    public void clearReplyData() {
        clearCache();
    }

    /** Drops every row below the video. */
    public void clearCommentData() {
        clearComments();
    }

    /** Forgets which comments had their replies folded away. */
    public void clearHiddenReplyData() {
        commentManager.reset();
    }

    /** Forgets which long comments were expanded. */
    public void clearEllipsisData() {
        commentManager.clear();
    }

    /** Marks the comment (by id) whose replies are being redrawn. */
    public void setPartialRefresh(long id, boolean refresh) {
        commentManager.setState(id, refresh);
    }

    /** Before rows go in: the lone footer goes away. */
    public void prepareInsert() {
        // The listener is notified only when removeTrailingFooter actually removed a row, which
        // the size comparison detects.
        int size = mData.size();
        removeTrailingFooter();
        if (mData.size() != size) {
            notifyDataSetChanged();
        }
    }

    /**
     * Puts loaded rows in: comments of the video (commentType 0) replace all rows below it when
     * isFirstPage, else follow them, each comment with replies followed by its "more replies" row;
     * replies (commentType 1) go under their comment, above that row (addComments).
     */
    public void insertReplies(List<ArticleVo> articles, int position, boolean isFirstPage, int commentType) {
        if (articles == null || articles.isEmpty()) {
            return;
        }
        if (commentType == 0) {
            // The first page replaces every row below the video; a further page goes at the end.
            if (isFirstPage) {
                // A first page starts over, so cached load-more rows for the old comments are
                // dropped before new ones are made.
                articleCache.clear();
            }
            // A first page inserts at 1 and asks insertArticleAt to clear the size-1 rows below
            // the header; for example, a header plus 6 rows gives atWhere 1 and clearCommentNum 6.
            // A later page is appended with nothing cleared.
            insertArticleAt(articles, isFirstPage ? 1 : mData.size(), isFirstPage, isFirstPage ? mData.size() - 1 : 0);
            for (ArticleVo comment : articles) {
                // Each comment with a reply count above 0 and no cached row gets a load-more row
                // placed directly after it, storing the comment's index.
                if (comment.getReplyCount() != null && comment.getReplyCount() > 0 && !articleCache.containsKey(comment.getId())) {
                    ArticleVo row = createArticleItem(TYPE_LOAD_MORE, comment, mData.indexOf(comment));
                    articleCache.put(comment.getId(), row);
                    mData.add(mData.indexOf(comment) + 1, row);
                }
            }
            notifyDataSetChanged();
        } else {
            // Only the first article's replyId is used to find the parent comment, and the whole
            // batch is dropped when that comment is not in the list.
            int comment = indexOfId(articles.get(0).getReplyId());
            if (comment < 0) {
                return;
            }
            ArticleVo row = articleCache.get(getItem(comment).getId());
            // With the comment at 5 and its row at 9, addIndex is 9 and commentSize is 3, the
            // replies already shown. With no row, addIndex is 6 and commentSize is 0.
            int addIndex = row != null && mData.contains(row) ? mData.indexOf(row) : comment + 1;
            // A copy is passed because addComments appends the load-more row to the list it
            // receives.
            addComments(new ArrayList<>(articles), comment, addIndex, isFirstPage, addIndex - comment - 1);
        }
        refreshArticlePositions();
    }

    private int indexOfId(Long id) {
        // Synthetic ViewTypeArticle rows are skipped so that only real articles match; a null id
        // gives -1.
        for (int i = 0; id != null && i < mData.size(); i++) {
            if (!(mData.get(i) instanceof ViewTypeArticle) && id.equals(mData.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /** No comment yet: the footer invites the first one. */
    public void showEmpty() {
        addFooter();
    }

    /** After a reply was removed, the cached rows find their places again. */
    public void updateLastReply() {
        // Positions are recomputed before the redraw so load-more rows carry their current
        // indices.
        refreshArticlePositions();
        notifyDataSetChanged();
    }
}
