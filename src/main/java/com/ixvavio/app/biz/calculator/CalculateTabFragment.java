/*
 * Hosts two calculator pages in a ViewPager and keeps them in step with a two-button RadioGroup.
 * Swiping fires onPageSelected, which checks the matching button. Checking a button fires
 * checkedChangeListener, which logs an analytics event and moves the pager. Because a swipe checks
 * a button, it also passes through checkedChangeListener, logs the same event as a tap, and calls
 * setCurrentItem on the page already shown. The adapter's insertion order puts
 * CalculateIncomeFragment at index 0 and CalculateInFragment at index 1, which is what ties those
 * indices to tab_0 and tab_1.
 */
package com.ixvavio.app.biz.calculator;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.utils.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 计算器tab页
 */
public class CalculateTabFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab_0)
    RadioButton tab0;
    @BindView(R.id.tab_1)
    RadioButton tab1;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;

    /**
     * Returns a fresh instance with no arguments attached.
     */
    public static BaseFragment newInstance() {
        return new CalculateTabFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cacculate_tab;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // setupViewPager receives the bound viewpager field, so inside it the parameter and the
        // field refer to the same pager.
        setupViewPager(viewpager);
        radiogroup.setOnCheckedChangeListener(checkedChangeListener);
    }

    private void setupViewPager(ViewPager viewPager) {
        viewpager.addOnPageChangeListener(new MyOnPageChangeListener());
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        // Insertion order sets the page indices: this page is 0 and the next is 1, and both switch
        // statements below depend on that.
        adapter.addFragment(new CalculateIncomeFragment(), "我能赚多少");
        adapter.addFragment(new CalculateInFragment(), "我要存多少");
        viewPager.setAdapter(adapter);
    }

    //ViewPager和tab之间切换
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The adapter holds only two pages, so the default branch is never reached.
            switch (position) {
                case 0:
                    tab0.setChecked(true);
                    break;
                case 1:
                    tab1.setChecked(true);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }


    /**
     * Fragments and titles sit in two parallel lists that addFragment fills together, so a
     * position indexes both; a position outside the lists throws from List.get.
     */
    static class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    //tab和ViewPager之间切换
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Logs the event, then moves the pager; the setChecked call repeats a check that is
            // already in place.
            switch (checkedId) {
                case R.id.tab_0:
                    AnalyticsUtils.onEvent(activity,getString(R.string.um_main_calculator_earning_click_event));
                    viewpager.setCurrentItem(0);
                    tab0.setChecked(true);
                    break;
                case R.id.tab_1:
                    AnalyticsUtils.onEvent(activity,getString(R.string.um_main_calculator_saving_click_event));
                    viewpager.setCurrentItem(1);
                    tab1.setChecked(true);
                    break;
                default:
                    break;
            }
        }
    };
}
