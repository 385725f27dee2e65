/*
 * Connects MyGoodsHomeFragment's network notice, tab layout and view pager fields to the inflated
 * layout by id. unbind clears the three fields and throws if it is called a second time.
 */
package com.ixvavio.app.biz.mine.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class MyGoodsHomeFragment_ViewBinding implements Unbinder {

    private MyGoodsHomeFragment target;

    @UiThread
    public MyGoodsHomeFragment_ViewBinding(MyGoodsHomeFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has a different
        // type.
        target.netTipsTv = Utils.findRequiredViewAsType(source,
                R.id.net_tips_tv,
                "field 'netTipsTv'",
                TextView.class);
        target.myGoodsHomeTabLayout = Utils.findRequiredViewAsType(source,
                R.id.my_goods_home_tl,
                "field 'myGoodsHomeTabLayout'",
                TabLayout.class);
        target.myGoodsHomeViewPager = Utils.findRequiredViewAsType(source,
                R.id.my_goods_home_view_pager,
                "field 'myGoodsHomeViewPager'",
                ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyGoodsHomeFragment target;
        if ((target = this.target) == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means any later unbind hits the exception above.
        this.target = null;

        target.netTipsTv = null;
        target.myGoodsHomeTabLayout = null;
        target.myGoodsHomeViewPager = null;
    }
}
