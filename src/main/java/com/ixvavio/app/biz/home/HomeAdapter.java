/*
 * Drives the home screen list, which is a single RecyclerView adapter whose first rows are fixed
 * header rows and whose later rows are articles. Each header row is a HomeItem carrying a view
 * type. getItemViewType reads that type, onCreateDefViewHolder maps it to a layout, and convert
 * sends it to one bind method. Setters such as setBannerData, setBusinessData, setHeadlines and
 * setUserVos store data in fields and often rebuild the header rows; the bind methods then read
 * those fields when the rows are shown. The banner view, the headline flipper and the active-list
 * adapter are kept from the last bind so their auto-play and data can be controlled later.
 * setFragment must run before any row binds, because most bind paths and click handlers
 * dereference the fragment.
 */
package com.ixvavio.app.biz.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.biz.discovery.news.detail.NewsWebViewActivity;
import com.ixvavio.app.biz.gold.GoldActivity;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.biz.shortvideo.ShortVideoActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.rn.RnLauncher;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.NetworkUtils;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.app.widget.view.VoiceView;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.ActivityVo;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.BannerVo;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessV2;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessVo;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;
import com.ixvavio.appserv.common.service.facade.model.vo.MsgVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;
import com.ixvavio.appserv.common.service.facade.model.vo.VillageVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页Adapter
 */
public class HomeAdapter extends BaseQuickAdapter<ArticleVo, BaseViewHolder> {

    /**
     * View types stored in HomeItem rows; convert binds types 0, 1, 2, 6, 9, 10 and 11, and
     * registerItemLayouts gives layouts to 0, 1, 5, 6, 9, 10 and 11.
     */
    public static final int TYPE_BLACKBOARD = 0;
    public static final int TYPE_BUSINESS = 1;
    public static final int TYPE_ACTIVE = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_NO_DATA = 5;
    public static final int TYPE_NET_ERROR = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_RECOM_BUSINESS = 9;
    public static final int TYPE_HEADLINE = 10;
    public static final int TYPE_11 = 11;

    public static final int OPERATING_FIRST = 0;
    public static final int OPERATING_SECOND = 1;
    public static final int OPERATING_THIRD = 2;
    public static final int OPERATING_FOURTH = 3;
    public static final int OPERATING_FIFTH = 4;
    public static final int OPERATING_SIXTH = 5;

    public static final int LATEST_NEWS_SPAN_COUNT = 3;
    /**
     * Activity codes that make a visitor log in before opening the activity;
     * initLoginRequiredCodes collects them and the active-list click handler checks against them.
     */
    public static final String ACTIVE_CODE_204 = "204";
    public static final String ACTIVE_CODE_103 = "103";
    public static final String ACTIVE_CODE_205 = "205";
    public static final String ACTIVE_CODE_306 = "306";
    public static final String ACTIVE_CODE_109 = "109";
    public static final String ACTIVE_CODE_206 = "206";
    public static final String COMMENT_CODE = "COMMENT";
    /**
     * Id given to the synthetic village banner in setBannerData; onPageSelected compares against
     * it to show the village bottom bar.
     */
    public static final long VILLAGE_BANNER_ID = -1000;
    /**
     * Passed to ConvenientBanner.startTurning as milliseconds, so the banner turns every six
     * seconds.
     */
    public static final long BANNER_INTERVAL = 6000;

    private Context context;
    private HomeFragment fragment;
    public int currentPosition = -1;

    /**
     * Set by setBusinessData; when true, the business grids notify their existing adapters instead
     * of creating new ones.
     */
    private boolean isBusinessRefresh;
    /**
     * Maps view type to layout resource, filled by registerItemLayouts; view types that were never
     * registered read back as 0.
     */
    private SparseIntArray layoutIds;
    private VillageVo village;
    private ImageView placeholderIcon;
    /**
     * Pages shown by the top banner, built by setBannerData; it may start with the village entry
     * or hold only the default entry.
     */
    private List<BannerVo> banners;
    private boolean hasMoreData;
    /**
     * Banner view from the most recent blackboard bind; the auto-play methods, getCurrentBanner
     * and setBannerData act on it.
     */
    private ConvenientBanner bannerView;
    private BusinessV2 businessV2;
    /**
     * Main business entries, trimmed to at most 15 by setBusinessData and shown five per row.
     */
    private List<BusinessVo> businessVos = new ArrayList<>();
    private List<BusinessVo> firstBusinessVos = new ArrayList<>();
    private List<ActivityVo> activities;
    private List<UserVo> userVos = new ArrayList<>();
    /**
     * Operating-position entries from setBanners; only the first two are shown, and only when the
     * list has at least two.
     */
    private List<BannerVo> bannerVos = new ArrayList<>();
    /**
     * Built once in the constructor from the ACTIVE_CODE constants.
     */
    private List<String> loginRequiredCodes;
    /**
     * Created on the first blackboard bind and reused afterwards, so it keeps the holder from that
     * first bind.
     */
    private BannerChangeListener bannerChangeListener;
    private String defaultBannerImage;

    private RelativeLayout operatingFirstLayout;
    private ImageView operatingFirstIcon;
    private TextView operatingFirstTitle;
    private TextView operatingFirstDesc;
    private RelativeLayout operatingSecondLayout;
    private ImageView operatingSecondIcon;
    private TextView operatingSecondTitle;
    private TextView operatingSecondDesc;

    /**
     * Headline flipper from the most recent headline bind; the start, stop, clear and visibility
     * methods work on it.
     */
    private ViewFlipper headlineFlipper;
    private List<MsgVo> headlines = new ArrayList<>();

    /**
     * Builds the adapter with only the header rows: layouts are registered first, because
     * rebuildItems adds the rows that onCreateDefViewHolder will look up.
     */
    public HomeAdapter(Context context) {
        super(null);
        setHasStableIds(true);
        this.context = context;
        registerItemLayouts();
        rebuildItems();
        initLoginRequiredCodes();
        // Calls the base setNewData directly, which skips this class's override that would clear
        // and rebuild the rows again.
        super.setNewData(mData);
    }

    /**
     * 其他业务广告轮播
     * @param holder holder
     */
    private void bindBlackboard(BaseViewHolder holder) {
        // Nothing is bound until setBannerData has produced at least one page.
        if (banners == null) {
            return;
        }
        if (banners.size() == 0) {
            return;
        }

        if (bannerChangeListener == null) {
            bannerChangeListener = new BannerChangeListener(holder);
        }

        // Reads the real page index from the previous banner view before the holder's view
        // replaces it, so a rebind can go back to the same page and restore the bottom bar.
        int index = -1;
        if (bannerView != null && bannerView.getViewPager() != null) {
            index = bannerView.getViewPager().getRealItem();
        }

        bannerView = holder.getView(R.id.home_banner_view);
        bannerView.setOnPageChangeListener(bannerChangeListener)
                .setPages(BannerImageHolder::new, banners)
                .setPageIndicator(new int[]{R.drawable.page_banner_indicator, R.drawable.page_banner_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Restores the page only when the old index still fits the current list; for example,
        // index 2 is dropped if the list has shrunk to two pages.
        if (index > -1 && index < banners.size()) {
            bannerChangeListener.onPageSelected(index);
            if (null != bannerView.getViewPager()) {
                bannerView.getViewPager().setCurrentItem(index);
            }
        }
        // With two or more pages the banner loops, shows its indicator, can be swiped and
        // auto-plays; with a single page all of these are switched off and a running auto-play is
        // stopped.
        if (banners.size() > 1) {
            bannerView.setPointViewVisible(true);
            bannerView.setCanLoop(true);
            bannerView.setManualPageable(true);

            if (!bannerView.isTurning()) {
                startBannerAutoPlay();
            }
        } else {
            bannerView.setPointViewVisible(false);
            bannerView.setCanLoop(false);
            bannerView.setManualPageable(false);
            if (bannerView.isTurning()) {
                stopBannerAutoPlay();
            }
        }

        holder.addOnClickListener(R.id.rl_blackboard);
    }

    /**
     * Ignores null or empty input, so an empty reply keeps the previous operating entries; the old
     * list's contents are cleared before the new list replaces it.
     */
    public void setBanners(List<BannerVo> bannerVos) {
        if (bannerVos == null || bannerVos.isEmpty()) {
            return;
        }
        if (this.bannerVos != null && this.bannerVos.size() > 0) {
            this.bannerVos.clear();
        }
        this.bannerVos = bannerVos;
        rebuildItems();
    }

    /**
     * Maps the banner view's current item onto banners and returns null when no banner has been
     * bound or the index is outside the list.
     */
    public BannerVo getCurrentBanner() {
        if (bannerView == null || banners == null) {
            return null;
        }
        int currentPosition = bannerView.getCurrentItem();
        if (currentPosition < 0 || currentPosition >= banners.size()) {
            return null;
        }
        return banners.get(currentPosition);
    }

    /**
     * Shows the village bottom bar only while the village page is selected, and hides it for any
     * other page.
     */
    public class BannerChangeListener implements ViewPager.OnPageChangeListener {

        private BaseViewHolder holder;

        public BannerChangeListener(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // An out-of-range position, or a page whose id is null or not VILLAGE_BANNER_ID,
            // leaves the bar unchanged or hides it; no exception is thrown.
            if (banners != null && position < banners.size()) {
                Long id = banners.get(position).getId();
                if (id != null && VILLAGE_BANNER_ID == id) {
                    bindBlackboardContent(holder);
                    holder.setVisible(R.id.rl_blackboard_bottom, true);
                } else {
                    // setGone with false sets the bar to GONE, so other banners take no space for
                    // it.
                    holder.setGone(R.id.rl_blackboard_bottom, false);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    public void setFragment(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 村广告版块内容
     * @param holder holder
     */
    private void bindBlackboardContent(BaseViewHolder holder) {
        if (village == null) {
            return;
        }
        ArticleVo articleVo = village.getArticleVo();
        if (articleVo == null) {
            return;
        }

        String content = articleVo.getTitle();
        String beautifulVillageTime = "";
        String gxName = "";
        TextView bb_content = holder.getView(R.id.tv_blackboard_content);
        if (!TextUtils.isEmpty(content) && bb_content != null) {
            bb_content.setText(content);
        }
        if (!TextUtils.isEmpty(articleVo.getDateTime())) {
            beautifulVillageTime = articleVo.getDateTime();
        }
        // Falls back to the prefix "xl:" plus the party id when no show name is set; for example,
        // party id 42 with an empty time gives "xl:42".
        if (!TextUtils.isEmpty(articleVo.getShowName())) {
            gxName = articleVo.getShowName();
        } else {
            gxName = "xl:" + articleVo.getPartyId();
        }
        TextView bb_sub_content = holder.getView(R.id.tv_blackboard_sub_content);
        if (bb_sub_content != null) {
            bb_sub_content.setText(gxName+beautifulVillageTime);
        }
        String type = articleVo.getArticleType();
        TextView tv_blackboard_type = holder.getView(R.id.tv_blackboard_type);
        if (!TextUtils.isEmpty(type) && tv_blackboard_type != null) {
            // Only FINANCE and GOVERNMENT set a label, ignoring case; any other type leaves the
            // text as it was.
            if ("FINANCE".equalsIgnoreCase(type)) {
                tv_blackboard_type.setText("财务公开");
            }
            if ("GOVERNMENT".equalsIgnoreCase(type)) {
                tv_blackboard_type.setText("政务公开");
            }
        }
    }

    /**
     * Builds the banner pages. The village image page is used only when the village group status
     * is "Y" and its article has images; otherwise the given list is used, and the default image
     * is used when that list is empty.
     */
    public void setBannerData(List<BannerVo> bannerVos) {
        int enableVillageBanner = 1;
        String status = "";
        List<BannerVo> newBanner = new ArrayList<>();
        String villageBannerPic = "";
        if (village != null) {
            GroupVo groupVo = village.getGroupVo();
            if (groupVo != null) {
                status = groupVo.getStatus();
            }
            ArticleVo articleVo = village.getArticleVo();
            if (articleVo != null) {
                // Only the first image of a semicolon-separated list is used; "a.jpg;b.jpg" gives
                // "a.jpg".
                String articleImgs = articleVo.getArticleImgs();
                if (!TextUtils.isEmpty(articleImgs)) {
                    if (articleImgs.contains(";")) {
                        String[] split = articleImgs.split(";");
                        if (split != null && split.length > 0) {
                            villageBannerPic = split[0];
                        } else {
                            villageBannerPic = articleImgs;
                        }
                    } else {
                        villageBannerPic = articleImgs;
                    }
                } else {
                    villageBannerPic = "";
                }
                // enableVillageBanner 0 means the village banner is used; it is reached only when
                // an article exists and the status is "Y", ignoring case.
                if (!TextUtils.isEmpty(status) && "Y".equalsIgnoreCase(status)) {
                    enableVillageBanner = 0;
                }
            }
        }

        if (enableVillageBanner != 0) {
            if (bannerVos != null) {
                // newBanner then refers to the caller's list, so the default or village entry
                // added below goes into that list itself.
                newBanner = bannerVos;
            }
            // The default page has id -999 and is added only when there are no server banners and
            // a default image has been set.
            if (newBanner.size() == 0 && !TextUtils.isEmpty(defaultBannerImage)) {
                BannerVo bannerVo = new BannerVo();
                bannerVo.setId(-999L);
                bannerVo.setBannerImage(defaultBannerImage);
                newBanner.add(bannerVo);
            }
        } else {
            if (bannerVos != null) {
                newBanner = bannerVos;
            }
            if (!TextUtils.isEmpty(villageBannerPic) && !TextUtils.isEmpty(status) && "Y".equalsIgnoreCase(status)) {
                BannerVo bannerVo = new BannerVo();
                bannerVo.setId(VILLAGE_BANNER_ID);
                bannerVo.setBannerImage(villageBannerPic);
                // The village page goes first, so it is the page shown at position 0.
                newBanner.add(0, bannerVo);
            }
        }
        this.banners = newBanner;
        // Before the first blackboard bind there is no banner view; the new list is then read when
        // the row binds.
        if (bannerView != null) {
            bannerView.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the users shown in the latest-news grid and rebuilds the header rows so the grid
     * binds again.
     */
    public void setUserVos(List<UserVo> userVos) {
        this.userVos = userVos;
        rebuildItems();
    }

    /**
     * Binds the three-column user grid and then the two operating slots in the same row; it needs
     * the fragment for its click listeners.
     */
    private void bindLatestNews(BaseViewHolder holder) {

        LinearLayout llBeautifulHometown = holder.getView(R.id.beautiful_hometown_ll);
        llBeautifulHometown.setOnClickListener(fragment.cityClickListener);

        RecyclerView recyclerView = holder.getView(R.id.latest_news_list);
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            // The grid is created once per view with scrolling off, so it scrolls with the outer
            // list; on later binds only the span count is set again.
            MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(context, 3);
            gridLayoutManager.setScrollEnabled(false);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setNestedScrollingEnabled(false);
        } else {
            if (this.userVos != null && this.userVos.size() > 0) {
                MyGridLayoutManager gridLayoutManager = (MyGridLayoutManager)recyclerView.getLayoutManager();
                gridLayoutManager.setSpanCount(3);
            }
        }
        // The adapter is replaced only when users exist, so an empty list leaves the previous grid
        // content.
        if (this.userVos != null && this.userVos.size() > 0) {
            LatestNewsAdapter businessListAdapter = new LatestNewsAdapter(fragment,this.userVos, fragment.userClickListener);
            recyclerView.setAdapter(businessListAdapter);
        }
        bindOperatingPositions(holder);
    }

    /**
     * Replaces every row, headers included, with one network-error row; removeNetErrorHeader later
     * clears it when data arrives.
     */
    public void showNetError() {
        clearItems();
        mData.add(createHomeItem(TYPE_NET_ERROR));
        super.setNewData(mData);
    }

    /**
     * Adds the no-data row after every existing row and hands the list back to the base adapter.
     */
    public void addNoDataHeader() {
        mData.add(mData.size(), createHomeItem(TYPE_NO_DATA));
        super.setNewData(mData);
    }

    private void initLoginRequiredCodes() {
        loginRequiredCodes = new ArrayList<>();
        // 需要登录的活动版块CODE
        loginRequiredCodes.add(ACTIVE_CODE_204);
        loginRequiredCodes.add(ACTIVE_CODE_205);
        loginRequiredCodes.add(ACTIVE_CODE_306);
        loginRequiredCodes.add(ACTIVE_CODE_103);
        loginRequiredCodes.add(ACTIVE_CODE_109);
        loginRequiredCodes.add(ACTIVE_CODE_206);
    }

    public VillageVo getVillage() {
        return village;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        rebuildItems();
    }

    /**
     * Does nothing until a blackboard row has been bound.
     */
    public void startBannerAutoPlay() {
        if (bannerView == null) {
            return;
        }
        bannerView.startTurning(BANNER_INTERVAL);
    }

    public void startHeadlineFlipping() {
        if (headlineFlipper == null) {
            return;
        }
        if (!headlineFlipper.isFlipping()) {
            headlineFlipper.startFlipping();
        }
    }

    public void stopBannerAutoPlay() {
        if (bannerView == null) {
            return;
        }
        bannerView.stopTurning();
    }

    /**
     * Stopping also removes the headline views, so bindHeadline must run again before flipping can
     * restart.
     */
    public void stopHeadlineFlipping() {
        if (headlineFlipper == null) {
            return;
        }
        if (headlineFlipper.isFlipping()) {
            headlineFlipper.stopFlipping();
            clearHeadline();
        }

    }

    /**
     * Header rows report their own view type; article rows and out-of-range positions fall back to
     * the base adapter's type.
     */
    @Override
    public int getItemViewType(int position) {
        if (-1 < position && position < mData.size()) {
            ArticleVo item = getItem(position);
            if (item == null) {
                return super.getItemViewType(position);
            }
            if (item instanceof HomeItem) {
                return ((HomeItem) item).getViewType();
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (getLayoutId(viewType) != 0) {
            return createBaseViewHolder(parent, getLayoutId(viewType));
        } else {
            return super.createBaseViewHolder(parent, viewType);
        }
    }

    /**
     * Ids equal positions, so with stable ids a row's id changes whenever rows before it are
     * inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns null when the list is null or the index is at or past its end; getFirstBusinessVo
     * and getUserVo follow the same rule.
     */
    public BusinessVo getBusinessVo(int position) {
        if (businessVos == null) {
            return null;
        }
        return businessVos.size() > position ? businessVos.get(position) : null;
    }

    public BusinessVo getFirstBusinessVo(int position) {
        if (firstBusinessVos == null) {
            return null;
        }
        return firstBusinessVos.size() > position ? firstBusinessVos.get(position) : null;
    }

    public UserVo getUserVo(int position) {
        if (userVos == null) {
            return null;
        }
        return userVos.size() > position ? userVos.get(position) : null;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleVo item) {
        int position = helper.getAdapterPosition();
        int itemType = helper.getItemViewType();
        switch (itemType) {
            case TYPE_BLACKBOARD:
                bindBlackboard(helper);
                break;

            case TYPE_BUSINESS:
                bindMainBusinessList(helper);
                break;

            case TYPE_RECOM_BUSINESS:
                bindBusinessList(helper);
                break;

            case TYPE_HEADLINE:
                bindHeadline(helper);
                break;

            case TYPE_11:
                bindLatestNews(helper);
                break;

            case TYPE_ACTIVE:
                bindActiveList(helper);
                break;

            case TYPE_NET_ERROR:
                helper.setVisible(R.id.earningdetail_network_error, true);
                break;

            default:
                break;
        }
    }

    /**
     * Binds the main business grid: five columns on first bind, later min(size, 5); for example,
     * three entries give three columns.
     */
    private void bindMainBusinessList(BaseViewHolder holder) {
        RecyclerView recyclerView = holder.getView(R.id.rv_main_business_list);
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
            recyclerView.setNestedScrollingEnabled(false);
        } else {
            if (businessVos != null && businessVos.size() > 0) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager)recyclerView.getLayoutManager();
                gridLayoutManager.setSpanCount(businessVos.size() < 5 ? businessVos.size() : 5);
            }
        }
        // When the data came in as a refresh and an adapter exists, that adapter is notified
        // instead of being replaced.
        if (isBusinessRefresh && null != recyclerView.getAdapter()) {
            recyclerView.getAdapter().notifyDataSetChanged();
        } else {
            // A new adapter is also built when the list is empty, unlike bindBusinessList, which
            // skips empty lists.
            MainBusinessAdapter businessListAdapter = new MainBusinessAdapter(fragment, businessVos, fragment.businessClickListener);
            recyclerView.setAdapter(businessListAdapter);
        }
    }

    /**
     * 常用业务
     * @param holder holder
     */
    private void bindBusinessList(BaseViewHolder holder) {
        RecyclerView recyclerView = holder.getView(R.id.recom_business_list);
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerView.setNestedScrollingEnabled(false);
        } else {
            if (firstBusinessVos != null && firstBusinessVos.size() > 0) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager)recyclerView.getLayoutManager();
                gridLayoutManager.setSpanCount(firstBusinessVos.size() < 2 ? firstBusinessVos.size() : 2);
            }
        }
        if (isBusinessRefresh && null != recyclerView.getAdapter()) {
            recyclerView.getAdapter().notifyDataSetChanged();
        } else {
            if (firstBusinessVos != null && !firstBusinessVos.isEmpty()) {
                FirstBusinessAdapter businessListAdapter = new FirstBusinessAdapter(fragment, firstBusinessVos, fragment.shortcutClickListener);
                recyclerView.setAdapter(businessListAdapter);
            }
        }
    }

    /**
     * Ignores null or empty input; otherwise rebuilds the header rows and stores the list that the
     * next headline bind reads.
     */
    public void setHeadlines(List<MsgVo> msgVos) {
        if (msgVos == null || msgVos.isEmpty()) {
            return;
        }
        rebuildItems();
        headlines = msgVos;
    }
    /**
     * Fills the flipper with one single-line TextView per headline that has a title; clearHeadline
     * runs first so a rebind does not add duplicates.
     */
    private void bindHeadline(BaseViewHolder holder) {
        headlineFlipper = holder.getView(R.id.home_headline_vf);
        if (headlineFlipper == null) {
            return;
        }
        clearHeadline();

        TextView tvHeadLine = holder.getView(R.id.xl_title);
        tvHeadLine.setText(Html.fromHtml(context.getString(R.string.xl_headline_news)));

        int headNum = 0;
        // Headlines that are null or have an empty title are skipped, so flipper children do not
        // line up with list indexes; each view keeps its own list index in position.
        for (headNum = 0; headNum < headlines.size(); headNum++) {
            if (headlines.get(headNum) != null && !TextUtils.isEmpty(headlines.get(headNum).getMsgTitle())) {
                TextView outerTv = new TextView(context);
                outerTv.setTextColor(context.getResources().getColor(R.color.makemoney_earningdetail));
                outerTv.setTextSize(14);
                outerTv.setSingleLine();
                outerTv.setGravity(Gravity.CENTER_VERTICAL);
                outerTv.setEllipsize(TextUtils.TruncateAt.END);
                outerTv.setText(headlines.get(headNum).getMsgTitle());
                headlineFlipper.addView(outerTv);

                int position = headNum;
                outerTv.setOnClickListener (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the news detail with the headline id only when the network is
                        // available and the tap is not a fast repeat; with no network a toast is
                        // shown instead.
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            if (!StringUtils.isFastClick()) {
                                Intent intent = new Intent(context, NewsWebViewActivity.class);
                                intent.putExtra("newsId", headlines.get(position).getId());
                                context.startActivity(intent);
                            }
                        } else {
                            ToastUtils.show(context, "网络连接已断开！");
                        }
                    }
                });
            }
            startHeadlineFlipping();
        }
    }

    /**
     * Returns true when the flipper was never bound or is not fully on screen;
     * getGlobalVisibleRect gives the visible part, and a width or height smaller than measured
     * counts as hidden.
     */
    protected boolean isHeadlineHidden() {
        boolean isHidden = false;
        if (headlineFlipper == null) {
            isHidden = true;
        } else {
            Rect r = new Rect();
            isHidden = headlineFlipper.getGlobalVisibleRect(r);
            // only a fully visible flipper counts as shown
            if (isHidden && (r.width() < headlineFlipper.getMeasuredWidth() || r.height() < headlineFlipper.getMeasuredHeight())) {
                isHidden = false;
            }
            isHidden = !isHidden;
        }
        return isHidden;
    }

    /**
     * Sets a horizontal layout manager on every bind, but creates the active adapter only once and
     * refreshes its data from activities.
     */
    private void bindActiveList(BaseViewHolder holder) {
        RecyclerView recyclerView = holder.getView(R.id.rv_more_active_list);
        if (recyclerView == null) {
            return;
        }
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        if (activeAdapter == null) {
            activeAdapter = new ActiveAdapter(R.layout.item_active,fragment);
            recyclerView.setAdapter(activeAdapter);
        }
        activeAdapter.setNewData(activities);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        activeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (null == activeAdapter) return;
                ActivityVo activityVo = activeAdapter.getItem(position);
                if (activityVo == null || fragment == null) return;
                String activeCode = activityVo.getActiveCode();
                // A visitor tapping an activity whose code needs login is sent to login; everyone
                // else has the position tracked and the activity URL opened by the fragment.
                if (!TextUtils.isEmpty(activeCode) && loginRequiredCodes.contains(activeCode) &&
                        UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                    LoginNavigator.startLogin(context, null);
                    return;
                }
                HomeBusinessHandler.HomeBusinessTracker.track(position);
                fragment.openHtmlLink(activityVo.getActivityUrl());
            }
        });
    }

    /**
     * Created on the first active-list bind and reused for later binds.
     */
    ActiveAdapter activeAdapter;
    public VoiceView voiceView;

    /**
     * Existing rows are cleared with a removal notification before the headers are re-added, and
     * the re-added headers are notified as inserted.
     */
    private List<ArticleVo> rebuildItems() {
        // The base adapter's list is reused when present, so clearItems notifies the removal
        // before the five header rows are added again.
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            clearItems();
        }

        // Fixed header order: blackboard, recommended business, main business, headline, new
        // authors with the operating positions. Articles from setNewData follow these five.
        mData.add(0, createHomeItem(TYPE_BLACKBOARD));
        mData.add(1, createHomeItem(TYPE_RECOM_BUSINESS));
        mData.add(2, createHomeItem(TYPE_BUSINESS));
        mData.add(3, createHomeItem(TYPE_HEADLINE));
        mData.add(4, createHomeItem(TYPE_11));
        // Notifies the inserted range, which is five rows here because the list was emptied just
        // before.
        notifyItemRangeInserted(0, mData.size());

        return mData;
    }

    /**
     * Compares consecutive header view types for the first two items only (indexes 0 to 2) and
     * returns true when the last pair checked differs by exactly 1. With the order rebuildItems
     * uses (0, 9, 1) the differences are 9 and -8, so it returns false and setNewData takes the
     * rebuild branch.
     */
    private boolean isTypesOrdered() {
        boolean ordered = false;
        if (mData == null) {
            ordered = false;
        } else {
            // only the first two items are checked
            for (int i = 0; i < mData.size() && i != 2; i++) {
                ArticleVo item = mData.get(i);
                if (item != null && item instanceof HomeItem) {
                    // A header in last position has no next item; the loop stops and the previous
                    // result stands.
                    if (i == mData.size() - 1) {
                        break;
                    }
                    ArticleVo nextItem = mData.get(i + 1);
                    if (nextItem != null && nextItem instanceof HomeItem) {
                        if ((((HomeItem) nextItem).getViewType() - ((HomeItem) item).getViewType()) == 1) {
                            ordered = true;
                        } else {
                            ordered = false;
                        }
                        continue;
                    }
                }
                // Reached when an item is not a header or is followed by a non-header; either case
                // marks the list as unordered.
                ordered = false;
            }
        }
        return ordered;
    }

    /**
     * Removes the headline child views only while the flipper is still attached to a parent.
     */
    public void clearHeadline() {
        if (headlineFlipper == null) {
            return;
        }
        if(((ViewGroup)headlineFlipper.getParent()) != null) {
            headlineFlipper.removeAllViews();
        }
    }

    /**
     * Notifies the removal of the old count after clearing, so RecyclerView removes exactly the
     * rows it had.
     */
    public void clearItems() {
        if (mData != null) {
            int originSize = mData.size();
            mData.clear();
            notifyItemRangeRemoved(0, originSize);
        }
    }

    /**
     * Adds a header of type at position unless the row there already has that type, then hands
     * data to the base adapter. A position past the end appends; for example, position 5 in a
     * three-row list inserts at 3. A null list becomes a new list holding only this header.
     */
    public void insertHeader(int type, int position, List<ArticleVo> data) {
        boolean insertFlag = true;
        if (data != null) {
            if (data.size() > position) {
                ArticleVo item = data.get(position);
                if (item != null && item instanceof HomeItem) {
                    if (type == ((HomeItem) item).getViewType()) {
                        insertFlag = false;
                    }
                }
            } else {
                position = data.size();
            }
        } else {
            data = new ArrayList<>();
            position = data.size();
        }
        if (insertFlag) {
            data.add(position, createHomeItem(type));
        }
        super.setNewData(data);
    }

    public HomeItem createHomeItem(int viewType) {
        HomeItem item = new HomeItem();
        item.setViewType(viewType);
        return item;
    }

    /**
     * Builds a header row that also carries an article and its index among the articles.
     */
    public HomeItem createHomeItem(int viewType, ArticleVo articleVo, int articlePosition) {
        HomeItem item = new HomeItem();
        item.setViewType(viewType);
        item.setArticleVo(articleVo);
        item.setArticlePosition(articlePosition);
        return item;
    }


    /**
     * Stores the village after removing a network-error row; the blackboard header is reinserted
     * only when position 0 is in the fragment's visible range, and when it is already there only
     * the data is handed back.
     */
    public void setVillage(VillageVo village) {
        removeNetErrorHeader();
        this.village = village;
        int[] range = fragment.getVisibleItemPositions();
        if (range[0] <= 0 && range[1] >= 0) {
            insertHeader(TYPE_BLACKBOARD, 0, mData);
        }
    }

    /**
     * Articles are appended after the header rows. Because isTypesOrdered is false for the usual
     * header order, the rows are normally cleared and rebuilt first, which also drops earlier
     * articles.
     */
    @Override
    public void setNewData(List<ArticleVo> data) {
        removeNetErrorHeader();
        boolean ordered = isTypesOrdered();
        if (ordered) {
            mData.addAll(data);
            notifyDataSetChanged();
            return;
        } else {
            clearItems();
            rebuildItems();
            mData.addAll(data);
            notifyDataSetChanged();
            return;
        }
    }

    /**
     * Only a network-error row in first position triggers clearing; the whole list is emptied, not
     * just that row.
     */
    public void removeNetErrorHeader() {
        if (mData != null) {
            if (mData.size() > 0) {
                ArticleVo item = mData.get(0);
                if (item != null && item instanceof HomeItem) {
                    if (TYPE_NET_ERROR == ((HomeItem) item).getViewType()) {
                        clearItems();
                    }
                }
            }
        }
    }

    /**
     * Empty URLs are ignored; otherwise the URL is passed both as the route and in the bundle
     * under "url".
     */
    public void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("url",url);

        PageRouter.open(context, bundle, url);
    }

    /**
     * 是否显示默认的banner
     */
    public boolean shouldShowDefaultBanner() {
        boolean showDedaultBanner = true;
        String villageBanStatus = "";
        String hairiSwStatus = "";
        if (village != null) {
            GroupVo groupVo = village.getGroupVo();
            if (groupVo != null) {
                villageBanStatus = groupVo.getStatus();
            }
            ArticleVo articleVo = village.getArticleVo();
            if (articleVo != null) {
                String articleImgs = articleVo.getArticleImgs();
                if (!TextUtils.isEmpty(articleImgs)) {
                    hairiSwStatus = "Y";
                }
                if (TextUtils.isEmpty(villageBanStatus) || !"Y".equalsIgnoreCase(villageBanStatus)) {
                    hairiSwStatus = "N";
                }
            }
        }
        if ("Y".equalsIgnoreCase(hairiSwStatus)) {
            showDedaultBanner = false;
        }
        if (banners != null && banners.size() > 0) {
            showDedaultBanner = false;
        }
        return showDedaultBanner;
    }

    public void setDefaultBannerImage(String imageUrl) {
        defaultBannerImage = imageUrl;
    }

    /**
     * Rebuilds the headers and stores the business data; businessV2 and its business list must be
     * non-null, since both are dereferenced.
     */
    public void setBusinessData(BusinessV2 businessV2, boolean isRefresh) {
        removeNetErrorHeader();
        rebuildItems();
        this.isBusinessRefresh = isRefresh;
        this.businessV2 = businessV2;
        this.businessVos = businessV2.getBusinessVos();
        this.firstBusinessVos = businessV2.getFirstBusinessVos();
        int size = this.businessVos.size();
        // Above 15 entries, indexes size-2 down to 14 are removed, so the first 14 and the last
        // entry remain; for example, 20 entries lose indexes 18 to 14 and keep 15.
        if (size > 15) {
            for (int i = size - 2; i > 13; i --) {
                this.businessVos.remove(i);
            }
        }
        int[] range = fragment.getVisibleItemPositions();
        // The business header is reinserted only when position 1 is in the fragment's visible
        // range; since rebuildItems already placed it at index 2, insertHeader normally just
        // resets the data.
        if (1 >= range[0] && 1 <= range[1]) {
            insertHeader(TYPE_BUSINESS, 2, mData);
        }
    }

    public View getBannerView() {
        return bannerView;
    }

    public List<BannerVo> getBanners() {
        return banners;
    }

    /**
     * Page holder for ConvenientBanner; each instance owns one full-size image view that UpdateUI
     * loads into.
     */
    public class BannerImageHolder implements Holder<BannerVo> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerVo data) {
            if (data == null) {
                return;
            }
            String bannerImage = data.getBannerImage();
            if (!TextUtils.isEmpty(bannerImage)) {
                com.bumptech.glide.Glide.with(fragment).load(bannerImage).placeholder(R.drawable.icon_my_station).crossFade().into(imageView);
            }
        }
    }

    /**
     * Only these view types get layouts; the others go through the base holder creation in
     * onCreateDefViewHolder.
     */
    private void registerItemLayouts() {
        putLayoutId(TYPE_BLACKBOARD, R.layout.home_item_blackboard);
        putLayoutId(TYPE_RECOM_BUSINESS, R.layout.home_recom_business);
        putLayoutId(TYPE_BUSINESS, R.layout.home_item_business);
        putLayoutId(TYPE_HEADLINE, R.layout.home_headline_layout);
        putLayoutId(TYPE_11, R.layout.home_latest_news);

        putLayoutId(TYPE_NO_DATA, R.layout.view_home_no_data_header);
        putLayoutId(TYPE_NET_ERROR, R.layout.view_net_error);

    }

    private void putLayoutId(int viewType, int layoutId) {
        if (layoutIds == null) {
            layoutIds = new SparseIntArray();
        }
        layoutIds.put(viewType, layoutId);
    }

    private int getLayoutId(int viewType) {
        return layoutIds.get(viewType);
    }

    /**
     * Marks a header row in the data list; the adapter reads its view type, and the three-argument
     * factory can also attach an article and its index.
     */
    public class HomeItem extends ArticleVo {

        private int viewType;
        private ArticleVo articleVo;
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
     * Binds the two operating slots from bannerVos, but only when it holds at least two entries;
     * otherwise the slot views are left as they were.
     */
    private void bindOperatingPositions(BaseViewHolder holder) {
        operatingFirstLayout = holder.getView(R.id.opear_pos_first);
        operatingSecondLayout = holder.getView(R.id.opear_pos_second);
        if (operatingFirstLayout == null) {
            return;
        }
        operatingFirstTitle = holder.getView(R.id.operaing_pos_title_first);
        operatingFirstDesc = holder.getView(R.id.operaing_pos_desc_first);
        operatingFirstIcon = holder.getView(R.id.operaing_pos_icon_first);
        operatingSecondTitle = holder.getView(R.id.operaing_pos_title_second);
        operatingSecondDesc = holder.getView(R.id.operaing_pos_desc_second);
        operatingSecondIcon = holder.getView(R.id.operaing_pos_icon_second);
        if (bannerVos.size() > 1) {
            if (bannerVos.get(0) != null) {
                BannerVo item = bannerVos.get(0);
                // Empty titles, descriptions or images hide their views; the views that are shown
                // get the entry's text or an image loaded through ImageLoader.
                operatingFirstIcon.setVisibility(View.VISIBLE);
                operatingFirstLayout.setClickable(true);

                if (!TextUtils.isEmpty(item.getBannerName())) {
                    operatingFirstTitle.setText(item.getBannerName());
                } else {
                    operatingFirstTitle.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getIntroduction())) {
                    operatingFirstDesc.setText(item.getIntroduction());
                } else {
                    operatingFirstDesc.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getBannerImage())) {
                    ImageLoader.getInstance().loadImage(fragment, item.getBannerImage(), R.drawable.icon_my_station, operatingFirstIcon);
                } else {
                    operatingFirstIcon.setVisibility(View.GONE);
                }

                operatingFirstLayout.setOnClickListener (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Fast repeat taps are ignored; missing fields become empty strings, so
                        // the switch on activeType never sees null.
                        if (StringUtils.isFastClick()) {
                            return;
                        }
                        if (item == null) {
                            return;
                        }
                        String isNeedLogin = !TextUtils.isEmpty(item.getNeedLogin()) ? item.getNeedLogin() : "";
                        String url = !TextUtils.isEmpty(item.getHrefUrl())? item.getHrefUrl() : "";
                        String activeType = !TextUtils.isEmpty(item.getActiveType()) ? item.getActiveType() : "";
                        switch (activeType) {
                            case "ACTIVE":
                                // For ACTIVE, RN and HTML, "Y" opens only after the fragment's
                                // visitor check returns false, "N" opens at once, and any other
                                // value opens nothing.
                                if ("Y".equals(isNeedLogin)) {
                                    if (!fragment.checkVisitorLogin()) {
                                        // For ACTIVE the href is read as a page code, not a URL,
                                        // by openOperatingPage.
                                        openOperatingPage(url);
                                    }

                                } else if ("N".equals(isNeedLogin)){
                                    openOperatingPage(url);
                                }
                                break;
                            case "RN":
                                if ("Y".equals(isNeedLogin)) {
                                    if (!fragment.checkVisitorLogin()) {
                                        RnLauncher.launch(context, url);
                                    }
                                } else if ("N".equals(isNeedLogin)) {
                                    RnLauncher.launch(context, url);
                                }
                                break;

                            case "HTML":
                                // 跳转到H5，如果需要登录，则跳转到登录页面
                                if ("Y".equals(isNeedLogin)) {
                                    if (!fragment.checkVisitorLogin()) {
                                        openUrl(url);
                                    }
                                } else if ("N".equals(isNeedLogin)){
                                    openUrl(url);
                                }
                                break;

                            default:
                                // Types other than ACTIVE, RN and HTML open the href as a URL with
                                // no login check.
                                openUrl(url);
                                break;
                        }
                    }
                });

            } else {
                operatingFirstTitle.setText("");
                operatingFirstDesc.setText("");
                operatingFirstIcon.setVisibility(View.GONE);
                operatingFirstLayout.setClickable(false);
            }
            if (bannerVos.get(1) != null) {
                BannerVo item = bannerVos.get(1);
                operatingSecondIcon.setVisibility(View.VISIBLE);
                // The second slot shows its entry, but a tap only shows a toast saying the feature
                // is closed.
                operatingSecondLayout.setClickable(false);

                if (!TextUtils.isEmpty(item.getBannerName())) {
                    operatingSecondTitle.setText(item.getBannerName());
                } else {
                    operatingSecondTitle.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getIntroduction())) {
                    operatingSecondDesc.setText(item.getIntroduction());
                } else {
                    operatingSecondDesc.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getBannerImage())) {
                    ImageLoader.getInstance().loadImage(fragment, item.getBannerImage(), R.drawable.icon_my_station, operatingSecondIcon);
                } else {
                    operatingSecondIcon.setVisibility(View.GONE);
                }
                operatingSecondLayout.setOnClickListener (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.show(context, "抱歉，该功能已关闭");
                    }
                });
            } else {
                operatingSecondTitle.setText("");
                operatingSecondDesc.setText("");
                operatingSecondIcon.setVisibility(View.GONE);
                operatingSecondLayout.setClickable(false);
            }
        }
    }


    /**
     * Opens a native page chosen by its code: STEP_GOLD also logs an analytics event before
     * opening, SHORT_VIDEO opens the video page, and other codes do nothing.
     */
    private void openOperatingPage(String type) {
        switch (type) {
            case "STEP_GOLD":
                AnalyticsUtils.onEvent(context, context.getString(R.string.um_homepageoperations_stepbystepgold_click_event));
                context.startActivity(GoldActivity.createIntent(context, null));
                break;

            case "SHORT_VIDEO":
                context.startActivity(ShortVideoActivity.createIntent(context, null));
                break;

            default:

                break;
        }
    }
}
