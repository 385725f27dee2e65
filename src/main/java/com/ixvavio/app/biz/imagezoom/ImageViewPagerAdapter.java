/*
 * Supplies one ImageFragment per image URL to a ViewPager, passing the shared save setting to each
 * page. As a FragmentStatePagerAdapter it can destroy pages and rebuild them from saved state.
 */
package com.ixvavio.app.biz.imagezoom;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class ImageViewPagerAdapter extends FragmentStatePagerAdapter {
    private static final String IMAGE_KEY = "image";
    private List<String> imageUrls;
    private boolean enableSave = true;

    /**
     * Without a flag, saving is enabled on every page.
     */
    public ImageViewPagerAdapter(FragmentManager fm, List imageUrls) {
        this(fm, imageUrls, true);
    }

    public ImageViewPagerAdapter(FragmentManager fm, List imageUrls, boolean enableSave) {
        super(fm);
        this.imageUrls = imageUrls;
        this.enableSave = enableSave;
    }

    @Override
    public int getCount() {
        // The page count is the list size, so an empty list shows no pages.
        return imageUrls.size();
    }

    @Override
    public Fragment getItem(int i) {
        ImageFragment fragment = ImageFragment.newInstance(imageUrls.get(i),enableSave);
        // Every page built here gets its own presenter; the object is not kept by the adapter.
        new ImagePresenterImpl(fragment);
        return fragment;
    }

}
