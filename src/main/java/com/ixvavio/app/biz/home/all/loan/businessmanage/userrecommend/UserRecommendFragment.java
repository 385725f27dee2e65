/*
 * Runs the body of the recommendation screen: four tabs over a ViewPager, a search box with a
 * clear icon, and a service phone shortcut. Tapping search stores the keyword in the static
 * searchContent and posts a QueryListEvent on the default EventBus naming the tab on screen. The
 * keyword travels only through that static field, not in the event. The presenter arrives through
 * setPresenter.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.userrecommend;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.home.all.loan.businessmanage.userrecommend.adapter.RecommendTabPagerAdapter;
import com.ixvavio.app.biz.home.all.search.watcher.SearchTextWatcher;
import com.ixvavio.app.events.loan.query.QueryListEvent;
import com.ixvavio.app.utils.PhoneUtils2;
import com.ixvavio.app.widget.view.LimitEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserRecommendFragment extends BaseFragment implements UserRecommendContract.View2 {

    /**
     * Tab keys sent in QueryListEvent; onSearch maps page indices to them in the order declared
     * here.
     */
    public static String stayTab = "stay_recommend_tab";//待推荐
    public static String alreadyTab = "already_recommend_tab";//已推荐
    public static String notTab = "not_recommend_tab";//不推荐
    public static String allTab = "all_recommend_tab";//全部
    /**
     * Static, so the last keyword outlives this fragment and is shared by every instance.
     */
    public static String searchContent = "";//搜索关键字
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.et_search_content)
    LimitEditText mEtSearchContent;
    @BindView(R.id.iv_search_delete)
    ImageView mIvSearchDelete;
    private RecommendTabPagerAdapter pagerAdapter;
    private UserRecommendContract.Presenter presenter;
    private List<String> tabTitles = new ArrayList<>();

    /**
     * One handler for the three click targets, dispatched by view id.
     */
    @OnClick({R.id.tv_search, R.id.iv_search_delete, R.id.tv_service_phone})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_service_phone:
                PhoneUtils2.callPhone(activity, activity.getResources().getString(R.string.service_phone_num));
                break;
            case R.id.iv_search_delete:
                // Clearing the text posts no event; the lists keep the last query until search is
                // tapped again.
                mEtSearchContent.setText("");
                break;
            case R.id.tv_search:
                onSearch();
                break;
            default:
                break;
        }
    }

    private void onSearch() {
        searchContent = mEtSearchContent.getText().toString();
        QueryListEvent event = new QueryListEvent();
        // Page index maps to a tab key: 0 stay, 1 already, 2 not, 3 all. For example, index 2
        // posts not_recommend_tab, and any other index falls back to the stay tab.
        int currentItem = mViewPager.getCurrentItem();
        String currentTab = "";
        switch (currentItem) {
            case 0:
                currentTab = stayTab;
                break;
            case 1:
                currentTab = alreadyTab;
                break;
            case 2:
                currentTab = notTab;
                break;
            case 3:
                currentTab = allTab;
                break;
            default:
                currentTab = stayTab;
                break;
        }
        event.setTab(currentTab);
        EventBus.getDefault().post(event);
    }

    /**
     * Builds the fragment and wraps it in a new presenter; the fragment keeps whichever presenter
     * is later passed to setPresenter.
     */
    public static UserRecommendFragment newInstance() {
        UserRecommendFragment fragment = new UserRecommendFragment();
        new UserRecommendPresenter(fragment);
        return fragment;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Titles are added in the same order as the tab keys, so page i shows title i and onSearch
        // sends the key for i.
        tabTitles.add("待推荐");
        tabTitles.add("已推荐");
        tabTitles.add("不推荐");
        tabTitles.add("全部");
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < tabTitles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles.get(i)));
        }
        // getTabCount() is read after the loop, so the adapter is built with four pages and the
        // same title list.
        pagerAdapter = new RecommendTabPagerAdapter(getChildFragmentManager(), mTabLayout.getTabCount(), tabTitles);
        mViewPager.setAdapter(pagerAdapter);
        // Links the tabs and the pager so selecting a tab and swiping a page stay in step.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(pagerAdapter);

        mEtSearchContent.addTextChangedListener(new SearchTextWatcher(mIvSearchDelete));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_recommend;
    }

    @Override
    public void setPresenter(UserRecommendContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
