/*
 * Fills the five @BindView fields of VillageAffairsFragment from the inflated root view and clears
 * them again in unbind. The constructor runs on the UI thread with the fragment's view. unbind may
 * be called only once, because it clears its target reference first and a second call then throws
 * IllegalStateException.
 */
package com.ixvavio.app.biz.villageaffairs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class VillageAffairsFragment_ViewBinding implements Unbinder {
    private VillageAffairsFragment target;

    @UiThread
    public VillageAffairsFragment_ViewBinding(VillageAffairsFragment target, View source) {
        this.target = target;

        // Each lookup is required, and the description string names the field in the error raised
        // when the id is missing or the view has a different type.
        target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
        target.fragmetAffairsRv = Utils.findRequiredViewAsType(source, R.id.fragmet_affairs_rv, "field 'fragmetAffairsRv'", RecyclerView.class);
        target.fragmetAffairsRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragmet_affairs_refresh_layout, "field 'fragmetAffairsRefreshLayout'", MySwipeRefreshLayout.class);
        target.finance_tab = Utils.findRequiredViewAsType(source, R.id.finance_tab, "field 'finance_tab'", RadioButton.class);
        target.discovery_tab = Utils.findRequiredViewAsType(source, R.id.discovery_tab, "field 'discovery_tab'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VillageAffairsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgGroup = null;
        target.fragmetAffairsRv = null;
        target.fragmetAffairsRefreshLayout = null;
        target.finance_tab = null;
        target.discovery_tab = null;
    }
}
