/*
 * Finds the views of a MyVaultDialog by resource id, stores them in the dialog's fields, and sends
 * clicks on four of them to the dialog's onViewClicked method. The constructor does the binding.
 * unbind undoes it once: it clears the fields and removes the listeners, using the view references
 * kept in this object.
 */
package com.ixvavio.app.biz.gold.MyVault;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class MyVaultDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats null as a sign that the bindings were already
   * cleared.
   */
  private MyVaultDialog target;

  /**
   * This field and the three view fields below it keep the clickable views, so unbind can remove
   * their listeners after the dialog's fields are cleared.
   */
  private View view2131297746;

  private View view2131297119;

  private View view2131297747;

  private View view2131297750;

  @UiThread
  public MyVaultDialog_ViewBinding(MyVaultDialog target) {
    // Uses the window's decor view as the root, so every id lookup searches the whole dialog
    // window. The dialog must already have a window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVaultDialog_ViewBinding(final MyVaultDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.my_valut_close, "field 'myValutClose' and method 'onViewClicked'");
    target.myValutClose = Utils.castView(view, R.id.my_valut_close, "field 'myValutClose'", TextView.class);
    view2131297746 = view;
    // The debouncing listener drops rapid repeat taps, so a burst of clicks calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are bound as fields only; without a listener there is nothing to detach
    // later.
    target.coinCount = Utils.findRequiredViewAsType(source, R.id.coin_count, "field 'coinCount'", TextView.class);
    target.myVaultList = Utils.findRequiredViewAsType(source, R.id.my_vault_list, "field 'myVaultList'", RecyclerView.class);
    target.drbDataEmpty = Utils.findRequiredViewAsType(source, R.id.drb_data_empty, "field 'drbDataEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invite_friends, "field 'inviteFriends' and method 'onViewClicked'");
    target.inviteFriends = Utils.castView(view, R.id.invite_friends, "field 'inviteFriends'", ImageView.class);
    view2131297119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_valut_content, "field 'myValutContent' and method 'onViewClicked'");
    target.myValutContent = Utils.castView(view, R.id.my_valut_content, "field 'myValutContent'", RelativeLayout.class);
    view2131297747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_vault_rl, "field 'myVaultRl' and method 'onViewClicked'");
    target.myVaultRl = Utils.castView(view, R.id.my_vault_rl, "field 'myVaultRl'", RelativeLayout.class);
    view2131297750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVaultDialog target = this.target;
    // A second unbind call fails here because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myValutClose = null;
    target.coinCount = null;
    target.myVaultList = null;
    target.drbDataEmpty = null;
    target.inviteFriends = null;
    target.myValutContent = null;
    target.myVaultRl = null;

    // Removes each anonymous listener, since each one holds a reference to the dialog.
    view2131297746.setOnClickListener(null);
    view2131297746 = null;
    view2131297119.setOnClickListener(null);
    view2131297119 = null;
    view2131297747.setOnClickListener(null);
    view2131297747 = null;
    view2131297750.setOnClickListener(null);
    view2131297750 = null;
  }
}
