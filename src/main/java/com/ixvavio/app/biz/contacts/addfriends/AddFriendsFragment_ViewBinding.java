/*
 * Binds the fragment's three row views to its fields and routes each row's clicks into
 * onViewClicked. Each bound view is also kept in a field of its own, so unbind can detach the
 * listeners later. The constructor must run against the inflated fragment layout, and unbind may
 * be called only once after that.
 */
package com.ixvavio.app.biz.contacts.addfriends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class AddFriendsFragment_ViewBinding implements Unbinder {
  private AddFriendsFragment target;

  private View view2131297544;

  private View view2131297456;

  private View view2131297455;

  @UiThread
  public AddFriendsFragment_ViewBinding(final AddFriendsFragment fragment, View source) {
    this.target = fragment;

    View view;
    // findRequiredView fails with this description if the id is absent from source. castView then
    // checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    fragment.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // Kept so that unbind can clear this view's listener.
    view2131297544 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, which
    // keeps a fast double tap from starting two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_addfans, "field 'llAddfans' and method 'onViewClicked'");
    fragment.llAddfans = Utils.castView(view, R.id.ll_addfans, "field 'llAddfans'", LinearLayout.class);
    view2131297456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_addcontacts, "field 'llAddcontacts' and method 'onViewClicked'");
    fragment.llAddcontacts = Utils.castView(view, R.id.ll_addcontacts, "field 'llAddcontacts'", LinearLayout.class);
    view2131297455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendsFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.llAddfans = null;
    target.llAddcontacts = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment, so the views no
    // longer reference it.
    view2131297544.setOnClickListener(null);
    view2131297544 = null;
    view2131297456.setOnClickListener(null);
    view2131297456 = null;
    view2131297455.setOnClickListener(null);
    view2131297455 = null;
  }
}
