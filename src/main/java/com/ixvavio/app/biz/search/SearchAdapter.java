/*
 * Backs the mixed search results list. It shows section titles, "see more" and "no match" rows for
 * apps and microblog posts, app rows, posts, comments, and bottom-comment rows. Every row is an
 * ArticleVo. Synthetic rows are MicroBlogItem objects carrying an explicit view type, while real
 * posts are typed by articleType. Each view type maps to a layout in layoutIds. convert binds rows
 * by type and hands post and comment rows to one shared MicroBlogHelper, reconfigured on every
 * bind. articleById caches one bottom-comment item per article id, and the fragment supplies
 * comment lists. moveArticle and the remove methods use both to splice rows in mData.
 */
package com.ixvavio.app.biz.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.biz.microblog.MicroBlogAdapter;
import com.ixvavio.app.biz.microblog.MicroBlogHelper;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.app.widget.view.VoiceView;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchAdapter extends BaseQuickAdapter<ArticleVo, BaseViewHolder> {

    private Context context;
    private SearchFragment fragment;
    private MicroBlogHelper microBlogHelper;
    private SparseIntArray layoutIds;

    public static final int TYPE_APP_TITLE = 21;        //应用标题
    public static final int TYPE_WEIBO_TITLE = 22;      //微博标题
    public static final int TYPE_WEIBO_MORE = 24;      //查看更多微博
    public static final int TYPE_APP_MORE = 23;      //查看更多应用
    public static final int TYPE_WEIBO_EMPTY = 28;      //没有匹配的微博
    public static final int TYPE_APP_EMPTY = 27;      //没有匹配的应用
    public static final int TYPE_APP_ITEM = 25;      //APP item

    public static final int TYPE_ITEM = 3;
    public static final int TYPE_NO_DATA_HEADER = 5;       // 刷新没有数据
    public static final int TYPE_NET_ERROR = 6;            //刷新 网络错误
    public static final int TYPE_COMMENT = 7;              //刷新 评论
    public static final int TYPE_BOTTOM_COMMENT = 8;       //刷新 底部评论
    //占用0,1,2
    public static final int TYPE_UNUSED_0 = 0;
    public static final int TYPE_UNUSED_1 = 1;
    public static final int TYPE_UNUSED_2 = 2;

    public static final String COMMENT_TYPE = "COMMENT";

    /**
     * Passed to MicroBlogHelper as the current position when comment and post rows are bound.
     */
    public int selectedIndex = -1;

    private boolean expanded = false;
    /**
     * Set when the microblog title row is bound, to the row just after it. It is then passed to
     * each post row bound afterwards.
     */
    private int replyPosition = 0;
    private int headerCount = 0;
    public VoiceView voiceView;
    /**
     * Maps an article id to the TYPE_BOTTOM_COMMENT MicroBlogItem created in moveArticle. Readers
     * cast each value to MicroBlogItem.
     */
    private Map<Long, ArticleVo> articleById = new HashMap<>();

    public SearchAdapter(Context context, SearchFragment searchFragment, List data) {
        super(data);
        this.context = context;
        this.fragment = searchFragment;
        microBlogHelper = new MicroBlogHelper();
        registerLayouts();
        // This calls the base setNewData on purpose. The override here would append mData to
        // itself and double every row.
        super.setNewData(mData);
    }

    private void putLayoutId(int viewType, int itemLayoutId) {
        // The array is created lazily, and registerLayouts fills it in the constructor before any
        // lookup happens.
        if (layoutIds == null) {
            layoutIds = new SparseIntArray();
        }
        layoutIds.put(viewType, itemLayoutId);
    }

    private int getLayoutId(int viewType) {
        // SparseIntArray.get returns 0 for a type that was never registered. onCreateDefViewHolder
        // treats that 0 as "no layout".
        return layoutIds.get(viewType);
    }

    private void registerLayouts() {
        putLayoutId(TYPE_APP_TITLE, R.layout.search_item_apptitle);
        putLayoutId(TYPE_WEIBO_TITLE, R.layout.search_item_apptitle);
        putLayoutId(TYPE_APP_MORE, R.layout.search_item_title);
        putLayoutId(TYPE_WEIBO_MORE, R.layout.search_item_title);
        putLayoutId(TYPE_APP_ITEM, R.layout.search_app_item);
        putLayoutId(TYPE_APP_EMPTY, R.layout.search_item_title);
        putLayoutId(TYPE_WEIBO_EMPTY, R.layout.search_item_title);

        putLayoutId(TYPE_ITEM, R.layout.circle_item_layout);
        putLayoutId(TYPE_NO_DATA_HEADER, R.layout.view_home_no_data_header);
        putLayoutId(TYPE_NET_ERROR, R.layout.view_net_error);
        putLayoutId(TYPE_COMMENT, R.layout.item_micro_blog_comments);
        putLayoutId(TYPE_BOTTOM_COMMENT, R.layout.circle_item_bottom_comment);
    }

    public void setFragment(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    public void clearData() {
        if (mData != null) {
            // The count is taken before clear so the removal notice covers every old row.
            int count = mData.size();
            mData.clear();
            this.notifyItemRangeRemoved(0, count);
        }
    }

    /**
     * Subclasses ArticleVo so synthetic rows fit into the same list. Row data lives in its own
     * fields (view type, wrapped article or business, and position), not in the inherited article
     * fields.
     */
    public class MicroBlogItem extends ArticleVo {
        private int viewType;
        private ArticleVo articleVo;
        private int articlePosition;
        private BusinessVo businessVo;

        public void setBusinessVo(BusinessVo businessVo) {
            this.businessVo = businessVo;
        }

        public int getArticlePosition() {
            return articlePosition;
        }

        public ArticleVo getArticleVo() {
            return articleVo;
        }

        public BusinessVo getBusinessVo() {
            return businessVo;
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

    public void refreshCommentPositions() {
        for (long value : articleById.keySet()) {
            MicroBlogItem item = (MicroBlogItem) articleById.get(value);
            ArticleVo articleVo = item.getArticleVo();
            // A result above 0 is stored. That skips both a missing article (-1) and row 0, and
            // both leave the old position in place.
            int index = mData.indexOf(articleVo);
            if (index > 0) {
                item.setArticlePosition(index);
            }
        }
    }

    public void resetMicroBlog() {
        microBlogHelper.reset();
    }

    /**
     * 移除网络错误的item
     */
    public void removeErrorItem() {
        // Only row 0 is checked. The whole list is cleared when that row is a
        // MicroBlogItem of type TYPE_NET_ERROR.
        if (mData != null && mData.size() > 0) {
            ArticleVo articleVo = mData.get(0);
            if (articleVo != null && articleVo instanceof MicroBlogItem) {
                int viewType = ((MicroBlogItem) articleVo).getViewType();
                if (TYPE_NET_ERROR == viewType) {
                    // When row 0 is a net-error row, everything is cleared. That includes any rows
                    // after it.
                    clearData();
                }
            }
        }
    }

    public void resetMicroBlogState() {
        microBlogHelper.clear();
    }

    public void removeCommentById(long commentId) {
        microBlogHelper.remove(commentId);
    }

    public void updateMicroBlogState(long commentId, boolean selected) {
        // Only this MicroBlogHelper method guards against a null helper. The others call it
        // directly.
        if (microBlogHelper == null) return;
        microBlogHelper.setState(commentId, selected);
    }

    public boolean isMicroBlogState(long commentId) {
        return microBlogHelper.hasState(commentId);
    }


    public void showNetError() {
        clearData();
        mData.add(createHeaderItem(TYPE_NET_ERROR));
        // The base setNewData is used so the override does not remove the new error row and
        // re-append the list.
        super.setNewData(mData);
    }

    @Override
    public int getItemViewType(int position) {
        // A MicroBlogItem returns its stored type. A plain ArticleVo with articleType "COMMENT"
        // gives TYPE_COMMENT, and any other gives TYPE_ITEM. Out-of-range positions and null rows
        // fall back to the base class.
        if (-1 < position && position < mData.size()) {
            ArticleVo articleVo = getItem(position);
            if (articleVo == null) {
                return super.getItemViewType(position);
            }

            if (articleVo instanceof MicroBlogItem) {
                MicroBlogItem item = (MicroBlogItem) articleVo;
                return item.getViewType();
            }

            String articleType = articleVo.getArticleType();
            if (!TextUtils.isEmpty(articleType)) {
                //评论
                if (COMMENT_TYPE.equals(articleType)) {
                    return TYPE_COMMENT;
                }
            }

            //单条微博
            return TYPE_ITEM;
        }
        return super.getItemViewType(position);
    }


    public void addNoDataHeader() {
        // The no-data row is appended after any existing rows.
        mData.add(mData.size(), createHeaderItem(TYPE_NO_DATA_HEADER));
        super.setNewData(mData);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // A registered layout is inflated directly. Any other view type is passed through to the
        // base createBaseViewHolder unchanged.
        if (getLayoutId(viewType) != 0) {
            return createBaseViewHolder(parent, getLayoutId(viewType));
        } else {
            return super.createBaseViewHolder(parent, viewType);
        }
    }

    public MicroBlogItem createHeaderItem(int viewType) {
        MicroBlogItem item = new MicroBlogItem();
        item.setViewType(viewType);
        return item;
    }

    @Override
    public void setNewData(List<ArticleVo> items) {
        // This appends instead of replacing. For example, rows [A, B] plus setNewData([C]) give
        // [A, B, C]. A list whose row 0 is a net-error row is cleared first.
        removeErrorItem();
        mData.addAll(items);
        super.setNewData(mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleVo articleVo) {
        if (helper == null || articleVo == null) return;
        int position = helper.getAdapterPosition();
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case TYPE_APP_TITLE:
                helper.setVisible(R.id.top_margin,false);
                helper.setText(R.id.search_title,"应用");
                break;
            case TYPE_WEIBO_TITLE:
                helper.setVisible(R.id.top_margin,true);
                helper.setText(R.id.search_title,"微博");
                // For example, a title bound at adapter row 4 makes later post rows get
                // replyPosition 5.
                this.replyPosition = position + 1;
                break;
            case TYPE_APP_MORE:
                helper.setText(R.id.search_more,"查看更多应用");
                break;
            case TYPE_WEIBO_MORE:
                helper.setText(R.id.search_more,"查看更多微博");
                break;
            case TYPE_APP_EMPTY:
                helper.setText(R.id.search_more,"没有找到匹配的应用");
                break;
            case TYPE_WEIBO_EMPTY:
                helper.setText(R.id.search_more,"没有找到匹配的微博");
                break;
            case TYPE_APP_ITEM:
                if(articleVo instanceof MicroBlogItem){
                    MicroBlogItem microBlogItem = (MicroBlogItem) articleVo;
                    // Assumes the row came from createBusinessItem, so businessVo is set. The
                    // title is written only when the name is non-empty. The icon loads from its
                    // URL or falls back to the default head drawable.
                    if(!TextUtils.isEmpty(microBlogItem.getBusinessVo().getBusiName())){
                        helper.setText(R.id.tv_title,microBlogItem.getBusinessVo().getBusiName());
                    }
                    ImageView img_logo = helper.getView(R.id.img_logo);
                    if(!TextUtils.isEmpty(microBlogItem.getBusinessVo().getBusiIcon())){
                        ImageLoader.getInstance().loadImage(fragment,microBlogItem.getBusinessVo().getBusiIcon(),R.drawable.mine_default_head_icon,img_logo);
                    }else{
                        ImageLoader.getInstance().loadImage(fragment,R.drawable.mine_default_head_icon,img_logo);
                    }
                    img_logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                break;
            case TYPE_NET_ERROR:
                helper.setVisible(R.id.earningdetail_network_error, true);
                break;
            case TYPE_COMMENT://刷新 微博答复
                // The shared helper is re-pointed at this holder and row through chained setters
                // before binding. Each row type supplies its own set of options.
                microBlogHelper
                        .setFragment(fragment)
                        .setHolder(helper)
                        .setContext(mContext).setCurrentPosition(selectedIndex)
                        .setVoiceView(voiceView)
                        .setArticle(getItem(position))
                        .setScene(MicroBlogHelper.ActionScene.MICRO_BLOG_HOME_COMMENT)
                        .bindComment();
                break;
            case TYPE_BOTTOM_COMMENT://刷新 微博答复
                microBlogHelper
                        .setFragment(fragment)
                        .setContext(mContext)
                        .setHolder(helper)
                        .setArticle(getItem(position))
                        .bindBottomComment();
                break;
            case TYPE_ITEM:
                microBlogHelper
                        .setFragment(fragment)
                        .setContext(mContext).setCurrentPosition(selectedIndex)
                        .setVoiceView(voiceView)
                        .setExpanded(expanded)
                        .setHolder(helper)
                        .setArticle(getItem(position))
                        .setReplyPosition(this.replyPosition)
                        .setScene(MicroBlogHelper.ActionScene.MICRO_BLOG_HOME_LIST)
                        .bindArticle();
                break;
            default:
                break;
        }
    }

    public MicroBlogItem findItemById(long id) {
        // The cast holds because every value stored in articleById is a MicroBlogItem.
        return (MicroBlogItem) articleById.get(id);
    }

    public void removeArticle(List<ArticleVo> articleVos, long id) {
        // Removes the given rows and the cached bottom-comment item for the id, both from mData
        // and from the fragment's comment list. Then it recomputes cached positions. No change
        // notice is sent here.
        mData.removeAll(articleVos);
        ArticleVo articleVo = articleById.get(Long.valueOf(id));
        mData.remove(articleVo);
        List<ArticleVo> commentsList = fragment.getComments(id);
        if (commentsList != null) {
            commentsList.remove(articleVo);
        }
        refreshCommentPositions();
    }

    /**
     * Moves comment rows for the article at articlePosition to index. It first makes sure the
     * article has a cached bottom-comment item. It can trim comment rows past the loaded pages,
     * then appends the bottom item to articleVos and inserts that batch.
     */
    public void moveArticle(List<ArticleVo> articleVos, int articlePosition, int index, boolean needRemoveCache, int totalComments) {
        ArticleVo articleVo = getItem(articlePosition);
        long articleId = articleVo.getId();
        MicroBlogItem item = (MicroBlogItem) articleById.get(Long.valueOf(articleId));
        if (item == null) {
            item = createArticleItem(TYPE_BOTTOM_COMMENT, articleVo, articlePosition);
            articleById.put(articleId, item);
        }

        List<ArticleVo> commentsList = fragment.getComments(articleId);
        int listSize = commentsList == null ? 0 : commentsList.size();
        if (needRemoveCache) {
            // Comments start right after the article. With one page loaded and fewer than 10
            // comments in total, the cut starts at the first comment. Otherwise it starts after
            // the full pages of 10, and a list size that is a multiple of 10 drops one page.
            // Example: article at 3, so from is 4. Two pages with listSize 20 give one page, so
            // the cut starts at 14. With 25 comments, rows 14 to 28 go.
            int commentFromIndex = item.getArticlePosition() + 1;
            int currentPageCount = fragment.getCommentCount(articleId);
            int commentToIndex = 0;
            if (currentPageCount == 1 && totalComments < 10) {
                commentToIndex = commentFromIndex;
            } else {
                currentPageCount = listSize % 10 == 0 ? currentPageCount - 1 : currentPageCount;
                commentToIndex = commentFromIndex + currentPageCount * 10;
            }

            int commentsCount = commentFromIndex + totalComments;
            if (commentsCount > commentToIndex) {
                // subList is a view of mData, so clearing it removes those rows from mData itself.
                List<ArticleVo> commentVos = mData.subList(commentToIndex, commentsCount);
                if (commentVos != null && commentVos.size() > 0) {
                    commentVos.clear();
                }
            }
        }

        // The bottom item is taken out first so the insert does not duplicate it. Note that the
        // caller's articleVos list gains that item.
        mData.remove(item);
        articleVos.add(item);
        mData.addAll(index, articleVos);
        if (commentsList != null) {
            commentsList.remove(item);
        }
        notifyDataSetChanged();
        refreshCommentPositions();
    }

    /**
     * 删除微博，包括评论列表
     *
     * @param articleVo
     */
    public void removeItem(ArticleVo articleVo) {
        if (articleVo == null) return;

        long articleId = articleVo.getId();
        ArticleVo removeItem = articleById.get(Long.valueOf(articleId));
        List<ArticleVo> removeItems = fragment.getComments(articleId);
        //评论列表
        if (removeItems != null && removeItems.size() > 0) {
            mData.removeAll(removeItems);
        }
        //删除藏在本地缓存的Item
        mData.remove(removeItem);
        articleById.remove(articleId);
        //删除列表中的数据
        mData.remove(articleVo);
        // Comment rows, the cached bottom item, its cache entry and the article row are all gone
        // by this point. One full refresh follows, then positions are recomputed.
        notifyDataSetChanged();
        refreshCommentPositions();
    }

    public void clearCache() {
        articleById.clear();
    }

    public MicroBlogItem createArticleItem(int viewType, ArticleVo articleVo, int articlePosition) {
        MicroBlogItem item = new MicroBlogItem();
        item.setViewType(viewType);
        item.setArticleVo(articleVo);
        item.setArticlePosition(articlePosition);
        return item;
    }

    public MicroBlogItem createBusinessItem(int viewType,BusinessVo businessVo, int articlePosition) {
        MicroBlogItem item = new MicroBlogItem();
        item.setViewType(viewType);
        item.setBusinessVo(businessVo);
        item.setArticlePosition(articlePosition);
        return item;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a row's id changes whenever rows before it are added or
        // removed.
        return position;
    }
}
