/*
 * Shows an organization's article feed in a RecyclerView, with a looping notice carousel above it,
 * as the view side of an OrganizationCircleContract presenter. initView reads the org id and
 * OrganizeVo from the arguments, creates the presenter, asks for the first page and builds the
 * carousel. The presenter then calls back into showArticles, the load-more hooks and the toggle
 * and share methods, which change ArticleVo objects inside the adapter's list in place and redraw.
 * Item clicks record selectedPosition before opening detail screens, and EventBus events later use
 * that index, or one carried by the event, to patch or remove the item. A Handler advances the
 * carousel every 3 seconds; onResume re-arms it and onStop clears it and saves the page.
 */
package com.ixvavio.app.biz.mine.orginzation.concrete.OrganizationCircle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sina.weibo.sdk.WeiboAppManager;
import com.sina.weibo.sdk.auth.WbAppInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.circle.dynamic.DynamicActivity;
import com.ixvavio.app.biz.circlepublish.video.player.ShortVideoPlayerActivity;
import com.ixvavio.app.biz.discovery.news.detail.NewsWebViewActivity;
import com.ixvavio.app.biz.discovery.video.detail.VideoPlayerActivity;
import com.ixvavio.app.biz.home.HomeFragment;
import com.ixvavio.app.biz.imagezoom.ImageZoomActivity;
import com.ixvavio.app.biz.imagezoom.largepreview.LargeImageActivity;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.biz.mine.orginzation.announce.AnnounceActivity;
import com.ixvavio.app.biz.villageaffairs.detail.DynamicDetailActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.core.event.article.ActivityBackEvent;
import com.ixvavio.app.core.event.article.ArticleUpdateEvent;
import com.ixvavio.app.rn.RnLauncher;
import com.ixvavio.app.rn.XLRnActivity;
import com.ixvavio.app.utils.AudioPlayerManager.VoicePlayerManager;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.TextFormatUtils;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.ShareHelper;
import com.ixvavio.app.widget.view.SpeedScroller;
import com.ixvavio.app.widget.view.VoiceView;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeNoticeVo;
import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrganizationCircleFragment extends BaseFragment implements OrganizationCircleContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Subject type sent with the first load in initView; onLoadMoreRequested and onResume pass the
     * same value as a literal.
     */
    private static final String SUBJECT_TYPE = "SUBJECT";
    /**
     * Value of getIsDeleted that makes updateArticle drop the selected item from the list.
     */
    private static final String YES_FLAG = "Y";
    private static final String NO_FLAG = "N";
    private OrganizationCircleContract.Presenter presenter;

    @BindView(R.id.fragment_collect_rl_emptyview)
    RelativeLayout fragmentCollectRlEmptyview;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.relative_notice)
    RelativeLayout relativeNotice;

    @BindView(R.id.fragmet_collect_rv)
    RecyclerView rvOrganizationCircle;

    @BindView(R.id.iv_zero_data)
    ImageView ivZeroData;
    @BindView(R.id.tv_zero_data)
    TextView tvZeroData;

    /**
     * Null until the first showArticles call creates it; the load-more callbacks check for null
     * before touching it.
     */
    private OrganizationCircleAdapter adapter;
    private OrganizeVo organizeVo;
    private LoopPagerAdapter pagerAdapter;

    /**
     * Set by any ActivityBackEvent; the next onResume reloads the first page and clears it.
     */
    private boolean needsRefresh = false;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Installed into the pager through reflection so that each page change animates over 1000 ms
     * instead of the default duration.
     */
    private SpeedScroller speedScroller;
    /**
     * One inflated row per notice with a non-empty title, shared by pagerAdapter and the
     * auto-scroll handler; stays null until showNotices finds notices.
     */
    private List<View> noticeViews;
    private ShareAction shareAction;

    /**
     * Adapter index of the item last clicked or opened, or -1 when none is pending; updateArticle
     * consumes it and resets it to -1.
     */
    public int selectedPosition = -1;
    /**
     * Decimal string that Long.parseLong reads on every load; initView sets it from the "orginID"
     * argument and showNotices replaces it with organizeVo.getId().
     */
    private String orgId = "0";
    public static final String EXTRA_NOTICES = "notices";

    /**
     * Builds the adapter and wires load-more to this fragment on the first call only; each call
     * then hands the list to setNewData, which replaces what the adapter shows, so the list passed
     * must hold every item to display.
     */
    @Override
    public void showArticles(List<ArticleVo> articles) {
        if (adapter == null) {
            adapter = new OrganizationCircleAdapter(activity, this);
            adapter.setEnableLoadMore(true);
            adapter.setOnLoadMoreListener(this);
            rvOrganizationCircle.setAdapter(adapter);
        }
        adapter.setNewData(articles);
    }

    /**
     * Carousel page captured in onStop and restored with setCurrentItem the next time showNotices
     * builds the pager.
     */
    private int savedPageIndex = 0;

    @Override
    public void setEmptyVisible(boolean isConcern) {
        if (isConcern) {
            fragmentCollectRlEmptyview.setVisibility(View.VISIBLE);
            rvOrganizationCircle.setVisibility(View.GONE);
        } else {
            rvOrganizationCircle.setVisibility(View.VISIBLE);
            fragmentCollectRlEmptyview.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_organtion_circle;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rvOrganizationCircle.setLayoutManager(linearLayoutManager);
        rvOrganizationCircle.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Voice taps are handled here and never reach handleItemChildClick; the image_tag
                // tag holds the item's position. Tapping the item that is playing stops it;
                // tapping another stops the previous animation, records the new position and
                // plays, and the completion listener resets currentPosition to -1 and redraws so
                // the playing state clears.
                if (view.getId() == R.id.voice_vv && view instanceof VoiceView) {
                    VoiceView voiceView = (VoiceView) view;
                    int pos = (int) view.getTag(R.id.image_tag);
                    if (VoicePlayerManager.getInstance().isPlaying() && pos == OrganizationCircleFragment.this.adapter.currentPosition) {
                        voiceView.stopPlayback();
                        OrganizationCircleFragment.this.adapter.currentPosition = -1;
                    } else {
                        if (OrganizationCircleFragment.this.adapter.voiceView != null)
                            OrganizationCircleFragment.this.adapter.voiceView.stopAnimation();
                        OrganizationCircleFragment.this.adapter.currentPosition = (int) view.getTag(R.id.image_tag);
                        voiceView.playWithListener(player ->
                        {
                            OrganizationCircleFragment.this.adapter.currentPosition = -1;
                            OrganizationCircleFragment.this.adapter.notifyDataSetChanged();
                        });
                        OrganizationCircleFragment.this.adapter.voiceView = voiceView;
                    }
                    return;
                }
                // A null item ends the click; otherwise the position is remembered so a later
                // update event can find this item.
                ArticleVo articleVo = (ArticleVo) adapter.getItem(position);
                if (articleVo == null) {
                    return;
                }
                OrganizationCircleFragment.this.selectedPosition = position;
                handleItemChildClick(view, articleVo, position);
            }
        });

        // item 外部点击
        rvOrganizationCircle.addOnItemTouchListener(new OnItemClickListener() {
            // A tap on the item body opens the detail screen for a result with request code 17,
            // passing the article, its id and the position; items whose articleStatus is null do
            // nothing.
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter1, View view, int position) {
                selectedPosition = position;
                ArticleVo articleVo = (ArticleVo) adapter1.getData().get(position);
                if (articleVo.getArticleStatus() == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("PUBLISH_TYPE", "WEIBO");
                bundle.putLong("ARTICALID", articleVo.getId());
                bundle.putInt("position", selectedPosition);
                bundle.putSerializable(DynamicDetailActivity.ARTICLE_VO_EXTRA, articleVo);
                activity.startActivityForResult(DynamicDetailActivity.createIntent(activity, bundle), 17);
            }


        });
        // The arguments must carry "orginID" as a numeric string, because parseLong below and in
        // every later load uses it; the OrganizeVo under EXTRA_NOTICES may be absent, and then the
        // banner is hidden.
        Bundle bundle = getArguments();
        orgId = bundle.getString("orginID");
        organizeVo = (OrganizeVo) bundle.getSerializable(EXTRA_NOTICES);
        presenter = new OrganizationCirclePresenter(activity, this);
        // First page: -1 plus the refresh flag true; later pages come from onLoadMoreRequested
        // with false.
        presenter.loadArticles(-1, Long.parseLong(orgId), SUBJECT_TYPE, true);
        showNotices(organizeVo);

        initListeners();

    }

    private int currentPage = 0;
    private Boolean isManager = false;

    /**
     * Hides the banner when there are no notices; otherwise it takes orgId and isManager from
     * organizeVo, inflates a row for each titled notice and starts the looping pager at the saved
     * page. For example, three notices where one has a blank title give two rows. The speed
     * scroller and auto-scroll start only when more than one notice exists.
     */
    public void showNotices(OrganizeVo organizeVo) {
        if (organizeVo == null || organizeVo.getNotices() == null || organizeVo.getNotices().size() <= 0) {
            relativeNotice.setVisibility(View.GONE);
        } else {
            orgId = organizeVo.getId() + "";
            isManager = organizeVo.getIsManager();
            noticeViews = new ArrayList<>();

            for (OrganizeNoticeVo organizeNoticeVo : organizeVo.getNotices()) {
                if (!TextUtils.isEmpty(organizeNoticeVo.getTitle())) {
                    View view = getActivity().getLayoutInflater().inflate(R.layout.item_auto_poll, null);
                    TextView textView = (TextView) view.findViewById(R.id.tv_content);
                    textView.setText(organizeNoticeVo.getTitle());
                    noticeViews.add(view);
                }
            }
            // With every title blank, noticeViews is empty and getCount returns 0, so the pager
            // shows no page.
            pagerAdapter = new LoopPagerAdapter(noticeViews);
            viewpager.setAdapter(pagerAdapter);
            viewpager.setCurrentItem(savedPageIndex);
            // This counts notices, blank-titled ones included, not the inflated rows.
            if (organizeVo.getNotices().size() > 1) {
                try {
                    relativeNotice.setVisibility(View.VISIBLE);
                    // 通过反射替换 ViewPager 的滚动器以控制切换速度
                    Field mScroller = ViewPager.class.getDeclaredField("mScroller");
                    mScroller.setAccessible(true);
                    speedScroller = new SpeedScroller(viewpager.getContext(), new LinearInterpolator());
                    mScroller.set(viewpager, speedScroller);
                    speedScroller.setScrollDuration(1000);
                } catch (Exception e) {
                    relativeNotice.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                // The first tick is posted after 3000 ms; handleMessage then re-posts itself to
                // keep the carousel moving.
                if (autoScrollHandler != null)
                    autoScrollHandler.sendEmptyMessageDelayed(1, 3000);
            }
            relativeNotice.setVisibility(View.VISIBLE);
        }
    }

    public void initListeners() {
        // Any ACTION_DOWN on the pager opens the announcement screen with the org id and manager
        // flag; returning false leaves the event to the ViewPager, so swiping still works.
        viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Bundle bundle = new Bundle();
                        bundle.putString("orginID", orgId);
                        bundle.putBoolean("isManager", isManager);
                        getActivity().startActivity(AnnounceActivity.createIntent(getActivity(), bundle));
                        break;
                }
                return false;
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores the raw pager index, not the index modulo the row count, so the handler
                // continues from wherever the user swiped.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        if (noticeViews != null && noticeViews.size() > 0) {
                        }
                        break;
                }
            }
        });

        // Closing only hides the banner; pending auto-scroll messages are not removed here.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relativeNotice.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Copies only the non-null counters from the returned article onto the list item at
     * selectedPosition, changing it in place. Praise and collect fields are copied only as pairs,
     * when both values of a pair are non-null. For example, with selectedPosition 2 and a detail
     * whose replyCount is 5 and other fields null, item 2 gets replyCount 5 and keeps the rest.
     * Once an item is found, selectedPosition goes back to -1.
     */
    public void updateArticle(ArticleVo articleVODetail) {
        if (articleVODetail == null) {
            return;
        }
        if (selectedPosition == -1) {
            return;
        }
        List<ArticleVo> list = adapter.getData();
        if (list == null || list.isEmpty()) {
            return;
        }
        // selectedPosition must still be a valid index into the current list, which holds as long
        // as it came from a click on this adapter.
        ArticleVo articleVo = list.get(selectedPosition);
        // A deleted flag of "Y" removes the row and returns before any counters are copied.
        if (articleVODetail.getIsDeleted() != null) {
            if (YES_FLAG.equals(articleVODetail.getIsDeleted())) {
                adapter.remove(selectedPosition);
                selectedPosition = -1;
                return;
            }
        }
        if (articleVODetail.getReplyCount() != null) {
            articleVo.setReplyCount(articleVODetail.getReplyCount());
        }
        if (articleVODetail.getArticleStatus() != null && articleVODetail.getPraiseCount() != null) {
            articleVo.setArticleStatus(articleVODetail.getArticleStatus());
            articleVo.setPraiseCount(articleVODetail.getPraiseCount());
        }
        if (articleVODetail.getShareCount() != null) {
            articleVo.setShareCount(articleVODetail.getShareCount());
        }
        if (articleVODetail.getIsCollect() != null && articleVODetail.getCollectCount() != null) {
            articleVo.setIsCollect(articleVODetail.getIsCollect());
            articleVo.setCollectCount(articleVODetail.getCollectCount());
        }
        adapter.notifyDataSetChanged();
        selectedPosition = -1;
    }

    /**
     * Fakes an endless carousel: Integer.MAX_VALUE pages map onto the real rows by modulo, so with
     * 3 rows page 7 shows row 7 % 3 = 1. Each row serves every page mapped to it, which is why
     * instantiateItem detaches it from any current parent before adding it to the container.
     */
    private class LoopPagerAdapter<T extends View> extends PagerAdapter {
        private List<T> items;

        public LoopPagerAdapter(List<T> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.isEmpty() ? 0 : Integer.MAX_VALUE; //返回很大的值,使用户看不到边界
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page objects are the row views themselves, so identity comparison is enough.
            return object == view;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            position %= items.size();
            if (position < 0) {
                position = items.size() + position;//处理负数下标
            }
            ViewParent viewParent = items.get(position).getParent();
            if (viewParent != null) {
                ViewGroup parent = (ViewGroup) viewParent;
                parent.removeView(items.get(position));
            }
            container.addView(items.get(position));
            return items.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

    }

    /**
     * The bundle should hold "orginID" and, optionally, the OrganizeVo under EXTRA_NOTICES; both
     * are read in initView.
     */
    public static OrganizationCircleFragment newInstance(Bundle bundle) {
        OrganizationCircleFragment organizationCircleFragment = new OrganizationCircleFragment();
        organizationCircleFragment.setArguments(bundle);
        return organizationCircleFragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackActivity(ActivityBackEvent activityBackEvent) {
        if (activityBackEvent != null) {
            needsRefresh = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackCommentActivity(ArticleUpdateEvent updateEvent) {
        if (updateEvent != null && updateEvent.getArticle() != null) {
            // The position carried by the event replaces the one saved at click time, when it
            // points at this list's copy of the same article.
            if (!updateEvent.isFor(adapter == null ? null : adapter.getData())) return;
            selectedPosition = updateEvent.getPosition();
            updateArticle(updateEvent.getArticle());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (1 == presenter.getLoadStatus()) {
            return;
        }

        presenter.loadArticles(-1, Long.parseLong(orgId), "SUBJECT", false);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            presenter.loadArticles(-1, Long.parseLong(orgId), "SUBJECT", true);
            needsRefresh = false;
        }
        if (autoScrollHandler != null && noticeViews != null && organizeVo != null && organizeVo.getNotices() != null && organizeVo.getNotices().size() > 1) {
            autoScrollHandler.removeMessages(1);
            autoScrollHandler.sendEmptyMessageDelayed(1, 3000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        savedPageIndex = currentPage;
        if (autoScrollHandler != null) {
            autoScrollHandler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLoadMoreComplete() {
        if (adapter != null) {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreEnd() {
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMoreFail() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void setPresenter(OrganizationCircleContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void togglePraise(ArticleVo article, int position) {
        if (article == null || article.getArticleStatus() == null) {
            return;
        }
        if ("Y".equals(article.getArticleStatus())) {
            article.setArticleStatus("N");
            if (article.getPraiseCount() > 0) {
                article.setPraiseCount(article.getPraiseCount() - 1);
            }
        } else if ("N".equals(article.getArticleStatus())) {
            article.setArticleStatus("Y");
            // 赞+1
            article.setPraiseCount(article.getPraiseCount() + 1);
        }

        adapter.notifyDataSetChanged();
    }

    private final String recruitmentUrlPrefix = "NATIVE:RECRUITMENT";
    private final String shareNewsUrlPrefix = "NATIVE:SHARENEWS";

    @Override
    public void handleItemChildClick(View view, ArticleVo articleVo, int position) {
        if (articleVo == null || view == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.llyt_personalinfor: {  // 个人信息
                selectedPosition = position;
                Bundle bundle = new Bundle();
                bundle.putSerializable(DynamicDetailActivity.ARTICLE_VO_EXTRA, articleVo);
                bundle.putString("PUBLISH_TYPE", "SUBJECT");
                bundle.putInt("position", position);
                activity.startActivity(DynamicDetailActivity.createIntent(activity, bundle));
            }
            break;
            case R.id.item_user_comment_ll: {  // 评论
                selectedPosition = position;
                Bundle bundle = new Bundle();
                bundle.putSerializable(DynamicActivity.articleVoKey, articleVo);
                bundle.putString("PUBLISH_TYPE", "SUBJECT");
                bundle.putInt("position", position);
                activity.startActivity(DynamicDetailActivity.createIntent(activity, bundle));
            }
            break;
            case R.id.item_user_collect_ll:  //点击收藏
                // Visitors are sent to login with FROM_TYPE "CircleFragment"; for others the
                // presenter changes the collect state, and the counts change only when it calls
                // back toggleCollect.
                if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                    Bundle loginBundle = new Bundle();
                    loginBundle.putString("FROM_TYPE", "CircleFragment");
                    LoginNavigator.startLogin(activity, loginBundle);
                } else {
                    view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_live));
                    if (articleVo.getId() != null && articleVo.getIsCollect() != null) {
                        if ("Y".equals(articleVo.getIsCollect())) {
                            // 取消收藏
                            presenter.cancelCollect(articleVo);
                        } else if ("N".equals(articleVo.getIsCollect())) {
                            presenter.collect(articleVo);
                        }
                    }
                }
                break;
            case R.id.item_user_live_ll:  //点击赞
                // Same visitor check as collecting; for others the presenter gets the article and
                // its position and handles the praise.
                if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                    Bundle loginBundle = new Bundle();
                    loginBundle.putString("FROM_TYPE", "CircleFragment");
                    LoginNavigator.startLogin(activity, loginBundle);
                } else {
                    view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_live));
                    if (articleVo.getId() != null) {
                        presenter.praise(articleVo, position);
                    }
                }
                break;
            case R.id.item_user_content_image_iv: // 图片
                // Only the single articleImgs value is passed, and the zoom view opens it at index
                // "0".
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(articleVo.getArticleImgs());
                Bundle bundle = new Bundle();
                bundle.putString(ImageZoomActivity.KEY_POSITION, "0");
                bundle.putStringArrayList(ImageZoomActivity.KEY_IMAGE_LIST, arrayList);
                ImageZoomActivity.start(activity, view, bundle);
                break;
            case R.id.item_user_content_long_image_iv:  // 长图模式
                Bundle longImageBundle1 = new Bundle();
                longImageBundle1.putString("image_url", articleVo.getArticleImgs());
                startActivity(LargeImageActivity.newIntent(activity, longImageBundle1));
                break;
            case R.id.item_user_content_headline_ll:  // 链接
                // shareUrl values containing "NATIVE:RECRUITMENT" open the React Native
                // recruitment detail, values containing "NATIVE:SHARENEWS" open the news web view,
                // and any other value goes to PageRouter. The id is the third colon-separated
                // field, so "NATIVE:SHARENEWS:42" splits into NATIVE, SHARENEWS and 42, giving 42.
                // A missing or non-numeric field leaves -1 after the error is logged.
                String shareUrl = articleVo.getShareUrl();
                if (TextUtils.isEmpty(shareUrl)) {
                    return;
                }
                if (shareUrl.contains(recruitmentUrlPrefix)) {
                    long id = -1;
                    String[] array = shareUrl.split(":");
                    if (array.length > 2) {
                        try {
                            id = Long.parseLong(array[2]);
                        } catch (Exception e) {
                            com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
                        }
                    }
                    Map<String, Object> rnParams = new HashMap<>();
                    rnParams.put("id", id);
                    rnParams.put("goBack", true);
                    rnParams.put("articleType", "ARTICLE");
                    Intent recruitmentIntent = XLRnActivity.createIntent(activity, RnLauncher.buildParams("recruit", "RecruitmentDetail", rnParams));
                    startActivity(recruitmentIntent);
                } else if (shareUrl.contains(shareNewsUrlPrefix)) {
                    long id = -1;
                    String[] array = shareUrl.split(":");
                    if (array.length > 2) {
                        try {
                            id = Long.parseLong(array[2]);
                        } catch (Exception e) {
                            com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
                        }
                    }
                    Intent intent = new Intent(activity, NewsWebViewActivity.class);
                    intent.putExtra("newsId", id);
                    startActivity(intent);
                } else {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("url", shareUrl);
                    PageRouter.open(activity, bundle1, shareUrl);
                }
                break;
            case R.id.item_user_content_video_fl:  // 视频
                // URLs containing "NATIVE:SHAREVIDEO" go to the full video player with the whole
                // string; anything else plays the article's videoUrl in the short video player.
                String data = articleVo.getShareUrl();
                if (!TextUtils.isEmpty(data) && data.contains("NATIVE:SHAREVIDEO")) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("SHARE_VIDEO_URL", data);
                    startActivity(VideoPlayerActivity.newIntent(activity, bundle1));
                } else {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("crop_path", articleVo.getVideoUrl());
                    startActivity(ShortVideoPlayerActivity.createIntent(activity, bundle2));
                }
                break;
            case R.id.item_user_share_ll:  // 分享
                // Articles without an id are not shared; the presenter fetches the share info and
                // calls back shareArticle.
                if (null == articleVo || null == articleVo.getId()) {
                    return;
                }
                presenter.share(articleVo);
                break;
        }


    }

    @Override
    public void toggleCollect(ArticleVo article) {
        if (article == null || article.getIsCollect() == null) {
            return;
        }
        if ("Y".equals(article.getIsCollect())) {
            article.setIsCollect("N");
            if (article.getCollectCount() > 0) {
                article.setCollectCount(article.getCollectCount() - 1);
                // 显示取消收藏
                ToastUtils.show(activity, getString(R.string.circle_collect_cancel));
            }
        } else if ("N".equals(article.getIsCollect())) {
            article.setIsCollect("Y");
            // 收藏+1
            article.setCollectCount(article.getCollectCount() + 1);
            // 收藏成功
            ToastUtils.show(activity, activity.getResources().getString(R.string.circle_collect_success));
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void shareArticle(final WechatShareInfo data, final ArticleVo article) {
        if (!TextUtils.isEmpty(data.getUrl()) && !TextUtils.isEmpty(data.getTitle()) && !TextUtils.isEmpty(data.getContent())
                && article != null && article.getId() != null) {
            final UMImage image = StringUtils.isEmpty((CharSequence) data.getTitieImg()) ? new UMImage(activity, R.mipmap.ic_launcher) : new UMImage(activity, data.getTitieImg());

            final ShareHelper shareHelper = new ShareHelper();
            shareAction = shareHelper.openShareBoard(getActivity(), new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    LogUtils.log("plat", "platform" + share_media);
                    ToastUtils.show(activity, "分享成功");
                    presenter.reportShare(article);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    // A message from the helper is passed to onShareError. Otherwise the toast
                    // shows the exception text after its last full-width colon, or the whole text
                    // when there is none, since lastIndexOf returns -1 and the substring starts at
                    // 0.
                    String cloudInfo = shareHelper.getErrorMessage(share_media, throwable);
                    if (!TextUtils.isEmpty(cloudInfo)) {
                        onShareError(cloudInfo);
                        return;
                    }
                    String errorMsg = throwable.getMessage();
                    if (!StringUtils.isEmpty((CharSequence) errorMsg)) {
                        ToastUtils.show(activity, errorMsg.substring(errorMsg.lastIndexOf("：") + 1, errorMsg.length()));
                    } else {
                        ToastUtils.show(activity, "分享失败");
                    }
                    if (throwable != null) {
                        LogUtils.log("throw", "throw:" + throwable.getMessage());
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {

                }
            }, (platform, snsPlatform) -> {
                // WeChat moments and QZone get only a title: the article title for BROADCAST,
                // FINANCE and GOVERNMENT types, otherwise the article body, falling back to the
                // default circle content. An empty articleType keeps the share info title there,
                // and the description stays a single space. Other platforms get the share info
                // title, or a fixed default, plus a description chosen the same way, formatted
                // through TextFormatUtils or replaced by the default content when empty.
                String shareTitle = data.getTitle();
                String shareContent = " ";
                String shareUrl = data.getUrl();
                String articleType = article.getArticleType();

                if (SHARE_MEDIA.WEIXIN_CIRCLE == snsPlatform ||
                        SHARE_MEDIA.QZONE == snsPlatform) {
                    if (!TextUtils.isEmpty(articleType)) {
                        shareTitle = "BROADCAST".equalsIgnoreCase(articleType)
                                || "FINANCE".equalsIgnoreCase(articleType)
                                || "GOVERNMENT".equalsIgnoreCase(articleType)
                                ? article.getTitle() : article.getArticle();
                        if (TextUtils.isEmpty(shareTitle)) {
                            shareTitle = HomeFragment.defaultShareCircleContent;
                        }
                    }
                } else {
                    shareTitle = TextUtils.isEmpty(shareTitle) ? "来自示例app的分享" : shareTitle;
                    String content;
                    if (!TextUtils.isEmpty(articleType)) {
                        content = "BROADCAST".equalsIgnoreCase(articleType)
                                || "FINANCE".equalsIgnoreCase(articleType)
                                || "GOVERNMENT".equalsIgnoreCase(articleType)
                                ? article.getTitle() : article.getArticle();
                    } else {
                        content = article.getArticle();
                    }
                    if (TextUtils.isEmpty(content)) {
                        content = HomeFragment.defaultShareContent;
                    } else {
                        content = TextFormatUtils.format(content);
                    }

                    shareContent = content;

                }

                // On Weibo, when no valid Weibo app is found, the text plus URL and the image are
                // shared as plain content instead of a web card, and the method returns.
                if (SHARE_MEDIA.SINA == snsPlatform) {
                    WbAppInfo info = WeiboAppManager.getInstance(activity).getWbAppInfo();
                    if (info == null || !info.isLegal()) {
                        ShareContent shareContentObj = new ShareContent();
                        shareContentObj.mText = shareContent + shareUrl;
                        shareContentObj.mMedia = image;
                        shareAction.setShareContent(shareContentObj);
                        shareAction.setPlatform(snsPlatform);
                        shareAction.share();
                        return;
                    }
                }

                // Every other case shares a web card built from the URL, title, thumbnail and
                // description.
                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(shareTitle);
                web.setThumb(image);
                web.setDescription(shareContent);
                shareAction.withMedia(web);
                shareAction.setPlatform(snsPlatform);
                shareAction.share();
            });
        }
    }

    @Override
    public void onShared(ArticleVo article) {
        if (article != null && article.getShareCount() != null) {
            // 分享数+1
            article.setShareCount(article.getShareCount() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onShareError(String cloudInfo) {
    }


    // 公告轮播：每 3 秒切换到下一页
    private Handler autoScrollHandler = new Handler() {
        // Each tick moves to the next raw page and queues the next tick 3000 ms later. No modulo
        // is needed because getCount reports Integer.MAX_VALUE pages. The chain continues until
        // onStop removes the messages.
        public void handleMessage(Message msg) {
            if (viewpager != null && noticeViews != null) {
                if (noticeViews != null && noticeViews.size() > 0) {
                    currentPage++;
                    viewpager.setCurrentItem(currentPage);
                    if (autoScrollHandler != null)
                        autoScrollHandler.sendEmptyMessageDelayed(1, 3000);
                }
            }
        }
    };
}
