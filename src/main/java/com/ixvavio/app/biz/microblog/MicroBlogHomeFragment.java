/*
 * Hosts the microblog home screen: a ViewPager of two MicroBlogFragment pages, follow and hotspot,
 * under a TabLayout whose custom tab views show the current filter label. Tapping the tab that is
 * already selected opens a drop-down popup for that tab. Choosing an entry calls updateTabTitle,
 * which rewrites the tab text, records it in tabTexts, saves it to preferences under a per-user
 * key and pushes the mapped filter type into the cached page fragment. initView must run initData
 * before it builds the adapter, because the adapter reads tabTexts and filterTypes for the page
 * count and page arguments. EventBus subscriptions and a receiver for circle publishing broadcasts
 * are registered in initView and released in onDestroy.
 */
package com.ixvavio.app.biz.microblog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.circlepublish.service.CirclePublishService;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.biz.search.searchweibo.SearchWeiboActivity;
import com.ixvavio.app.data.bean.pojo.IsUnReadXYMessage;
import com.ixvavio.app.data.bean.pojo.PublishedDataEven;
import com.ixvavio.app.data.bean.pojo.UpdataEvent;
import com.ixvavio.app.data.bean.pojo.UserBean;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.utils.PreferenceUtils;
import com.ixvavio.app.widget.dialog.SetHomeTownDialog;
import com.ixvavio.app.widget.popwindow.MicroBlogFollowPopup;
import com.ixvavio.app.widget.popwindow.MicroBlogGuideFragment;
import com.ixvavio.app.widget.popwindow.MicroBlogHotspotPopup;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微博
 */
public class MicroBlogHomeFragment extends BaseFragment {
    /**
     * Anchor view for both filter popups; they open below it, shifted by the negated offsetHeight.
     */
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.micro_blog_home_tl)
    TabLayout microBlogHomeTabLayout;
    @BindView(R.id.micro_blog_home_view_pager)
    ViewPager microBlogHomeViewPager;
    @BindView(R.id.net_tips_tv)
    TextView netTipsTv;
    @BindView(R.id.unread_tv)
    TextView unReadTv;
    /**
     * Passed as -offsetHeight to showBelow, so each popup is pulled up by this many pixels
     * relative to the app bar.
     */
    @BindDimen(R.dimen.dimen_50_dip)
    int offsetHeight;
    /**
     * These ten label strings serve as tab titles and as keys of filterTypes. Follow, city, county
     * and town belong to tab 0; hotspot, newest, day, yesterday, before and week belong to tab 1.
     */
    @BindString(R.string.micro_blog_label_follow_string)
    String followString;
    @BindString(R.string.micro_blog_label_city_string)
    String cityString;
    @BindString(R.string.micro_blog_label_county_string)
    String countyString;
    @BindString(R.string.micro_blog_label_town_string)
    String townString;
    @BindString(R.string.micro_blog_label_hotspot_string)
    String hotspotString;
    @BindString(R.string.micro_blog_label_newest_string)
    String newestString;
    @BindString(R.string.micro_blog_label_day_string)
    String dayString;
    @BindString(R.string.micro_blog_label_yesterday_string)
    String yesterdayString;
    @BindString(R.string.micro_blog_label_before_string)
    String beforeString;
    @BindString(R.string.micro_blog_label_week_string)
    String weekString;
    /**
     * Filter type values handed to MicroBlogFragment, paired one-to-one with the label strings
     * above in initData.
     */
    @BindString(R.string.micro_blog_filter_type_follow)
    String filterTypeFollow;
    @BindString(R.string.micro_blog_filter_type_city)
    String filterTypeCity;
    @BindString(R.string.micro_blog_filter_type_county)
    String filterTypeCounty;
    @BindString(R.string.micro_blog_filter_type_town)
    String filterTypeTown;
    @BindString(R.string.micro_blog_filter_type_hotspot)
    String filterTypeHotspot;
    @BindString(R.string.micro_blog_filter_type_newest)
    String filterTypeNewest;
    @BindString(R.string.micro_blog_filter_type_day)
    String filterTypeDay;
    @BindString(R.string.micro_blog_filter_type_yesterday)
    String filterTypeYesterday;
    @BindString(R.string.micro_blog_filter_type_before)
    String filterTypeBefore;
    @BindString(R.string.micro_blog_filter_type_week)
    String filterTypeWeek;
    MicroBlogHomeAdapter adapter;
    /**
     * Created on first use in showFollowFilter and reused afterwards; it stays null until the
     * follow tab's menu is opened once.
     */
    MicroBlogFollowPopup followPopup;
    MicroBlogHotspotPopup hotspotPopup;
    /**
     * Non-null after the first showGuideFragment call, which keeps the guide from being shown
     * twice by the same fragment instance.
     */
    MicroBlogGuideFragment guideFragment;
    /**
     * Joined with the user's partyId to form a per-user preference file name; for example, partyId
     * "42" gives "micro_blog_filter_42".
     */
    public static final String FILTER_PREFS_PREFIX = "micro_blog_filter_";
    private String filterPrefsKey;
    /**
     * Non-null only while the receiver is registered; registerCircleReceiver uses it to avoid
     * registering twice, and unregisterCircleReceiver clears it.
     */
    private BroadcastReceiver circleReceiver;
    /**
     * Page and tab index of the follow feed; the hotspot feed is at index 1, and initData adds
     * only these two positions to tabTexts.
     */
    public static final int TAB_FOLLOW_POSITION = 0;
    public static final int TAB_HOTSPOT_POSITION = 1;
    /**
     * Current title per page position, restored from preferences in initData; its size is also the
     * adapter's page count.
     */
    private Map<Integer, String> tabTexts;
    private Map<String, String> filterTypes;
    /**
     * Page fragments by position, filled by both getItem and instantiateItem, so lookups reach the
     * fragment the ViewPager actually shows even when FragmentManager reuses an existing one.
     */
    private Map<Integer, MicroBlogFragment> tabFragments = new HashMap<>();
    /**
     * Each tab's parent view carries its position as a tag, set in initView. The comparison uses
     * the tab selected at the moment of the click, so only a tap on the tab already showing opens
     * its filter popup.
     */
    private View.OnClickListener tabClickListener = view -> {
        Object tag = view.getTag();
        // Views not prepared by the initView loop have no tag and are ignored.
        if (tag == null) {
            return;
        }

        // 取出点击的标签位置
        int clickedPosition = (int) tag;

        // 获取当前显示Fragment的位置，即选中的标签
        int pagePosition = microBlogHomeTabLayout.getSelectedTabPosition();

        switch (clickedPosition) {
            case TAB_FOLLOW_POSITION:
                if (clickedPosition != pagePosition) {
                    return;
                }

                // 显示“关注”标签的下拉筛选菜单
                showFollowFilter();
                break;
            case TAB_HOTSPOT_POSITION:
                // 点击的是当前选中的标签时，显示“热点”标签的下拉筛选菜单
                if (clickedPosition != pagePosition) {
                    return;
                }

                showHotspotFilter();
                break;
            default:
                break;
        }
    };
    /**
     * Shared by both popups and dispatched on the clicked view id. Follow-group ids retitle tab 0
     * and close the follow popup; hotspot-group ids retitle tab 1 and close the hotspot popup.
     */
    private View.OnClickListener filterClickListener = view -> {
        switch (view.getId()) {
            case R.id.label_follow_tv:
                // 选择“关注”动态
                updateTabTitle(followString, TAB_FOLLOW_POSITION);
                dismissFollowPopup();
                break;
            case R.id.label_city_tv:
                // 选择“本市”动态
                if (!isHometownSet()) {
                    // 用户没有设置家乡，弹窗提示设置
                    showSetHomeTownDialog();
                    return;
                }
                updateTabTitle(cityString, TAB_FOLLOW_POSITION);
                dismissFollowPopup();
                break;
            case R.id.label_county_tv:
                // 选择“本县”动态
                if (!isHometownSet()) {
                    // 用户没有设置家乡，弹窗提示设置
                    showSetHomeTownDialog();
                    return;
                }
                updateTabTitle(countyString, TAB_FOLLOW_POSITION);
                dismissFollowPopup();
                break;
            case R.id.label_town_tv:
                // 选择“本镇”动态
                if (!isHometownSet()) {
                    // 用户没有设置家乡，弹窗提示设置
                    showSetHomeTownDialog();
                    return;
                }
                updateTabTitle(townString, TAB_FOLLOW_POSITION);
                dismissFollowPopup();
                break;
            // A tap on the popup's root layout, outside any label, just closes the menu and leaves
            // the filter unchanged.
            case R.id.follow_filter_root_ll:
                // 点击菜单根布局，关闭菜单
                dismissFollowPopup();
                break;
            case R.id.label_hotspot_tv:
                // 选择“热点”动态
                updateTabTitle(hotspotString, TAB_HOTSPOT_POSITION);
                dismissHotspotPopup();
                break;
            case R.id.label_newest_tv:
                // 选择“最新”动态
                updateTabTitle(newestString, TAB_HOTSPOT_POSITION);
                dismissHotspotPopup();
                break;
            case R.id.label_day_tv:
                // 选择“今日”动态
                updateTabTitle(dayString, TAB_HOTSPOT_POSITION);
                dismissHotspotPopup();
                break;
            case R.id.label_yesterday_tv:
                // 选择“昨日”动态
                updateTabTitle(yesterdayString, TAB_HOTSPOT_POSITION);
                dismissHotspotPopup();
                break;
            case R.id.label_before_tv:
                // 选择“之前”动态
                updateTabTitle(beforeString, TAB_HOTSPOT_POSITION);
                dismissHotspotPopup();
                break;
            case R.id.label_week_tv:
                // 选择“一周”动态
                updateTabTitle(weekString, TAB_HOTSPOT_POSITION);
                dismissHotspotPopup();
                break;
            case R.id.hotspot_filter_root_ll:
                // 点击菜单根布局，关闭菜单
                dismissHotspotPopup();
                break;
            default:
                break;
        }
    };

    /**
     * The field is cleared before unregistering, so a second call finds null and does nothing.
     * getActivity() is used, so the fragment must still be attached.
     */
    private void unregisterCircleReceiver() {
        BroadcastReceiver receiver = circleReceiver;

        circleReceiver = null;

        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    public static MicroBlogHomeFragment newInstance() {
        return new MicroBlogHomeFragment();
    }

    /**
     * Resolves a position to a filter type in two lookups: position to title through tabTexts,
     * then title to type through filterTypes. For example, tab 0 titled with cityString yields
     * filterTypeCity. A missing title, or a saved title that matches no label key, falls back to
     * follow for position 0 and to hotspot for any other position.
     */
    private String getFilterType(int position) {
        String tabText = tabTexts.get(position);

        if (TextUtils.isEmpty(tabText)) {
            if (TAB_FOLLOW_POSITION == position) {
                tabText = followString;
            } else if (TAB_HOTSPOT_POSITION == position) {
                tabText = hotspotString;
            } else {
                tabText = hotspotString;
            }
        }

        String filterType = filterTypes.get(tabText);

        if (TextUtils.isEmpty(filterType)) {
            if (TAB_FOLLOW_POSITION == position) {
                filterType = filterTypeFollow;
            } else if (TAB_HOTSPOT_POSITION == position) {
                filterType = filterTypeHotspot;
            } else {
                filterType = filterTypeHotspot;
            }
        }

        return filterType;
    }

    /**
     * Listens for the search-failed, publish-failed and session-expired actions. The early return
     * keeps the same fragment from holding two registrations, and the receiver is stored only
     * after CirclePublishService has registered it.
     */
    private void registerCircleReceiver() {
        BroadcastReceiver receiver = circleReceiver;
        if (receiver != null) {
            return;
        }

        IntentFilter intentFilter = new IntentFilter("com.ixvavio.app.improve.circle.service.action.receiver.SEARCH_FAILED");
        intentFilter.addAction("com.ixvavio.app.improve.circle.service.action.receiver.PUBLISH_FAILED");
        intentFilter.addAction("com.ixvavio.app.improve.circle.service.action.receiver.SESSION_EXPIRED_FAILED");
        receiver = new CircleActionReceiver();

        CirclePublishService.registerResultReceiver(getActivity(), receiver, intentFilter);

        circleReceiver = receiver;
    }

    /**
     * When a hometown address has been saved successfully, the follow page reloads through
     * queryUserArticles; nothing happens if that page has not been created yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAreaCallBack(UpdataEvent event) {
        if (event != null && event.isHomeTownAddressSuccess) {
            MicroBlogFragment microBlogFragment = tabFragments.get(TAB_FOLLOW_POSITION);
            if (microBlogFragment != null) {
                microBlogFragment.queryUserArticles();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_micro_blog_home;
    }

    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        return true;
    }

    /**
     * Builds the per-user preference key, restores both tab titles and fills the label-to-type
     * map. It reads activity and the bound strings, so it needs an attached fragment with bound
     * views.
     */
    protected void initData() {
        tabTexts = new HashMap<>();
        UserBean userBean = UserManager.getInstance().getUser();
        // With no user or an empty party id, every such session shares the key suffix "0", and so
        // the same saved titles.
        String partyId = "0";
        if (userBean != null && !TextUtils.isEmpty(userBean.getPartyId())) {
            partyId = userBean.getPartyId();
        }
        filterPrefsKey = FILTER_PREFS_PREFIX + partyId;
        String getString = PreferenceUtils.getString(filterPrefsKey, activity, "tab_position_" + TAB_FOLLOW_POSITION);
        String hotspot = PreferenceUtils.getString(filterPrefsKey, activity, "tab_position_" + TAB_HOTSPOT_POSITION);

        // An empty or missing saved title falls back to the default follow or hotspot label.
        tabTexts.put(TAB_FOLLOW_POSITION, TextUtils.isEmpty(getString) ? getString(R.string.micro_blog_label_follow_string) : getString);
        tabTexts.put(TAB_HOTSPOT_POSITION, TextUtils.isEmpty(hotspot) ? getString(R.string.micro_blog_label_hotspot_string) : hotspot);

        // Keyed by the displayed label text, so two labels with identical text would collide and
        // the later put would win.
        filterTypes = new HashMap<>();

        filterTypes.put(followString, filterTypeFollow);
        filterTypes.put(cityString, filterTypeCity);
        filterTypes.put(countyString, filterTypeCounty);
        filterTypes.put(townString, filterTypeTown);

        filterTypes.put(hotspotString, filterTypeHotspot);
        filterTypes.put(newestString, filterTypeNewest);
        filterTypes.put(dayString, filterTypeDay);
        filterTypes.put(yesterdayString, filterTypeYesterday);
        filterTypes.put(beforeString, filterTypeBefore);
        filterTypes.put(weekString, filterTypeWeek);
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // Order matters here: initData must run before the adapter is created, since getCount and
        // getItem read tabTexts and filterTypes.
        EventBus.getDefault().register(this);
        registerCircleReceiver();
        initData();

        // The child fragment manager keeps the page fragments nested in this fragment's lifecycle.
        adapter = new MicroBlogHomeAdapter(getChildFragmentManager());
        microBlogHomeViewPager.setAdapter(adapter);
        // Creates one tab per page from getPageTitle; the loop below then swaps in custom tab
        // views.
        microBlogHomeTabLayout.setupWithViewPager(microBlogHomeViewPager);
        microBlogHomeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 标签被选中时回调
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // 标签取消选中时回调
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // 选中的标签被再次选中时回调
            }
        });

        microBlogHomeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Visitors who reach the follow page are sent to login, and after 1000 ms the
                // pager moves back to page 1. The tab styles are not updated on that path.
                switch (position) {
                    case TAB_FOLLOW_POSITION:
                        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                            microBlogHomeViewPager.postDelayed(() -> {
                                microBlogHomeViewPager.setCurrentItem(1);
                            }, 1000);
                            LoginNavigator.startLogin(activity, null);
                            return;
                        }

                        // Bolds and decorates the newly selected tab and strips decoration from
                        // the other one.
                        updateTabStyles(microBlogHomeTabLayout.getTabAt(position), microBlogHomeTabLayout.getTabAt(TAB_HOTSPOT_POSITION));
                        break;
                    case TAB_HOTSPOT_POSITION:
                        updateTabStyles(microBlogHomeTabLayout.getTabAt(position), microBlogHomeTabLayout.getTabAt(TAB_FOLLOW_POSITION));
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Each tab gets the custom layout. Its parent view receives the position tag and the click
        // listener. updateTabTitle writes the restored title into the tab, saves it back to
        // preferences and hands it to any page already cached.
        for (int i = 0; i < microBlogHomeTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabItem = microBlogHomeTabLayout.getTabAt(i);
            tabItem.setCustomView(R.layout.micro_blog_tab_item);
            if (tabItem != null) {
                View tabView = (View) tabItem.getCustomView().getParent();

                updateTabTitle(tabTexts.get(i), i);

                tabView.setTag(i);
                tabView.setOnClickListener(tabClickListener);
            }
        }

        // The screen opens on the hotspot page; moving from the initial page 0 to page 1 fires
        // onPageSelected, which styles the hotspot tab as selected.
        microBlogHomeViewPager.setCurrentItem(1);
    }

    /**
     * Sets the given arrow as the title's right drawable, plus the indicator as its bottom
     * drawable only while the tab is selected. Bounds are set by hand because setCompoundDrawables
     * uses each drawable's existing bounds.
     */
    public void updateTabIcon(int iconRes, int position) {
        TabLayout.Tab tab = microBlogHomeTabLayout.getTabAt(position);

        if (tab != null) {
            View tabView = (View) tab.getCustomView().getParent();

            if (tabView != null) {
                TextView titleTextView = tabView.findViewById(R.id.tab_title_tv);
                Drawable icon = ContextCompat.getDrawable(activity, iconRes);

                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                Drawable arrow = null;
                if (tab.isSelected()) {
                    arrow = ContextCompat.getDrawable(activity, R.drawable.micro_blog_tab_indicator);
                    arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());

                }
                titleTextView.setCompoundDrawables(null, null, icon, arrow);
            }
        }
    }

    /**
     * For the selected tab, an existing right-hand arrow is kept so an open-menu arrow survives;
     * otherwise a down arrow is added, with the indicator below and bold black text. The
     * unselected tab loses all compound drawables and bold, and takes the other title color.
     */
    public void updateTabStyles(TabLayout.Tab selectTab, TabLayout.Tab unSelectTab) {

        if (selectTab != null) {
            View tabView = (View) selectTab.getCustomView().getParent();

            if (tabView != null) {
                TextView titleTextView = tabView.findViewById(R.id.tab_title_tv);
                Drawable icon = titleTextView.getCompoundDrawables()[2];

                if (icon == null) {
                    icon = ContextCompat.getDrawable(activity, R.drawable.micro_blog_tab_arrow_down);
                    icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());

                }

                Drawable arrow = ContextCompat.getDrawable(activity, R.drawable.micro_blog_tab_indicator);

                arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());

                titleTextView.setCompoundDrawables(null, null, icon, arrow);

                TextPaint textPaint = titleTextView.getPaint();

                textPaint.setFakeBoldText(true);

                titleTextView.setTextColor(ContextCompat.getColor(activity, R.color.black));
            }
        }

        if (unSelectTab != null) {
            View tabView = (View) unSelectTab.getCustomView().getParent();
            if (tabView != null) {
                TextView titleTextView = tabView.findViewById(R.id.tab_title_tv);

                titleTextView.setCompoundDrawables(null, null, null, null);

                TextPaint textPaint = titleTextView.getPaint();

                textPaint.setFakeBoldText(false);

                titleTextView.setTextColor(ContextCompat.getColor(activity, R.color.makemoney_earningdetail_title));
            }
        }
    }

    /**
     * Entry point for callers that switch both filter and page at once. Visitors are sent to login
     * instead and nothing changes.
     */
    public void selectTabFilter(String title, int position) {
        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
            LoginNavigator.startLogin(activity, null);

            return;
        }

        updateTabTitle(title, position);
        microBlogHomeViewPager.setCurrentItem(position);
    }

    /**
     * Central path for any filter change. The title is stored in tabTexts before getFilterType
     * runs, so the new title picks the type. For example, cityString at position 0 saves
     * "tab_position_0" and calls changeFilter(filterTypeCity, cityString) on the follow page.
     */
    public void updateTabTitle(String title, int position) {
        // Guards calls that arrive before views are bound.
        if (microBlogHomeTabLayout == null) {
            return;
        }

        TabLayout.Tab tab = microBlogHomeTabLayout.getTabAt(position);

        if (tab != null) {
            // Tabs get custom views only in the initView loop; before that, the title is neither
            // shown, recorded nor saved.
            if (tab.getCustomView() == null) {
                return;
            }

            View tabView = (View) tab.getCustomView().getParent();

            if (tabView != null) {
                TextView titleTextView = tabView.findViewById(R.id.tab_title_tv);

                titleTextView.setText(title);

                tabTexts.put(position, title);

                PreferenceUtils.putString(filterPrefsKey, activity, "tab_position_" + position, title);

                MicroBlogFragment microBlogFragment = tabFragments.get(position);

                if (microBlogFragment != null) {
                    microBlogFragment.changeFilter(getFilterType(position), title);
                }
            }
        }
    }

    /**
     * No-op while the view is unbound, since EventBus can deliver unread events then.
     */
    public void setUnReadVisibility(int visibility) {
        if (null == unReadTv) {
            return;
        }
        unReadTv.setVisibility(visibility);
    }

    /**
     * Search opens for everyone. The message list opens through RongIM only for non-visitors;
     * visitors are sent to login.
     */
    @OnClick({R.id.micro_blog_home_message_iv, R.id.micro_blog_home_search_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.micro_blog_home_search_iv:
                activity.startActivity(SearchWeiboActivity.createIntent(activity, null));
                break;
            case R.id.micro_blog_home_message_iv:
                if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                    LoginNavigator.startLogin(activity, null);
                } else {
                    RongIM.getInstance().startConversationList(activity
                            , null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Undoes both registrations made in initView, so neither EventBus nor the broadcast source
     * keeps calling this fragment.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        unregisterCircleReceiver();
        super.onDestroy();
    }

    /**
     * The guide check runs each time the fragment becomes visible again in its host.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showGuideFragment();
        }
    }

    /**
     * INVISIBLE hides the unread mark without freeing its layout space; a null event changes
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(IsUnReadXYMessage bean) {
        if (bean != null) {
            if (bean.isHave()) {
                setUnReadVisibility(View.VISIBLE);
            } else {
                setUnReadVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onNetConnected(int type) {
        netTipsTv.setVisibility(View.GONE);
    }

    @Override
    public void onNetDisconnected() {
        netTipsTv.setVisibility(View.VISIBLE);
    }

    /**
     * Only the follow popup is closed here; the hotspot popup is closed in onDestroyView.
     */
    @Override
    public void onStop() {
        if (followPopup != null && followPopup.isShowing()) {
            followPopup.dismiss();
        }

        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (hotspotPopup != null && hotspotPopup.isShowing()) {
            hotspotPopup.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * Serves the pages from tabTexts, which makes two pages after initData.
     */
    public class MicroBlogHomeAdapter extends FragmentPagerAdapter {

        public MicroBlogHomeAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTexts.get(position);
        }

        @Override
        public int getCount() {
            return tabTexts.size();
        }

        /**
         * Records whatever fragment the FragmentManager hands back, including one it already held,
         * so tabFragments points at the attached instance.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item instanceof MicroBlogFragment) {
                tabFragments.put(position, (MicroBlogFragment) item);
            }
            return item;
        }

        /**
         * Reuses a cached page when present. A new page gets its position, its filter type and its
         * title as arguments.
         */
        @Override
        public Fragment getItem(int position) {
            MicroBlogFragment microBlogFragment = tabFragments.get(position);

            if (microBlogFragment == null) {
                Bundle bundle = new Bundle();
                bundle.putInt("micro_blog_type", position);
                bundle.putString("micro_blog_filter_type", getFilterType(position));
                bundle.putString("micro_blog_text_type", tabTexts.get(position));

                microBlogFragment = MicroBlogFragment.newInstance(bundle);

                tabFragments.put(position, microBlogFragment);
            }

            return microBlogFragment;
        }
    }

    protected void dismissFollowPopup() {
        if (followPopup != null) {
            followPopup.dismiss();
        }
    }

    protected void dismissHotspotPopup() {
        if (hotspotPopup != null) {
            hotspotPopup.dismiss();
        }
    }

    /**
     * Shows the guide when the stored flag reads true, which is also the default when the flag is
     * missing, and only if this instance has not created one yet.
     */
    protected void showGuideFragment() {
        if (PreferenceUtils.getBoolean("guide_micro_blog", activity, "guide_micro_blog", true) && guideFragment == null) {
            guideFragment = MicroBlogGuideFragment.newInstance();

            guideFragment.show(activity.getSupportFragmentManager(), "guide_micro_blog");
        }
    }

    /**
     * Judged from the follow page's UserVo: a non-empty province counts as set. It is false when
     * that page or its UserVo does not exist yet.
     */
    protected boolean isHometownSet() {
        MicroBlogFragment microBlogFragment = tabFragments.get(TAB_FOLLOW_POSITION);
        if (microBlogFragment != null) {
            UserVo userVo = microBlogFragment.getUserVo();
            if (userVo != null) {
                return !TextUtils.isEmpty(userVo.getProvince());
            }
        }
        return false;
    }

    public void showSetHomeTownDialog() {
        SetHomeTownDialog dialog = new SetHomeTownDialog();

        dialog.show(activity.getSupportFragmentManager(), "SetHomeTownDialog");
    }

    /**
     * Builds the follow popup once and adds a dismiss listener that resets the tab arrow to down.
     * The town row is shown only when the user has a town; it is left unchanged if UserVo is
     * unknown. The arrow is set, the popup shown and the current title's label highlighted.
     */
    protected void showFollowFilter() {
        // 关注标签的筛选菜单
        if (followPopup == null) {
            followPopup = new MicroBlogFollowPopup(activity, filterClickListener);
            followPopup.setOnDismissListener(() -> updateTabIcon(R.drawable.micro_blog_tab_arrow_down, TAB_FOLLOW_POSITION));
        }

        // 根据用户是否设置了乡镇显示或隐藏乡镇选项
        MicroBlogFragment microBlogFragment = tabFragments.get(TAB_FOLLOW_POSITION);
        if (microBlogFragment != null) {
            UserVo userVo = microBlogFragment.getUserVo();
            if (userVo != null) {
                if (TextUtils.isEmpty(userVo.getTown())) {
                    followPopup.setTownVisibility(View.GONE);
                } else {
                    followPopup.setTownVisibility(View.VISIBLE);
                }
            }
        }

        // Chooses the arrow from the state before showBelow: a popup not yet showing gets the up
        // arrow.
        updateTabIcon(followPopup.isShowing() ? R.drawable.micro_blog_tab_arrow_down : R.drawable.micro_blog_tab_arrow_up, TAB_FOLLOW_POSITION);

        followPopup.showBelow(appBarLayout, -offsetHeight);

        String tabText = tabTexts.get(TAB_FOLLOW_POSITION);

        // Defaults to the follow label, so a title matching none of the four strings highlights
        // "follow".
        int id = R.id.label_follow_tv;
        if (tabText.equals(followString)) {
            id = R.id.label_follow_tv;
        } else if (tabText.equals(cityString)) {
            id = R.id.label_city_tv;
        } else if (tabText.equals(countyString)) {
            id = R.id.label_county_tv;
        } else if (tabText.equals(townString)) {
            id = R.id.label_town_tv;
        }

        // 选中标签
        followPopup.setSelectedLabel(id);
    }

    /**
     * Same flow as showFollowFilter for the hotspot popup, without a town check; an unmatched
     * title highlights the hotspot label.
     */
    protected void showHotspotFilter() {
        // 热点标签的筛选菜单
        if (hotspotPopup == null) {
            hotspotPopup = new MicroBlogHotspotPopup(activity, filterClickListener);

            hotspotPopup.setOnDismissListener(() -> updateTabIcon(R.drawable.micro_blog_tab_arrow_down, TAB_HOTSPOT_POSITION));
        }

        updateTabIcon(hotspotPopup.isShowing() ? R.drawable.micro_blog_tab_arrow_down : R.drawable.micro_blog_tab_arrow_up, TAB_HOTSPOT_POSITION);

        hotspotPopup.showBelow(appBarLayout, -offsetHeight);

        String tabText = tabTexts.get(TAB_HOTSPOT_POSITION);

        int id = R.id.label_hotspot_tv;
        if (tabText.equals(hotspotString)) {
            id = R.id.label_hotspot_tv;
        } else if (tabText.equals(newestString)) {
            id = R.id.label_newest_tv;
        } else if (tabText.equals(dayString)) {
            id = R.id.label_day_tv;
        } else if (tabText.equals(yesterdayString)) {
            id = R.id.label_yesterday_tv;
        } else if (tabText.equals(beforeString)) {
            id = R.id.label_before_tv;
        } else if (tabText.equals(weekString)) {
            id = R.id.label_week_tv;
        }

        // 选中标签
        hotspotPopup.setSelectedLabel(id);
    }

    /**
     * Publish-failed and session-expired broadcasts are re-posted on EventBus as a
     * PublishedDataEven built from the result JSON extra. Session expiry also calls
     * RequestBuilder.handleSessionExpired.
     */
    private class CircleActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.ixvavio.app.improve.circle.service.action.receiver.SEARCH_FAILED".equals(intent.getAction())) {
                String[] ids = intent.getStringArrayExtra("com.ixvavio.app.improve.circle.service.extra.IDS");

                if (ids == null || ids.length == 0) {
                    return;
                }
            } else if ("com.ixvavio.app.improve.circle.service.action.receiver.PUBLISH_FAILED".equals(intent.getAction())) {
                String json = intent.getStringExtra("com.ixvavio.app.improve.circle.service.extra.RESULT");
                PublishedDataEven dataEven = new PublishedDataEven(json);
                EventBus.getDefault().post(dataEven);
            } else if ("com.ixvavio.app.improve.circle.service.action.receiver.SESSION_EXPIRED_FAILED".equals(intent.getAction())) {
                String json = intent.getStringExtra("com.ixvavio.app.improve.circle.service.extra.RESULT");

                PublishedDataEven dataEven = new PublishedDataEven(json);
                EventBus.getDefault().post(dataEven);
                // 会话过期处理
                RequestBuilder.handleSessionExpired();
            }
        }
    }
}
