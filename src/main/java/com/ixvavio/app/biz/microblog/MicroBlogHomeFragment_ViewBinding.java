/*
 * Binds the micro-blog home fragment to its inflated layout: it looks up five required views,
 * wires two clickable icons to the fragment's single onClick handler, and copies one dimension and
 * twenty string resources into fields. The constructor must run on the UI thread once the layout
 * exists. unbind must run at most once, and it only undoes view-related state. The resource values
 * stay on the fragment after unbinding.
 */
package com.ixvavio.app.biz.microblog;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class MicroBlogHomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null, so a second unbind can
     * detect the cleared state and fail.
     */
    private MicroBlogHomeFragment target;

    /**
     * The two clickable icons have no fragment field, so they are kept here only so unbind can
     * detach their listeners.
     */
    private View viewSearch;
    private View viewMessage;

    /**
     * Lookups run top to bottom, and any missing id or wrong view type throws. The fragment may
     * then hold some views while the later fields and listeners stay unset.
     */
    @UiThread
    public MicroBlogHomeFragment_ViewBinding(final MicroBlogHomeFragment target, View source) {
        this.target = target;

        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.microBlogHomeTabLayout = Utils.findRequiredViewAsType(source, R.id.micro_blog_home_tl, "field 'microBlogHomeTabLayout'", TabLayout.class);
        target.microBlogHomeViewPager = Utils.findRequiredViewAsType(source, R.id.micro_blog_home_view_pager, "field 'microBlogHomeViewPager'", ViewPager.class);
        target.unReadTv = Utils.findRequiredViewAsType(source, R.id.unread_tv, "field 'unReadTv'", TextView.class);
        target.netTipsTv = Utils.findRequiredViewAsType(source, R.id.net_tips_tv, "field 'netTipsTv'", TextView.class);
        View view;
        // The description text only appears in the exception message when the id is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.micro_blog_home_search_iv, "method 'onClick'");
        viewSearch = view;
        // Butter Knife's debouncing listener drops a click that arrives before the previous one
        // has been re-enabled on the main thread. Both icons forward to the same target.onClick,
        // which receives the clicked view to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.micro_blog_home_message_iv, "method 'onClick'");
        viewMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // Resources come from the layout's own context, so they reflect that context's
        // configuration.
        Context context = source.getContext();

        Resources res = context.getResources();

        // getDimensionPixelSize converts the dimension to whole pixels for the current display
        // density.
        target.offsetHeight = res.getDimensionPixelSize(R.dimen.dimen_50_dip);
        target.followString = res.getString(R.string.micro_blog_label_follow_string);
        target.cityString = res.getString(R.string.micro_blog_label_city_string);
        target.countyString = res.getString(R.string.micro_blog_label_county_string);
        target.townString = res.getString(R.string.micro_blog_label_town_string);
        target.hotspotString = res.getString(R.string.micro_blog_label_hotspot_string);
        target.newestString = res.getString(R.string.micro_blog_label_newest_string);
        target.dayString = res.getString(R.string.micro_blog_label_day_string);
        target.yesterdayString = res.getString(R.string.micro_blog_label_yesterday_string);
        target.beforeString = res.getString(R.string.micro_blog_label_before_string);
        target.weekString = res.getString(R.string.micro_blog_label_week_string);

        // A second set of strings from separate filter-type resources, parallel to the label set
        // above. unbind never clears them.
        target.filterTypeFollow = res.getString(R.string.micro_blog_filter_type_follow);
        target.filterTypeCity = res.getString(R.string.micro_blog_filter_type_city);
        target.filterTypeCounty = res.getString(R.string.micro_blog_filter_type_county);
        target.filterTypeTown = res.getString(R.string.micro_blog_filter_type_town);
        target.filterTypeHotspot = res.getString(R.string.micro_blog_filter_type_hotspot);
        target.filterTypeNewest = res.getString(R.string.micro_blog_filter_type_newest);
        target.filterTypeDay = res.getString(R.string.micro_blog_filter_type_day);
        target.filterTypeYesterday = res.getString(R.string.micro_blog_filter_type_yesterday);
        target.filterTypeBefore = res.getString(R.string.micro_blog_filter_type_before);
        target.filterTypeWeek = res.getString(R.string.micro_blog_filter_type_week);
    }

    @Override
    @CallSuper
    public void unbind() {
        MicroBlogHomeFragment target = this.target;
        // Reading target into a local and checking it first makes a repeated unbind throw instead
        // of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBarLayout = null;
        target.microBlogHomeTabLayout = null;
        target.microBlogHomeViewPager = null;
        target.unReadTv = null;
        target.netTipsTv = null;

        // Listeners are removed before the references are dropped so the views no longer point
        // back at the fragment through the anonymous listeners.
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewMessage.setOnClickListener(null);
        viewMessage = null;
    }
}
