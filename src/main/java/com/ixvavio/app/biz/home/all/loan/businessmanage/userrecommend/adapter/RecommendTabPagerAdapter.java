/*
 * Supplies the pages of a tabbed pager of recommended-user lists. Each page is a new
 * UserRecommendListFragment wired to its own UserRecommendListPresenter, and its arguments name
 * the tab it shows. The caller fixes the page count and titles. FragmentStatePagerAdapter asks
 * getItem for pages and may destroy and re-create them as the user swipes.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.userrecommend.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.ixvavio.app.biz.home.all.loan.businessmanage.userrecommend.UserRecommendFragment;
import com.ixvavio.app.biz.home.all.loan.businessmanage.userrecommend.list.UserRecommendListFragment;
import com.ixvavio.app.biz.home.all.loan.businessmanage.userrecommend.list.UserRecommendListPresenter;

import java.util.ArrayList;
import java.util.List;

public class RecommendTabPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Returned unchanged by getCount; getItem maps only positions 0 to 3 to a tab.
     */
    private int pageCount;

    /**
     * The constructor replaces this with the caller's own list object, which getPageTitle indexes
     * directly, so it needs an entry for each position below pageCount.
     */
    private List<String> titles = new ArrayList<>();

    public RecommendTabPagerAdapter(FragmentManager fm, int pageCount,List<String> titles) {
        super(fm);
        this.pageCount = pageCount;
        this.titles = titles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment and presenter are built on every call, because the state adapter asks
        // again for a position whose fragment it has destroyed.
        UserRecommendListFragment fragment = new UserRecommendListFragment();
        // the presenter attaches itself to the fragment
        new UserRecommendListPresenter(fragment);
        Bundle bundle = new Bundle();
        // Position picks the tab value put under ARG_TAB: 0 stayTab, 1 alreadyTab, 2 notTab, 3
        // allTab. For example, position 2 gives a fragment whose arguments hold
        // UserRecommendFragment.notTab.
        switch (position) {
            case 0:
                bundle.putString(UserRecommendListFragment.ARG_TAB, UserRecommendFragment.stayTab);
                fragment.setArguments(bundle);
                return fragment;
            case 1:
                bundle.putString(UserRecommendListFragment.ARG_TAB, UserRecommendFragment.alreadyTab);
                fragment.setArguments(bundle);
                return fragment;
            case 2:
                bundle.putString(UserRecommendListFragment.ARG_TAB, UserRecommendFragment.notTab);
                fragment.setArguments(bundle);
                return fragment;
            case 3:
                bundle.putString(UserRecommendListFragment.ARG_TAB, UserRecommendFragment.allTab);
                fragment.setArguments(bundle);
                return fragment;
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
