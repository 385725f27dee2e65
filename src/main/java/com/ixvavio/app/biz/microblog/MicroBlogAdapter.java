/*
 * Drives a RecyclerView list of ArticleVo entries in which real articles sit beside AdapterItem
 * placeholders (network error, no data, no search result, follow headers, bottom comment) that
 * carry their own view type. getItemViewType resolves each position to a type,
 * onCreateDefViewHolder inflates the layout registered for it, and convert binds most types by
 * reconfiguring the shared MicroBlogHelper with the fragment, holder and current state before
 * calling one of its bind methods. Every edit changes mData in place and then hands that same list
 * back to the base adapter's setNewData or notifies it. articleMap caches one bottom-comment
 * AdapterItem per article id, and refreshPositions realigns the stored positions after moves and
 * removals. setFragment has to be called before convert or the move and remove methods, which read
 * replies from the fragment.
 */
package com.ixvavio.app.biz.microblog;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.VoiceView;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for the micro blog list and its header, comment and placeholder items
 */
public class MicroBlogAdapter extends BaseQuickAdapter<ArticleVo, BaseViewHolder> {

    /**
     * View-type codes returned by getItemViewType; 0 is also what getLayoutId returns for an
     * unregistered type, so TYPE_NONE never gets a layout.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_SPARE_1 = 1;
    public static final int TYPE_SPARE_2 = 2;
    public static final int TYPE_ARTICLE = 3;

    public static final int TYPE_NO_DATA_HEADER = 5;
    public static final int TYPE_NETWORK_ERROR = 6;
    public static final int TYPE_COMMENT = 7;
    public static final int TYPE_BOTTOM_COMMENT = 8;

    public static final int TYPE_NO_SEARCH_RESULT = 15;

    /**
     * These share the values 1 and 2 with the spare types, so layoutIds maps 1 and 2 to the follow
     * header layouts.
     */
    public static final int TYPE_FOLLOW_LABEL_HEADER = 1;
    public static final int TYPE_NO_FOLLOW_HEADER = 2;

    /**
     * articleType value that makes getItemViewType choose TYPE_COMMENT for a plain ArticleVo; any
     * other value, empty or not, gives TYPE_ARTICLE.
     */
    public static final String ARTICLE_TYPE_COMMENT = "COMMENT";

    /**
     * View type to layout resource id, created on the first registerLayout call and filled once by
     * registerLayouts in the constructor.
     */
    private SparseIntArray layoutIds;

    private Context context;

    private MicroBlogHelper helper;

    private MicroBlogFragment fragment;
    /**
     * View for playing/pausing voice
     */
    public VoiceView voiceView;

    /**
     * Text placed before the no-data string when that placeholder is bound; setEmptyHint turns
     * null into the empty string.
     */
    private String emptyHint = "";

    /**
     * Represents current selected object
     */
    public int selectedPosition = -1;

    /**
     * Determines if current item is expand state
     */
    private boolean expanded = false;

    /**
     * Article id to the bottom-comment AdapterItem that moveArticle created for it; removeArticle
     * drops one entry and clearItems drops all.
     */
    private Map<Long, ArticleVo> articleMap = new HashMap<Long, ArticleVo>();

    /**
     * Index just after the follow label header, set when that header is bound and reset to 0 by
     * setNewData; each article bound afterwards receives it.
     */
    private int footerPosition = 0;

    private int followCount = 0;

    private boolean showDivider = true;

    /**
     * A positive value makes the no-follow header's empty view wrap its content; zero or less
     * makes it fill the parent.
     */
    private int layoutMode = 1;

    /**
     * The list the base adapter holds after super(null) is passed back to its setNewData, so later
     * methods can add to mData directly.
     */
    public MicroBlogAdapter(Context context) {
        super(null);
        setHasStableIds(true);
        this.context = context;
        helper = new MicroBlogHelper();
        registerLayouts();
        super.setNewData(mData);
    }

    private void registerLayout(int type, int layout) {
        if (layoutIds == null) {
            layoutIds = new SparseIntArray();
        }
        layoutIds.put(type, layout);
    }

    private int getLayoutId(int type) {
        return layoutIds.get(type);
    }

    private void registerLayouts() {
        registerLayout(TYPE_FOLLOW_LABEL_HEADER, R.layout.micro_blog_follow_label_header);
        registerLayout(TYPE_NO_FOLLOW_HEADER, R.layout.micro_blog_no_follow_header);
        registerLayout(TYPE_ARTICLE, R.layout.circle_item_layout);
        registerLayout(TYPE_NO_DATA_HEADER, R.layout.view_home_no_data_header);
        registerLayout(TYPE_NO_SEARCH_RESULT, R.layout.view_home_no_data_search);
        registerLayout(TYPE_NETWORK_ERROR, R.layout.view_net_error);
        registerLayout(TYPE_COMMENT, R.layout.item_micro_blog_comments);
        registerLayout(TYPE_BOTTOM_COMMENT, R.layout.circle_item_bottom_comment);
    }

    public void setFragment(MicroBlogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A registered type uses its layout; an unregistered non-zero type passes viewType itself as
     * the layout resource id, and TYPE_NONE yields a null holder.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        if (getLayoutId(viewType) != 0) {
            holder = createBaseViewHolder(parent, getLayoutId(viewType));
        } else if (viewType != TYPE_NONE) {
            holder = super.createBaseViewHolder(parent, viewType);
        }
        return holder;
    }

    /**
     * Clear adapter data
     */
    public void clearData() {
        // The size is read before clearing so the removal notice covers every old row.
        if (mData != null) {
            int count = mData.size();
            mData.clear();
            notifyItemRangeRemoved(0, count);
        }
    }

    public void pauseVoice() {
        helper.pauseVoice();
    }

    /**
     * Remove network error header
     */
    public void removeEmptyHeader() {
        // Only a network-error placeholder at index 0 triggers this, and then the whole list is
        // cleared, not just that row.
        if (mData != null && mData.size() > 0) {
            ArticleVo item = mData.get(0);
            if (item != null && item instanceof AdapterItem && TYPE_NETWORK_ERROR == ((AdapterItem) item).getViewType()) {
                clearData();
            }
        }
    }

    /**
     * Insert the follow label header at the given position unless it is already there
     */
    public void addFollowLabel(int position) {
        // Inside the list, the header is inserted only if the item at position is not already a
        // follow label; otherwise position equal to size appends, and a larger value makes
        // List.add throw IndexOutOfBoundsException.
        if (mData != null && mData.size() > position) {
            ArticleVo item = mData.get(position);
            if (!(item instanceof AdapterItem) || TYPE_FOLLOW_LABEL_HEADER != ((AdapterItem) item).getViewType()) {
                mData.add(position, createItem(TYPE_FOLLOW_LABEL_HEADER));
                super.setNewData(mData);
            }
        } else {
            mData.add(position, createItem(TYPE_FOLLOW_LABEL_HEADER));
            super.setNewData(mData);
        }
    }

    /**
     * Refresh the stored article positions from the current data
     */
    public void refreshPositions() {
        AdapterItem item;
        ArticleVo article;
        int id = -1;
        // Every map value is cast to AdapterItem, and indexOf matches through ArticleVo.equals,
        // taking the first occurrence.
        for (Long key : articleMap.keySet()) {
            item = (AdapterItem) articleMap.get(key);
            article = item.getArticleVo();
            id = mData.indexOf(article);
            // Only found indexes are written; an article not found (-1) keeps its
            // previous stored position.
            if (id >= 0) {
                item.setArticlePosition(id);
            }
        }
    }

    /**
     * Out-of-range positions and null items take the base adapter's type, placeholders report
     * their stored type, and plain articles map by articleType, e.g. "COMMENT" gives 7 while null
     * or any other string gives 3.
     */
    @Override
    public int getItemViewType(int position) {
        int itemViewType = TYPE_NONE;
        if (-1 < position && position < mData.size()) {
            ArticleVo item = getItem(position);
            if (item == null) {
                itemViewType = super.getItemViewType(position);
            } else if (item instanceof AdapterItem) {
                itemViewType = ((AdapterItem) item).getViewType();
            } else {
                String type = item.getArticleType();
                if (!TextUtils.isEmpty(type)) {
                    if (ARTICLE_TYPE_COMMENT.equals(type)) {
                        itemViewType = TYPE_COMMENT;
                    } else {
                        itemViewType = TYPE_ARTICLE;
                    }
                } else {
                    itemViewType = TYPE_ARTICLE;
                }
            }
        } else {
            itemViewType = super.getItemViewType(position);
        }
        return itemViewType;
    }

    /**
     * Display network error page
     */
    public void showNetworkError() {
        // Clearing first leaves the error placeholder as the only row, at index 0, where
        // removeEmptyHeader looks for it.
        clearData();
        mData.add(createItem(TYPE_NETWORK_ERROR));
        super.setNewData(mData);
    }

    /**
     * Display empty page
     */
    public void showNoData() {
        // The placeholder is appended after any articles already present.
        int size = mData == null ? 0 : mData.size();
        if (size > 0) {
            ArticleVo item = mData.get(size - 1);
            // If the no-data placeholder is already last, it is kept and only rebound; nothing
            // is re-added.
            if (item instanceof AdapterItem && TYPE_NO_DATA_HEADER == ((AdapterItem) item).getViewType()) {
                notifyDataSetChanged();
                return;
            }
        }
        mData.add(size, createItem(TYPE_NO_DATA_HEADER));
        super.setNewData(mData);
    }

    /**
     * 显示没有搜索结果页面
     */
    public void showNoSearchResult() {
        // Replaces every row with one no-search-result placeholder; a null list leaves the adapter
        // untouched.
        if (mData == null) {
            return;
        }
        mData.clear();
        mData.add(0, createItem(TYPE_NO_SEARCH_RESULT));
        super.setNewData(mData);
    }

    /**
     * New data is appended to the current rows rather than replacing them, after a leading
     * network-error placeholder is cleared; e.g. 20 rows plus 10 new gives 30.
     */
    @Override
    public void setNewData(List<ArticleVo> data) {
        footerPosition = 0;
        removeEmptyHeader();
        mData.addAll(data);
        super.setNewData(mData);
    }

    /**
     * The position comes from the holder and the item is reread with getItem(posi) rather than
     * taken from data; the single MicroBlogHelper is reconfigured through chained setters on each
     * bind.
     */
    @Override
    protected void convert(BaseViewHolder helper, ArticleVo data) {
        int posi = helper.getAdapterPosition();
        int type = helper.getItemViewType();
        switch (type) {
            case TYPE_NO_DATA_HEADER: //empty
                helper.setText(R.id.none_data_tv, emptyHint + context.getResources().getString(R.string.none_micro_blog_string));
                break;

            case TYPE_NETWORK_ERROR: //network error
                helper.setVisible(R.id.earningdetail_network_error, true);
                break;

            case TYPE_COMMENT: //comments
                // this.helper is the shared MicroBlogHelper field; the bare helper is the view
                // holder parameter that shadows it.
                this.helper.setFragment(fragment).setHolder(helper).setContext(context).
                        setCurrentPosition(selectedPosition).
                        setVoiceView(voiceView).
                        setArticle(getItem(posi)).
                        setScene(MicroBlogHelper.ActionScene.MICRO_BLOG_HOME_COMMENT).bindComment();
                break;

            case TYPE_BOTTOM_COMMENT: //bottom comment
                this.helper.setFragment(fragment).setContext(context).setHolder(helper).
                        setArticle(getItem(posi)).bindBottomComment();
                break;

            case TYPE_ARTICLE: //article
                this.helper.setFragment(fragment).setContext(context).
                        setCurrentPosition(selectedPosition).
                        setVoiceView(voiceView).setExpanded(expanded).
                        setHolder(helper).setArticle(getItem(posi)).
                        setFooterPosition(footerPosition).
                        setShowDivider(showDivider).
                        setScene(MicroBlogHelper.ActionScene.MICRO_BLOG_HOME_LIST).bindArticle();
                break;

            case TYPE_FOLLOW_LABEL_HEADER: //followed header
                // Only articles bound after this header see the new footerPosition, so binding
                // order decides which value each article gets.
                footerPosition = posi + 1;
                break;

            case TYPE_NO_FOLLOW_HEADER:
                String hint = null;
                // A positive followCount selects one message, and zero or a negative count selects
                // the other.
                if (followCount > 0) {
                    hint = context.getResources().getString(R.string.none_follow_micro_blog_string);
                } else {
                    hint = context.getResources().getString(R.string.none_follow_number_string);
                }
                helper.setText(R.id.none_follow_tv, hint);
                RelativeLayout.LayoutParams params = null;
                if (layoutMode > 0) {
                    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                } else {
                    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                }
                View view = helper.getView(R.id.data_empty);
                view.setLayoutParams(params);
                break;

            case TYPE_NO_SEARCH_RESULT:
                helper.setText(R.id.none_data_tv_search, "没有找到匹配的微博");
                break;
        }
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    /**
     * Returns null for an id that moveArticle never cached.
     */
    public AdapterItem getArticleItem(long id) {
        return (AdapterItem) articleMap.get(id);
    }

    public AdapterItem createItem(int type) {
        AdapterItem item = new AdapterItem();
        item.setViewType(type);
        return item;
    }

    public void releaseVoice() {
        helper.releaseVoice();
    }

    public void setLayoutMode(int mode) {
        this.layoutMode = mode;
        notifyDataSetChanged();
    }

    /**
     * Stores the count for convert; if index 0 already holds a no-follow header it is only rebound
     * so the new count shows, otherwise one is inserted at the top.
     */
    public void showFollowHeader(int count) {
        this.followCount = count;
        if (mData.size() > 0) {
            ArticleVo item = mData.get(0);
            if (item instanceof AdapterItem && TYPE_NO_FOLLOW_HEADER == ((AdapterItem) item).getViewType()) {
                notifyDataSetChanged();
                return;
            }
        }
        mData.add(0, createItem(TYPE_NO_FOLLOW_HEADER));
        super.setNewData(mData);
    }

    /**
     * Stop the specified article's voice
     *
     * @param id article id
     */
    public void stopVoice(long id) {
        helper.stopVoice(id);
    }

    /**
     * helper is assigned in the constructor, so the helper's state is returned and the expanded
     * field is not read here.
     */
    public boolean isExpanded() {
        if (helper != null) {
            return helper.isExpanded();
        }
        return expanded;
    }

    /**
     * Reuses or creates the dragged article's bottom-comment item, cached with moveFromPosition,
     * optionally trims rows after the article, then inserts movedData followed by that item at
     * moveToPosition and realigns the cached positions.
     */
    public void moveArticle(List<ArticleVo> movedData, int moveFromPosition, int moveToPosition, boolean needDragViewRemoved, int dragViewNewPosition) {
        ArticleVo draggedVo = getItem(moveFromPosition);
        long id = draggedVo.getId();
        ArticleVo item = articleMap.get(id);
        if (item == null) {
            item = createItemWith(TYPE_BOTTOM_COMMENT, draggedVo, moveFromPosition);
            articleMap.put(id, item);
        }
        List<ArticleVo> replies = fragment.getReplies(id);
        int replyCount = replies == null ? 0 : replies.size();
        if (needDragViewRemoved) {
            // Worked example: articlePosition 4 gives startPosi 5; with replyId 3 and 25 replies,
            // 25 % 10 is 5 so pageSize is 3 and removeCount is 35, while 20 replies give pageSize
            // 2 and removeCount 25.
            int startPosi = ((AdapterItem) item).getArticlePosition() + 1;
            int replyId = fragment.findReplyPosition(id);
            int removeCount = -1;
            // removeCount is used as the start index of the removed range, not as a count.
            if (1 == replyId && dragViewNewPosition < 10) {
                removeCount = startPosi;
            } else {
                int pageSize = replyCount % 10 == 0 ? replyId - 1 : replyId;
                removeCount = startPosi + pageSize * 10;
            }
            // Continuing the example, dragViewNewPosition 40 gives endPosi 45, so rows 35 to 44
            // are cut from mData through the subList view.
            int endPosi = startPosi + dragViewNewPosition;
            if (endPosi > removeCount) {
                List<ArticleVo> sub = mData.subList(removeCount, endPosi);
                if (sub != null && sub.size() > 0) {
                    sub.clear();
                }
            }
        }
        // The item leaves its old row, is appended to the caller's movedData list, and the whole
        // block goes in at moveToPosition, so the item ends up right after the moved rows.
        mData.remove(item);
        movedData.add(item);
        mData.addAll(moveToPosition, movedData);
        if (replies != null) {
            // The item is also dropped from the fragment's reply list for this article.
            replies.remove(item);
        }

        notifyDataSetChanged();
        refreshPositions();
    }

    /**
     * Unlike removeArticle, the articleMap entry is kept and no change notification is sent here.
     */
    public void removeArticles(List<ArticleVo> removedData, long articleId) {
        mData.removeAll(removedData);
        ArticleVo item = articleMap.get(articleId);
        mData.remove(item);
        //Remove the article's bottom comment item from its cached replies
        List<ArticleVo> replies = fragment.getReplies(articleId);
        if (replies != null) {
            replies.remove(item);
        }
        refreshPositions();
    }

    public void removeArticle(ArticleVo vo) {
        if (vo == null) {
            return;
        }
        long id = vo.getId();
        ArticleVo item = articleMap.get(id);
        // Replies go first, then the cached bottom-comment item, then the article itself, and the
        // map entry is forgotten.
        List<ArticleVo> replies = fragment.getReplies(id);
        if (replies != null && replies.size() > 0) {
            mData.removeAll(replies);
        }
        mData.remove(item);
        articleMap.remove(id);
        mData.remove(vo);
        notifyDataSetChanged();
        refreshPositions();
    }

    public void setEmptyHint(String hint) {
        emptyHint = hint == null ? "" : hint;
        // Same as showNoData: a second call rebinds the existing placeholder instead of adding
        // another placeholder.
        int size = mData == null ? 0 : mData.size();
        if (size > 0) {
            ArticleVo item = mData.get(size - 1);
            if (item instanceof AdapterItem && TYPE_NO_DATA_HEADER == ((AdapterItem) item).getViewType()) {
                notifyDataSetChanged();
                return;
            }
        }
        mData.add(size, createItem(TYPE_NO_DATA_HEADER));
        super.setNewData(mData);
    }

    /**
     * Builds a placeholder linked to an article and its row; moveArticle uses it for the
     * bottom-comment row that convert binds with bindBottomComment.
     */
    public AdapterItem createItemWith(int type, ArticleVo vo, int position) {
        AdapterItem item = new AdapterItem();
        item.setViewType(type);
        item.setArticleVo(vo);
        item.setArticlePosition(position);
        return item;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setVoiceState(long id, boolean isOn) {
        if (helper == null) {
            return;
        }
        helper.setVoiceState(id, isOn);
    }

    public boolean isVoiceAvailable(long id) {
        return helper.isVoiceAvailable(id);
    }

    /**
     * Forgets the cached bottom-comment items but leaves their rows in mData.
     */
    public void clearItems() {
        articleMap.clear();
    }

    /**
     * Subclassing ArticleVo lets it sit in mData beside real articles; getItemViewType reads
     * viewType from it instead of articleType.
     */
    public class AdapterItem extends ArticleVo {
        private int viewType;

        private ArticleVo articleVo;

        /**
         * Row of the linked article in mData, kept current by refreshPositions; moveArticle treats
         * it plus one as the first row after the article.
         */
        private int articlePosition;

        public int getArticlePosition() {
            return articlePosition;
        }

        public ArticleVo getArticleVo() {
            return articleVo;
        }

        public int getViewType() {
            return viewType;
        }

        public void setArticlePosition(int articlePosition) {
            this.articlePosition = articlePosition;
        }

        public void setArticleVo(ArticleVo articleVo) {
            this.articleVo = articleVo;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }
    }

    /**
     * Ids equal positions, so an item's id changes whenever rows are inserted or removed above it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
