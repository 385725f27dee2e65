/*
 * Builds the goods tab screen: one MyGoodsFragment per tab title inside a ViewPager linked to a
 * TabLayout, plus a notice that shows while the network is down. initView creates each child with
 * its title under TAB_KEY, and the pager adapter records every instantiated child in
 * fragmentsByTab. When a page is selected, the recorded child for that title receives
 * onHiddenChanged(false) so it refreshes its list.
 */
package com.ixvavio.app.biz.mine.goods;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Use the {@link MyGoodsHomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MyGoodsHomeFragment extends BaseFragment {
    @BindView(R.id.my_goods_home_tl)
    TabLayout myGoodsHomeTabLayout;
    @BindView(R.id.my_goods_home_view_pager)
    ViewPager myGoodsHomeViewPager;
    @BindView(R.id.net_tips_tv)
    TextView netTipsTv;

    private MyGoodsPagerAdapter pagerAdapter;
    /**
     * The titles are both the tab labels and the tab key passed to each child; their positions
     * match the fragments array.
     */
    private String[] tabTitles = {"全部", "待付款", "待签收", "已完成"};
    private Fragment[] fragments;
    /**
     * The live child for each title, filled in instantiateItem. An entry may point to a fragment
     * that is no longer added, which is why the lookup checks isAdded.
     */
    private Map<String, MyGoodsFragment> fragmentsByTab = new HashMap<>();

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment
     */
    public static MyGoodsHomeFragment newInstance() {
        return new MyGoodsHomeFragment();
    }

    /**
     * Network callbacks, enabled by needRegisterNetworkChangeObserver, hide the notice when
     * connected and show it when disconnected.
     */
    @Override
    public void onNetConnected(int netType) {
        netTipsTv.setVisibility(View.GONE);
    }

    @Override
    public void onNetDisconnected() {
        netTipsTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_goods_home;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (tabTitles == null || tabTitles.length < 1) {
            return;
        }
        // Builds one child per title with its title in the arguments, so getItem only hands out
        // fragments created here.
        fragments = new Fragment[tabTitles.length];
        myGoodsHomeTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < tabTitles.length; i++) {
            myGoodsHomeTabLayout.addTab(myGoodsHomeTabLayout.newTab().setText(tabTitles[i]));
            Fragment fragment = new MyGoodsFragment();
            Bundle args = new Bundle();
            args.putString(MyGoodsFragment.TAB_KEY, tabTitles[i]);
            fragment.setArguments(args);
            fragments[i] = fragment;
        }
        // The adapter and pager are wired only once, so running initView again does not replace
        // them.
        if (pagerAdapter == null) {
            pagerAdapter = new MyGoodsPagerAdapter(getChildFragmentManager());
        }
        if (myGoodsHomeViewPager.getAdapter() == null) {
            myGoodsHomeViewPager.setAdapter(pagerAdapter);
        }
        myGoodsHomeViewPager.setCurrentItem(0);
        // setupWithViewPager takes the tab labels from the adapter's getPageTitle.
        myGoodsHomeTabLayout.setupWithViewPager(myGoodsHomeViewPager);
        myGoodsHomeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Looks the child up by title because the pager may have rebuilt the fragment for
                // this position.
                MyGoodsFragment shown = fragmentsByTab.get(tabTitles[i]);
                if (shown != null && shown.isAdded()) {
                    shown.onHiddenChanged(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private class MyGoodsPagerAdapter extends FragmentStatePagerAdapter {

        public MyGoodsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.length : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (null == tabTitles || !(tabTitles.length > position)) {
                return "";
            }
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            if (null == fragments || fragments.length <= 0) {
                return null;
            }
            return fragments[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page whenever the adapter
            // reports a change.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (tabTitles.length < position) {
                return null;
            }
            // The state adapter may return a restored fragment rather than the one from getItem,
            // so the tab is set again on whichever instance comes back, and that instance is
            // recorded by title.
            MyGoodsFragment fragment = (MyGoodsFragment) super.instantiateItem(container, position);
            fragment.setTab(tabTitles[position]);
            fragmentsByTab.put(tabTitles[position], fragment);
            return fragment;
        }
    }
}
