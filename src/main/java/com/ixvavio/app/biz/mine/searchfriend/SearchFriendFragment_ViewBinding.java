package com.ixvavio.app.biz.mine.searchfriend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

/**
 * Butter Knife binding for SearchFriendFragment. Each lookup throws if its id is missing from the layout.
 */
public class SearchFriendFragment_ViewBinding implements Unbinder {
  private SearchFriendFragment target;

  private View viewSearchFriendBtn;

  @UiThread
  public SearchFriendFragment_ViewBinding(final SearchFriendFragment target, View source) {
    this.target = target;

    View view;
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_friend_et, "field 'searchEt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_friend_rv, "field 'recyclerView'", RecyclerView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.search_friend_empty_tv, "field 'emptyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_friend_btn, "method 'onClick'");
    viewSearchFriendBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFriendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.recyclerView = null;
    target.emptyTv = null;

    viewSearchFriendBtn.setOnClickListener(null);
    viewSearchFriendBtn = null;
  }
}
