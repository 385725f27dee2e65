/*
 * Assigns the fragment's player field from the required view with id video_player_view in the
 * given root, failing at bind time if it is absent or of the wrong type. unbind clears the field;
 * it works once, and a second call throws IllegalStateException.
 */
package com.ixvavio.app.biz.circlepublish.video.player;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.video.player.VideoPlayer;

public class ShortVideoPlayerFragment_ViewBinding implements Unbinder {
  private ShortVideoPlayerFragment target;

  @UiThread
  public ShortVideoPlayerFragment_ViewBinding(ShortVideoPlayerFragment target, View source) {
    this.target = target;

    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player_view, "field 'mVideoPlayer'", VideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoPlayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPlayer = null;
  }
}
