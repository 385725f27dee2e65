/*
 * Connects the fragment's four view fields to views in its layout and makes a tap on the search
 * delete icon call onViewClicked. unbind clears those fields and removes the click listener, and a
 * second unbind throws.
 */
package com.ixvavio.app.biz.villageaffairs.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.LimitEditText;

public class VillageContactsFragment_ViewBinding implements Unbinder {
  private VillageContactsFragment target;

  /**
   * Holds the delete icon so unbind can remove its click listener.
   */
  private View view2131297325;

  @UiThread
  public VillageContactsFragment_ViewBinding(final VillageContactsFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout or the view has another type, naming the field
    // in the message.
    target.fragmetContractRv = Utils.findRequiredViewAsType(source, R.id.fragmet_contract_rv, "field 'fragmetContractRv'", RecyclerView.class);
    target.etSearchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'etSearchInput'", LimitEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_delete, "field 'ivSearchDelete' and method 'onViewClicked'");
    target.ivSearchDelete = Utils.castView(view, R.id.iv_search_delete, "field 'ivSearchDelete'", ImageView.class);
    view2131297325 = view;
    // The debouncing listener ignores further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvVillageinfo = Utils.findRequiredViewAsType(source, R.id.tv_villageinfo, "field 'tvVillageinfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VillageContactsFragment target = this.target;
    // Clearing target first makes any later unbind call fail fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmetContractRv = null;
    target.etSearchInput = null;
    target.ivSearchDelete = null;
    target.tvVillageinfo = null;

    // Dropping the listener stops it from keeping the fragment reachable after unbind.
    view2131297325.setOnClickListener(null);
    view2131297325 = null;
  }
}
