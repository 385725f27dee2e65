/*
 * Backs a list of short-video cards and of placeholder rows (footer, network error, no data). All
 * rows share one ArticleVo list, and placeholders are ViewTypeArticle items that carry their own
 * view type. getItemViewType picks a row's type, onCreateDefViewHolder maps that type to a layout
 * through the registered table, and convert sends video rows to bindVideoItem, which turns tagged
 * article text into clickable topic spans. The placeholder helpers edit mData in place and then
 * hand the same list back to the base adapter. setFragment must be called before video rows bind,
 * because image loading uses the fragment.
 */
package com.ixvavio.app.biz.shortvideo;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseNativeActivity;
import com.ixvavio.app.biz.microblog.MicroBlogAdapter;
import com.ixvavio.app.biz.mine.collect.CollectActivity;
import com.ixvavio.app.data.bean.pojo.ViewTypeArticle;
import com.ixvavio.app.utils.text.ClickableMovementMethod;
import com.ixvavio.app.utils.TextFormatUtils;
import com.ixvavio.app.utils.ScreenUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class ShortVideoAdapter extends BaseQuickAdapter<ArticleVo, BaseViewHolder> {

    public static final int VIDEO_LIST_MARGIN = 19;

    public static final int LIST_GAP = 7;

    /**
     * Markers around topic text inside article content; bindVideoItem strips each pair and records
     * where the enclosed text sits.
     */
    public static final String TOPIC_OPEN_TAG = "<span type='topic'>";

    public static final String TOPIC_CLOSE_TAG = "</span>";

    private static final int VIEW_TYPE_VIDEO = 0;

    private static final int VIEW_TYPE_FOOTER = 1;

    public static final int VIEW_TYPE_NET_ERROR = 2;

    public static final int VIEW_TYPE_NO_DATA = 3;

    /**
     * When true, a topic tap posts the topic text on the default EventBus instead of opening a
     * topic page.
     */
    private boolean eventOnly = false;

    /**
     * viewType - layoutId
     */
    private SparseIntArray layoutIds;

    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");

    private ShortVideoFragment fragment;

    private Context context;

    private ClickableMovementMethod linkMovement;

    /**
     * Screen width less dimen_20_dip, used as the maximum width of the content text view.
     */
    private int maxTextWidth;

    public ShortVideoAdapter(Context context, boolean eventOnly) {
        super(null);
        this.context  = context;
        this.eventOnly = eventOnly;

        registerLayouts();
        linkMovement = new ClickableMovementMethod();
        // 时长按 UTC 格式化, 避免时区偏移影响分钟数
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        maxTextWidth = (int) (ScreenUtils.getInstance(this.context).getScreenWidth() - context.getResources().getDimension(R.dimen.dimen_20_dip));
    }

    /**
     * 注册各种格式对应的布局
     */
    private void registerLayouts() {
        registerLayout(VIEW_TYPE_VIDEO, R.layout.item_short_video);
        registerLayout(VIEW_TYPE_FOOTER, R.layout.item_short_video_footer);
        registerLayout(VIEW_TYPE_NET_ERROR, R.layout.view_net_error);
        registerLayout(VIEW_TYPE_NO_DATA, R.layout.view_home_no_data_header);
    }

    private int getLayoutId(int viewType) {
        // SparseIntArray returns 0 for a type that was never registered, and onCreateDefViewHolder
        // reads 0 as having no layout.
        return layoutIds.get(viewType);
    }


    public void removeItem(int index){
        // Ignores indices outside the list, including when mData is null, and animates only the
        // one removed row.
        int countrass = mData == null ? 0:mData.size();
        if(index > -1 && index<countrass){
            mData.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void addNoDataItem() {
        // If the last row is an AdapterItem of the no-data type, every row is cleared and nothing
        // is added; otherwise a no-data row is appended and the same list is rebound.
        int size = mData == null ? 0:mData.size();
        if (size > 0) {
            ArticleVo item = mData.get(size -1);
            if (item instanceof MicroBlogAdapter.AdapterItem && VIEW_TYPE_NO_DATA == ((MicroBlogAdapter.AdapterItem) item).getViewType()) {
                clearData();
                return;
            }
        }
        mData.add(size, createViewTypeItem(VIEW_TYPE_NO_DATA));
        super.setNewData(mData);
    }

    @Override
    public int getItemViewType(int position) {
        // Placeholder rows report the type stored in them, and every other article is a video row;
        // null items and positions outside mData fall back to the base class.
        if (-1 < position && position < mData.size()) {
            ArticleVo articleVo = this.getItem(position);
            if (articleVo == null) {
                return super.getItemViewType(position);
            }else if (articleVo instanceof ViewTypeArticle) {
                return ((ViewTypeArticle) articleVo).getViewType();
            }else {
                return VIEW_TYPE_VIDEO;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Registered types get their layout; any other type is passed to the base method as if it
        // were a layout id.
        if (getLayoutId(viewType) != 0) {
            return createBaseViewHolder(parent, getLayoutId(viewType));
        } else {
            return super.createBaseViewHolder(parent, viewType);
        }
    }

    @Override
    public void setNewData(List<ArticleVo> data) {
        // Appends the incoming items to the current list rather than replacing it, so repeated
        // calls build up rows and mData stays the same list object.
        mData.addAll(data);
        super.setNewData(mData);
    }


    /**
     * 注册布局, 如果是多类型布局的话
     *
     * @param itemType 布局类型
     * @param layoutId 布局
     */
    private void registerLayout(int itemType, int layoutId) {
        if (layoutIds == null) {
            layoutIds = new SparseIntArray();
        }

        layoutIds.put(itemType, layoutId);
    }

    public void setFragment(ShortVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder vh) {
        super.onViewAttachedToWindow(vh);
        // Every row type except video is made to span all columns when the list uses a staggered
        // grid, so placeholders and the footer fill the full width.
        switch (vh.getItemViewType()) {
            case VIEW_TYPE_VIDEO:
                break;
            default:
                ViewGroup.LayoutParams layoutParams = vh.itemView.getLayoutParams();
                if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams staggeredlayoutParams = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                    staggeredlayoutParams.setFullSpan(true);
                }
                break;
        }

    }

    public void bindVideoItem(final BaseViewHolder holder, final ArticleVo item) {
        ImageView thumbView = holder.getView(R.id.item_image_iv);
        Glide.with(fragment)
                .load(item.getSmallArticleImgs())
                .placeholder(R.drawable.short_video_cover)
                .error(R.drawable.short_video_cover)
                .crossFade()
                .dontAnimate()
                .centerCrop()
                .into(thumbView);
        final TextView contentTv = holder.getView(R.id.item_content_tv);
        // A null article is treated as empty text, which hides the content view.
        String content = item.getArticle() == null ? "" : item.getArticle();
        if (!TextUtils.isEmpty(content)) {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setMaxWidth(maxTextWidth);
            // The text is decoded and formatted before tag positions are read, so the indices
            // refer to the formatted text.
            content = TextFormatUtils.format(TextFormatUtils.decode(content)).toString();
            final List<Integer> index = new ArrayList<>();
            // Each pass records the open-tag position and removes that tag, then records the
            // close-tag position in the already shortened text, so both indices point into
            // tag-free text. Example: a<span type='topic'>#x#</span>b gives open index 1, then
            // a#x#</span>b gives close index 4, which leaves a#x#b and the pair [1, 4].
            int startIndex = content.indexOf(TOPIC_OPEN_TAG);
            content = content.replaceFirst(TOPIC_OPEN_TAG, "");
            int closeIndex = content.indexOf(TOPIC_CLOSE_TAG);
            content = content.replaceFirst(TOPIC_CLOSE_TAG, "");
            // Stops at the first pass that lacks either tag; a lone open tag is still removed
            // before the loop stops.
            while (startIndex > -1 && closeIndex > -1) {
                index.add(startIndex);
                index.add(closeIndex);
                startIndex = content.indexOf(TOPIC_OPEN_TAG);
                content = content.replaceFirst(TOPIC_OPEN_TAG, "");
                closeIndex = content.indexOf(TOPIC_CLOSE_TAG);
                content = content.replaceFirst(TOPIC_CLOSE_TAG, "");
            }
            // The tag-free text is decoded and formatted again, and the recorded pairs are applied
            // to that result.
            final CharSequence str = TextFormatUtils.format(TextFormatUtils.decode(content));
            SpannableStringBuilder ssb = new SpannableStringBuilder(str);
            for (int i = 0; i < index.size(); i += 2) {
                int start = index.get(i);
                int end = index.get(i + 1);
                // A pair that reaches past the end of the text ends span creation for that pair
                // and for every later pair.
                if (start<= str.length() && end <= str.length()){
                    final String topicText = str.toString().substring(start, end);
                    // Only text that starts or ends with # becomes a clickable, colored topic; in
                    // the example above, #x# qualifies.
                    if (topicText.startsWith("#") || topicText.endsWith("#")) {
                        ClickableSpan topicSpan = new ClickableSpan(){
                            @Override
                            public void onClick(View widget) {
                                // Without eventOnly, a tap opens ShortVideoActivity as a topic
                                // page, with the topic text passed as its title.
                                if (eventOnly) {
                                    // 通过 EventBus 发送话题点击事件
                                    EventBus.getDefault().post(new String(topicText));
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("pageTitle", topicText);
                                    bundle.putBoolean("isTopicPage",true);
                                    context.startActivity(ShortVideoActivity.createIntent(context,bundle));
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // Drops the default link underline and paints the topic in the
                                // primary text color.
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                                ds.setColor(ContextCompat.getColor(context, R.color.textColorPrimary));
                            }
                        };
                        ssb.setSpan(topicSpan, index.get(i), index.get(i + 1),  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.textColorPrimary)), index.get(i), index.get(i + 1),  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    break;
                }

            }
            // This movement method is what lets the ClickableSpans receive taps.
            contentTv.setMovementMethod(linkMovement);
            contentTv.setText(ssb);
        } else {
            contentTv.setVisibility(View.GONE);
        }
        // The top mark shows only when the top level is exactly 9; a null level hides it.
        if (item.getTopLevel() != null && item.getTopLevel() == 9) {
            holder.getView(R.id.item_top_mark_iv).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.item_top_mark_iv).setVisibility(View.GONE);
        }
        // The recommend mark shows only for the sign Y.
        if (!TextUtils.isEmpty(item.getRecSign()) && "Y".equals(item.getRecSign())) {
            holder.getView(R.id.item_recommend_mark_iv).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.item_recommend_mark_iv).setVisibility(View.GONE);
        }
        // Length in seconds becomes milliseconds and is printed as mm:ss in UTC: 75 becomes 75000
        // ms and shows 01:15, and a null length shows 00:00.
        int duration = item.getVideoLength() == null ? 0 : item.getVideoLength();
        holder.setText(R.id.item_video_length_tv, timeFormat.format(new Date(duration * 1000)));
        ImageView headIconView = holder.getView(R.id.item_head_iv);
        // With no head image URL, the default avatar drawable is loaded; otherwise the URL is
        // loaded, with that drawable passed along.
        if (TextUtils.isEmpty(item.getHeadImg())) {
            ImageLoader.getInstance().loadImage(fragment, R.drawable.heading_invite, headIconView);
        } else {
            ImageLoader.getInstance().loadImage(fragment, item.getHeadImg(), R.drawable.heading_invite, headIconView);
        }
        holder.setText(R.id.item_show_name_tv, item.getShowName());
        holder.setText(R.id.item_comment_tv, String.valueOf(item.getReplyCount() == null ? 0 : item.getReplyCount()));
        holder.setText(R.id.item_praise_tv, String.valueOf(item.getPraiseCount() == null ? 0 : item.getPraiseCount()));
        ImageView praiseIconView = holder.getView(R.id.item_praise_iv);
        TextView itemPraiseTv = holder.getView(R.id.item_praise_tv);
        // Status Y shows the praised icon and color; any other value, including null or empty,
        // shows the unpraised look.
        if (!TextUtils.isEmpty( item.getArticleStatus())) {
            if (item.getArticleStatus().equals("Y")) {
                praiseIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_praised_home));
                itemPraiseTv.setTextColor(context.getResources().getColor(R.color.tip_text_color));
            } else {
                praiseIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_praise_home));
                itemPraiseTv.setTextColor(context.getResources().getColor(R.color.makemoney_title_two));
            }
        } else {
            praiseIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_praise_home));
            itemPraiseTv.setTextColor(context.getResources().getColor(R.color.makemoney_title_two));
        }
        final ImageView commentIconView = holder.getView(R.id.item_comment_iv);
        final TextView showNameView = holder.getView(R.id.item_show_name_tv);
        // Sizing waits for the pre-draw pass so the comment icon has its laid-out left edge, and
        // the listener removes itself so it runs once per bind. The name is capped at that edge
        // minus dimen_40_dip, or at 8 ems when that result is not positive. Returning false
        // cancels this draw, so the next draw uses the new width.
        commentIconView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                commentIconView.getViewTreeObserver().removeOnPreDrawListener(this);
                int maxWidth = (int) (commentIconView.getLeft() - context.getResources().getDimension(R.dimen.dimen_40_dip));
                if (maxWidth > 0) {
                    showNameView.setMaxWidth(maxWidth);
                } else {
                    showNameView.setMaxEms(8);
                }
                return false;
            }
        });
        // These child views report taps through the base adapter's item-child click listener; the
        // cover image also reports long clicks.
        holder.addOnClickListener(R.id.item_image_iv);
        holder.addOnClickListener(R.id.item_content_tv);
        holder.addOnClickListener(R.id.item_praise_iv);
        holder.addOnClickListener(R.id.item_praise_tv);
        holder.addOnClickListener(R.id.item_head_iv);
        holder.addOnClickListener(R.id.item_show_name_tv);
        holder.addOnLongClickListener(R.id.item_image_iv);
    }

    public void showNetError() {
        // Replaces every row with a single network-error row.
        clearData();
        mData.add(createViewTypeItem(VIEW_TYPE_NET_ERROR));
        super.setNewData(mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleVo item) {
        // Footer rows need no binding. The no-data message depends on whether the context is a
        // CollectActivity, and the cast requires the context to be a BaseNativeActivity.
        switch (helper.getItemViewType()) {
            case VIEW_TYPE_FOOTER:
                break;
            case VIEW_TYPE_VIDEO:
                bindVideoItem(helper, item);
                break;
            case VIEW_TYPE_NET_ERROR:
                helper.setVisible(R.id.earningdetail_network_error, true);
                break;
            case VIEW_TYPE_NO_DATA:
                if ((BaseNativeActivity) context instanceof CollectActivity) {
                    helper.setText(R.id.none_data_tv, context.getResources().getString(R.string.collect_zero_short_video_data));
                }else {
                    helper.setText(R.id.none_data_tv, context.getResources().getString(R.string.collect_zero_mine_short_video_data));
                }
            default:
                break;
        }
    }

    public ViewTypeArticle createViewTypeItem(int viewType) {
        // A placeholder row is an article that carries only a view type, which getItemViewType
        // reads back.
        ViewTypeArticle item = new ViewTypeArticle();
        item.setViewType(viewType);
        return item;
    }

    public void clearData() {
        if (mData != null) {
            // The size is captured before clearing so the removal notice covers every former row;
            // a null mData is left alone.
            int size = mData.size();
            mData.clear();
            notifyItemRangeRemoved(0, size);
        }
    }

    public void removeArticle(ArticleVo item) {
        // Removes the first element equal to the given item and redraws all rows; null is ignored.
        if (item == null) {
            return;
        }
        mData.remove(item);
        notifyDataSetChanged();
        return;
    }

    public void addFooter() {
        // Adds a footer only when the list is not empty and its last row is not already a footer,
        // so repeated calls leave at most one trailing footer.
        int size = mData == null ? 0 : mData.size();
        if (size <= 0) {
            return;
        }
        ArticleVo item = mData.get(size - 1);
        if (item instanceof ViewTypeArticle && VIEW_TYPE_FOOTER == ((ViewTypeArticle) item).getViewType()) {
            return;
        }
        mData.add(size, createViewTypeItem(VIEW_TYPE_FOOTER));
        super.setNewData(mData);
    }
}
