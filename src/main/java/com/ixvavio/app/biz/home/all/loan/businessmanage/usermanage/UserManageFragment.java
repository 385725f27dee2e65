/*
 * Shows a search box over a three-tab pager of user lists: all, with a limit, and without a limit.
 * Pressing search copies the box text into the static searchKeyword. It then posts a
 * QueryListEvent on the default EventBus, tagged with the key of the tab now shown. Page
 * positions, tab titles and tab keys must stay in the same order here and in
 * ManageTabPagerAdapter. Other clicks dial the service number or clear the box.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.usermanage;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.home.all.search.watcher.SearchTextWatcher;
import com.ixvavio.app.biz.home.all.loan.businessmanage.usermanage.adapter.ManageTabPagerAdapter;
import com.ixvavio.app.events.loan.query.QueryListEvent;
import com.ixvavio.app.utils.PhoneUtils2;
import com.ixvavio.app.widget.view.LimitEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserManageFragment extends BaseFragment implements Contract.View2 {
    private Contract.Presenter presenter;

    /**
     * These keys serve two roles. They are the TAB_ARG_KEY argument of each list page and the tag
     * of each search event, so a page and its events carry the same string.
     */
    public static String TAB_ALL = "manage_all_tab";
    public static String TAB_NOT_LIMIT = "manage_not_limit_tab";
    public static String TAB_HAVE_LIMIT = "manage_have_limit_tab";

    @BindView(R.id.viewPager) ViewPager mViewPager;
    @BindView(R.id.tabLayout) TabLayout mTabLayout;
    @BindView(R.id.et_search_content) LimitEditText mEtSearchContent;
    @BindView(R.id.iv_search_delete) ImageView mIvSearchDelete;

    /**
     * Because it is static, it is shared by every instance and outlives the fragment. It holds the
     * text from the last search press, not the live box text.
     */
    public static String searchKeyword = "";

    private List<String> tabTitles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_manage;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Order matters: index 1 is the has-limit tab and index 2 the no-limit tab. This matches
        // getItem in the adapter and the mapping in postSearchEvent.
        tabTitles.add("全部");
        tabTitles.add("有额度");
        tabTitles.add("无额度");

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < tabTitles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles.get(i)));
        }

        // The page count is taken from the tab count, 3 here.
        final ManageTabPagerAdapter pagerAdapter = new ManageTabPagerAdapter(getChildFragmentManager(),
                mTabLayout.getTabCount(), tabTitles);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(pagerAdapter);

        mEtSearchContent.addTextChangedListener(new SearchTextWatcher(mIvSearchDelete));
    }

    public static UserManageFragment newInstance(){
        return new UserManageFragment();
    }

    @OnClick({R.id.tv_service_phone, R.id.tv_search, R.id.iv_search_delete})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_service_phone:
                PhoneUtils2.callPhone(activity, activity.getResources().getString(R.string.service_phone_num));
                break;
            case R.id.tv_search:
                postSearchEvent();
                break;
            case R.id.iv_search_delete:
                // Clearing the box posts no event, so searchKeyword and the lists keep the last
                // search until search is pressed again.
                mEtSearchContent.setText("");
                break;
        }
    }

    private void postSearchEvent() {
        searchKeyword = mEtSearchContent.getText().toString();
        QueryListEvent event = new QueryListEvent();
        String action = null;
        // The default branch sends any unexpected index to TAB_ALL. For example, index 1 gives
        // TAB_HAVE_LIMIT and index 2 gives TAB_NOT_LIMIT.
        int currentItem = mViewPager.getCurrentItem();
        switch (currentItem){
            case 0:
                action = TAB_ALL;
                break;
            case 1:
                action = TAB_HAVE_LIMIT;
                break;
            case 2:
                action = TAB_NOT_LIMIT;
                break;
            default:
                action = TAB_ALL;
                break;
        }
        event.setTab(action);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }
}
