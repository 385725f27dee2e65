/*
 * Shows two contract tabs, pending upload and uploaded, in a ViewPager backed by
 * LoanTabPagerAdapter. Tapping the phone text dials the service number. The tabs are added before
 * the adapter is built, because the adapter's page count is read from the tab layout and its
 * titles from the same list. The presenter reaches the fragment through setPresenter.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.userloan;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.home.all.loan.businessmanage.userloan.adapter.LoanTabPagerAdapter;
import com.ixvavio.app.utils.PhoneUtils2;

import java.util.ArrayList;
import java.util.List;

public class UserLoanFragment extends BaseFragment implements UserLoanContract.View2 {
    /**
     * These strings are the TAB_KEY argument values that the pager adapter passes to each list
     * page by position: the first for pending contracts, the second for uploaded ones.
     */
    public static String stayUpdateTab = "stay_update_tab";
    public static String alreadyUpdateTab = "already_update_tab";
    private UserLoanContract.Presenter presenter;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;


    private List<String> tabTitles = new ArrayList<>();

    public static UserLoanFragment newInstance() {
        return new UserLoanFragment();
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        tabTitles.add("待上传合同");
        tabTitles.add("已上传合同");
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < tabTitles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles.get(i)));
        }
        // The count is read after two tabs were added, so the adapter gets 2, matching the two
        // positions its getItem handles.
        LoanTabPagerAdapter adapter = new LoanTabPagerAdapter(getChildFragmentManager(), mTabLayout.getTabCount(), tabTitles);
        mViewPager.setAdapter(adapter);
        // Once linked, the TabLayout rebuilds its tabs from the adapter's page titles. The labels
        // shown therefore come from getPageTitle, which reads the same tabTitles list.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);

    }

    @OnClick({R.id.tv_service_phone})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_service_phone:
                // Dials the number stored in the service_phone_num string resource, using the
                // hosting activity.
                PhoneUtils2.callPhone(activity , activity.getResources().getString(R.string.service_phone_num));
                break;
        }
    }

    @Override
    public void setPresenter(UserLoanContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_loan;
    }

}
