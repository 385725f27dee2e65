/*
 * Finds the RecyclerView with id games_list in the fragment's layout and stores it in gamesList;
 * unbind clears that field and throws if called twice.
 */
package com.ixvavio.app.biz.playgames;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class PlayGamesFragment_ViewBinding implements Unbinder {
  private PlayGamesFragment target;

  @UiThread
  public PlayGamesFragment_ViewBinding(PlayGamesFragment target, View source) {
    this.target = target;

    target.gamesList = Utils.findRequiredViewAsType(source, R.id.games_list, "field 'gamesList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayGamesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind gamesList is null, and showGames checks for that before setting the adapter.
    target.gamesList = null;
  }
}
