/*
 * Binds the short-video detail fragment's views and click handlers from an inflated layout onto a
 * ShortVideoDetailFragment. The constructor looks up each required view by resource id, stores it
 * in the fragment's field, and sends the clicks of eight views to the fragment's single
 * onViewClick method. It keeps its own reference to every clickable view so that unbind can detach
 * those listeners later. unbind clears the fragment's fields and the listeners, and can run only
 * once per binding.
 */
package com.ixvavio.app.biz.shortvideo.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.video.player.VideoPlayer;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class ShortVideoDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so a null value marks a binding that is already
     * cleared.
     */
    private ShortVideoDetailFragment target;

    /**
     * Each clickable view is held here as well as in the fragment, because unbind must remove its
     * listener after the fragment fields are nulled; the bottom-reply and share-icon views have no
     * fragment field, so these are their only references.
     */
    private View viewReportIv;
    private View viewCollectIv;
    private View viewCollectTv;
    private View viewShareTv;
    private View viewPraiseIv;
    private View viewPraiseTv;
    private View viewBottomReplyClickTv;
    private View viewShareIv;

    @UiThread
    public ShortVideoDetailFragment_ViewBinding(final ShortVideoDetailFragment target, View source) {
        this.target = target;

        // Reused for each clickable view so that its field, its listener and its saved reference
        // all point to the same lookup.
        View view;
        // Utils.findRequiredViewAsType throws if the id is not in source or the view is not of the
        // given class; the quoted text only names the field in that error.
        target.item_detail_header = Utils.findRequiredViewAsType(source, R.id.item_detail_header, "field 'item_detail_header'", ConstraintLayout.class);
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", VideoPlayer.class);
        // Lookup and cast are done in two steps here because the raw view is also needed for the
        // listener and the saved reference.
        view = Utils.findRequiredView(source, R.id.item_detail_report_iv, "field 'reportIv' and method 'onViewClick'");
        target.reportIv = Utils.castView(view, R.id.item_detail_report_iv, "field 'reportIv'", ImageView.class);
        viewReportIv = view;
        // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eight clickable views call this same handler, so onViewClick must tell them
                // apart by the id of v.
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_detail_collect_iv, "field 'collectIv' and method 'onViewClick'");
        target.collectIv = Utils.castView(view, R.id.item_detail_collect_iv, "field 'collectIv'", ImageView.class);
        viewCollectIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_detail_collect_tv, "field 'collectTv' and method 'onViewClick'");
        target.collectTv = Utils.castView(view, R.id.item_detail_collect_tv, "field 'collectTv'", TextView.class);
        viewCollectTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_detail_share_tv, "field 'shareTv' and method 'onViewClick'");
        target.shareTv = Utils.castView(view, R.id.item_detail_share_tv, "field 'shareTv'", TextView.class);
        viewShareTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_detail_praise_iv, "field 'praiseIv' and method 'onViewClick'");
        target.praiseIv = Utils.castView(view, R.id.item_detail_praise_iv, "field 'praiseIv'", ImageView.class);
        viewPraiseIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_detail_praise_tv, "field 'praiseTv' and method 'onViewClick'");
        target.praiseTv = Utils.castView(view, R.id.item_detail_praise_tv, "field 'praiseTv'", TextView.class);
        viewPraiseTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.short_video_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.fixedTopTv = Utils.findRequiredViewAsType(source, R.id.fixed_top_comment_count_tv, "field 'fixedTopTv'", TextView.class);
        target.bottomReplyLayout = Utils.findRequiredViewAsType(source, R.id.bottom_reply_layout, "field 'bottomReplyLayout'", RelativeLayout.class);
        target.itemGroup = Utils.findRequiredViewAsType(source, R.id.item_group, "field 'itemGroup'", Group.class);
        // This view is only given a click listener and is never stored on the fragment, which is
        // why its description names just the method.
        view = Utils.findRequiredView(source, R.id.bottom_reply_click_tv, "method 'onViewClick'");
        viewBottomReplyClickTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_detail_share_iv, "method 'onViewClick'");
        viewShareIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    /**
     * Clears the fragment's fields before the listeners; the listeners must be removed because
     * each anonymous listener holds the final target.
     */
    @Override
    @CallSuper
    public void unbind() {
        ShortVideoDetailFragment target = this.target;
        // A second call fails here because the first call set this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item_detail_header = null;
        target.mVideoPlayer = null;
        target.reportIv = null;
        target.collectIv = null;
        target.collectTv = null;
        target.shareTv = null;
        target.praiseIv = null;
        target.praiseTv = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.fixedTopTv = null;
        target.bottomReplyLayout = null;
        target.itemGroup = null;

        // With the listener removed, the view no longer keeps the fragment reachable through the
        // anonymous listener.
        viewReportIv.setOnClickListener(null);
        viewReportIv = null;
        viewCollectIv.setOnClickListener(null);
        viewCollectIv = null;
        viewCollectTv.setOnClickListener(null);
        viewCollectTv = null;
        viewShareTv.setOnClickListener(null);
        viewShareTv = null;
        viewPraiseIv.setOnClickListener(null);
        viewPraiseIv = null;
        viewPraiseTv.setOnClickListener(null);
        viewPraiseTv = null;
        viewBottomReplyClickTv.setOnClickListener(null);
        viewBottomReplyClickTv = null;
        viewShareIv.setOnClickListener(null);
        viewShareIv = null;
    }
}
