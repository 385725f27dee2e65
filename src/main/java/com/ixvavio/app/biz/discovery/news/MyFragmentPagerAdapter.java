/*
 * Feeds a ViewPager from a fragment array set from outside, and takes page titles and channel keys
 * from a parallel MapVo list matched by index. getItemPosition always returns POSITION_NONE, so
 * each notifyDataSetChanged rebuilds every page. setFragments removes the old fragments from the
 * manager before the new array is shown.
 */
package com.ixvavio.app.biz.discovery.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.ixvavio.app.biz.discovery.recommend.RecommendFragment;
import com.ixvavio.appserv.common.service.facade.model.vo.MapVo;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * Page fragments, where index i belongs to channelList index i.
	 */
	private Fragment[] fragments;

	private List<MapVo> channelList;

	private FragmentManager fragmentManager;

	public MyFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
		fragmentManager = fm;
	}

	public void setChannelList(List<MapVo> channelList) {
		this.channelList = channelList;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		// The count comes from the fragment array, not the channel list, so no array means zero
		// pages.
		return fragments != null ? fragments.length : 0;
	}

	@Override
	public Fragment getItem(int position) {
		// An unset array or a position past its end gives null instead of throwing.
		if (fragments == null || fragments.length <= position) {
			return null;
		}
		return fragments[position];
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// For example, with 3 channels, position 3 gets the empty title.
		if (channelList == null || channelList.size() <= position) {
			return "";
		}
		return channelList.get(position).getValue();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Gives null instead of a page when the channel list is shorter than the position.
		if (channelList.size() <= position) {
			return null;
		}
		// The superclass reuses an existing fragment or calls getItem. The cast requires every
		// page to be a RecommendFragment, and the channel key is set again on each instantiate.
		RecommendFragment fragment = (RecommendFragment) super.instantiateItem(container, position);
		fragment.setChannelKey(channelList.get(position).getKey());
		return fragment;
	}

	public void setFragments(Fragment[] fragments) {
		if (this.fragments != null) {
			// All old fragments go in one transaction that is executed at once, so none remain in
			// the manager when the new array is used. Allowing state loss lets this run after
			// state was saved.
			FragmentTransaction ft = fragmentManager.beginTransaction();
			for (Fragment f : this.fragments) {
				ft.remove(f);
			}
			ft.commitAllowingStateLoss();
			fragmentManager.executePendingTransactions();
		}
		this.fragments = fragments;
		notifyDataSetChanged();
	}

	@Override
	public int getItemPosition(Object object) {
		// Marks every page as changed, so the pager drops and recreates all of them.
		return POSITION_NONE;
	}
}
