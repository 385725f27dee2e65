/*
 * Binds VideoPlayerFragment's player, title, type, play-count, related-video list, share and
 * rating views to the views of an inflated layout, and clears those fields again in unbind. Every
 * id is looked up inside source and is required: a missing view or one of the wrong type makes the
 * constructor throw with a message naming the field. No click listeners are set here, so unbind
 * has only fields to clear.
 */
package com.ixvavio.app.biz.discovery.video.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.video.player.VideoPlayer;

public class VideoPlayerFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private VideoPlayerFragment target;

  @UiThread
  public VideoPlayerFragment_ViewBinding(VideoPlayerFragment target, View source) {
    this.target = target;

    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoPlayer'", VideoPlayer.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.videoTypeTv = Utils.findRequiredViewAsType(source, R.id.video_type_tv, "field 'videoTypeTv'", TextView.class);
    target.playCountTv = Utils.findRequiredViewAsType(source, R.id.play_count_tv, "field 'playCountTv'", TextView.class);
    target.relatedVideoRv = Utils.findRequiredViewAsType(source, R.id.related_video_rv, "field 'relatedVideoRv'", RecyclerView.class);
    target.videoShareIv = Utils.findRequiredViewAsType(source, R.id.video_share_iv, "field 'videoShareIv'", ImageView.class);
    target.videoShareToQQ = Utils.findRequiredViewAsType(source, R.id.qq_share, "field 'videoShareToQQ'", TextView.class);
    target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", TextView.class);
    target.friends = Utils.findRequiredViewAsType(source, R.id.friends, "field 'friends'", TextView.class);
    target.qqSpace = Utils.findRequiredViewAsType(source, R.id.qq_space, "field 'qqSpace'", TextView.class);
    target.xinlang = Utils.findRequiredViewAsType(source, R.id.xinlang, "field 'xinlang'", TextView.class);
    target.tvLove = Utils.findRequiredViewAsType(source, R.id.tv_love, "field 'tvLove'", TextView.class);
    target.tvTread = Utils.findRequiredViewAsType(source, R.id.tv_tread, "field 'tvTread'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from keeping references to the layout's views.
    target.mVideoPlayer = null;
    target.titleTv = null;
    target.videoTypeTv = null;
    target.playCountTv = null;
    target.relatedVideoRv = null;
    target.videoShareIv = null;
    target.videoShareToQQ = null;
    target.wechat = null;
    target.friends = null;
    target.qqSpace = null;
    target.xinlang = null;
    target.tvLove = null;
    target.tvTread = null;
  }
}
