/*
 * Pager adapter that builds a fresh UserLoanListFragment for each page. The TAB_KEY argument tells
 * the page whether it lists pending or uploaded contracts. The page count and titles come from the
 * constructor.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.userloan.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.ixvavio.app.biz.home.all.loan.businessmanage.userloan.UserLoanFragment;
import com.ixvavio.app.biz.home.all.loan.businessmanage.userloan.list.UserLoanListFragment;

import java.util.ArrayList;
import java.util.List;

public class LoanTabPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> titles = new ArrayList<>();
    private int tabCount;

    /**
     * The caller's title list is stored by reference, replacing the empty list from the field
     * initializer. It must hold at least tabCount entries, or getPageTitle throws.
     */
    public LoanTabPagerAdapter(FragmentManager fm, int tabCount, List<String> titles) {
        super(fm);
        this.tabCount = tabCount;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public Fragment getItem(int position) {

        // A new fragment is made on every call. Position 0 maps to the pending tab and position 1
        // to the uploaded tab. Any other position returns null, so a tabCount above 2 has no page
        // to show.
        Fragment fragment = new UserLoanListFragment();
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                // 待上传
                bundle.putString(UserLoanListFragment.TAB_KEY , UserLoanFragment.stayUpdateTab);
                fragment.setArguments(bundle);
                return fragment;
            case 1:
                // 已上传
                bundle.putString(UserLoanListFragment.TAB_KEY, UserLoanFragment.alreadyUpdateTab);
                fragment.setArguments(bundle);
                return fragment;
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read from the shared list, so later changes to it show up in the tab labels.
        return titles.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

}
