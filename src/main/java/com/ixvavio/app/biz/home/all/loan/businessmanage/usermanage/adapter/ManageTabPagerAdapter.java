/*
 * Supplies the list pages for the user-management pager. Each getItem call builds a new
 * UserManageListFragment, attaches a new UserManageListPresenter and passes the tab key as an
 * argument. As a FragmentStatePagerAdapter, it can destroy pages that are off screen and rebuild
 * them later through getItem, which repeats that setup.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.usermanage.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.ixvavio.app.biz.home.all.loan.businessmanage.usermanage.UserManageFragment;
import com.ixvavio.app.biz.home.all.loan.businessmanage.usermanage.list.UserManageListFragment;
import com.ixvavio.app.biz.home.all.loan.businessmanage.usermanage.list.UserManageListPresenter;

import java.util.ArrayList;
import java.util.List;

public class ManageTabPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> titles = new ArrayList<>();
    private int count;
    public ManageTabPagerAdapter(FragmentManager fm, int count, List<String> titles) {
        super(fm);
        this.count = count;
        this.titles = titles;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // The count comes from the caller and is not checked against titles. getPageTitle indexes
        // titles directly, so a count above the list size throws for the extra positions.
        return count;
    }

    @Override
    public Fragment getItem(int position) {

        UserManageListFragment fragment = new UserManageListFragment();
        // the presenter attaches itself to the fragment
        new UserManageListPresenter(fragment);
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                bundle.putString(UserManageListFragment.TAB_ARG_KEY, UserManageFragment.TAB_ALL);

                fragment.setArguments(bundle);
                return fragment;
            case 1:
                bundle.putString(UserManageListFragment.TAB_ARG_KEY, UserManageFragment.TAB_HAVE_LIMIT);
                fragment.setArguments(bundle);
                return fragment;
            case 2:
                bundle.putString(UserManageListFragment.TAB_ARG_KEY, UserManageFragment.TAB_NOT_LIMIT);
                fragment.setArguments(bundle);
                return fragment;
        }

        // Positions outside 0 to 2 get null, so the count must not exceed 3.
        return null;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
