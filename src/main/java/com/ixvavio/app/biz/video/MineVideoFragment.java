/*
 * Shows a two-column staggered grid of ArticleVo videos with pull-to-refresh, acting as the view
 * side of VideoContract. Pull-down, load-more and CategoryEvent messages all call
 * presenter.loadArticles with the shared videoType, passing true to reload and false for the next
 * page. The VideoView methods showArticles, hideRefreshing and the load-more callbacks then update
 * the list, its footer and its spinner. Taps arrive from MineVideoAdapter as a view plus a
 * position and are resolved against the articles list; long presses open one shared action dialog.
 */
package com.ixvavio.app.biz.video;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.circlepublish.video.player.ShortVideoPlayerActivity;
import com.ixvavio.app.biz.home.all.loan.imagedata.upload.adapter.GridSpaceDecoration;
import com.ixvavio.app.biz.video.adapter.MineVideoAdapter;
import com.ixvavio.app.event.bus.model.CategoryEvent;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.VideoActionDialog;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineVideoFragment extends BaseFragment implements VideoContract.VideoView, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh_mine_video_layout)
    MySwipeRefreshLayout mMySwipeRefreshLayout;//下拉刷新

    @BindView(R.id.rv_mine_video)
    RecyclerView mRecyclerView;

    List<ArticleVo> articles = new ArrayList<>();

    private MineVideoAdapter adapter;

    /**
     * Assigned only in setPresenter; onRefresh and onLoadMoreRequested do nothing while it is
     * null.
     */
    private VideoContract.VideoPresenter presenter;

    private View emptyView;//空状态页面

    /**
     * Static, so the category chosen through a CategoryEvent is shared by every instance;
     * onDestroy puts it back to "TYPE" so the next screen starts from the default.
     */
    private static String videoType = "TYPE";

    private VideoActionDialog moreDialog;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; while registered, CategoryEvent posts
        // reach updateUI on the main thread.
        EventBus.getDefault().register(this);
        // Created before initRecyclerView because that method triggers the first onRefresh, which
        // loads nothing if no presenter has been set yet.
        new VideoListPresenter(this);
        initRefreshLayout();
        initRecyclerView();
    }

    /**
     * 设置刷新样式
     */
    private void initRefreshLayout() {
        mMySwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        mMySwipeRefreshLayout.setOnRefreshListener(this);
    }

    public static MineVideoFragment newInstance() {
        MineVideoFragment fragment = new MineVideoFragment();
        return fragment;
    }

    private void initRecyclerView(){
        if (mRecyclerView == null) {
            return;
        }

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new GridSpaceDecoration(2));

        adapter = new MineVideoAdapter(this, activity);
        mRecyclerView.setAdapter(adapter);

        // Inflated against the list's parent only to get matching layout params, without attaching
        // it; the adapter shows it while its data is empty.
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        adapter.setEmptyView(emptyView);

        // Calling onRefresh directly does not start the spinner, so it is switched on by hand
        // here; hideRefreshing turns it off when showArticles runs.
        mMySwipeRefreshLayout.setRefreshing(true);
        onRefresh();

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty state retries the reload.
                onRefresh();
            }
        });

        adapter.setItemClickListener(new MineVideoAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each clickable child of a row reports its own ID, so the switch picks the action
                // per child; only the thumbnail opens the player and the rest show a toast.
                switch (view.getId()) {
                    case R.id.ll_mine_video:
                        ToastUtils.show(activity, "进详情");
                        break;
                    case R.id.iv1_item_mine_video:
                        // Opens ShortVideoPlayerActivity only when the article has a video URL and
                        // isFastClick returns false; the URL is passed under "crop_path".
                        if (!StringUtils.isEmpty((CharSequence) articles.get(position).getVideoUrl()) &&
                                !StringUtils.isFastClick()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("crop_path", articles.get(position).getVideoUrl());
                            startActivity(ShortVideoPlayerActivity.createIntent(activity, bundle));
                        }
                        break;
                    case R.id.tv1_item_mine_video:
                        ToastUtils.show(activity, "进详情");
                        break;
                    case R.id.tv2_item_mine_video:
                        ToastUtils.show(activity, "作者");
                        break;
                    case R.id.tv3_item_mine_video:
                        ToastUtils.show(activity, "赞");
                        break;
                    case R.id.tv4_item_mine_video:
                        ToastUtils.show(activity, "评论");
                        break;
                    default:
                        ToastUtils.show(activity, "进详情");
                        break;
                }
            }
        });
        adapter.setItemLongClickListener(new MineVideoAdapter.ItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                showMoreDialog(view, position);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        videoType = "TYPE";
    }

    @Override
    public void setPresenter(VideoContract.VideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadMoreRequested() {
        if (presenter == null) {
            return;
        }
        // false asks for the next page under the current videoType rather than a reload.
        presenter.loadArticles(videoType, false);
    }

    @Override
    public void onRefresh() {
        if (presenter == null) {
            return;
        }
        // true asks for a fresh first page; used by pull-down, the empty-view tap and the initial
        // load.
        presenter.loadArticles(videoType, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void updateUI(CategoryEvent categoryEvent) {
        LogUtils.log("updateUI");
        if (categoryEvent != null) {
            // The event's title becomes the filter for this and every later load, and the list
            // restarts from the first page.
            videoType = categoryEvent.getTitle();
            presenter.loadArticles(videoType, true);
        }
    }

    @Override
    public void onLoadMoreComplete() {
        // These load-more callbacks only forward the presenter's outcome to the adapter's footer:
        // more pages may follow, no more pages, or a failed page.
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void hideRefreshing() {
        // Checks the binding and the current state, so it does nothing when the layout is unbound
        // or already idle.
        if (mMySwipeRefreshLayout != null && mMySwipeRefreshLayout.isRefreshing()) {
            mMySwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_video;
    }

    @Override
    public void onLoadMoreFailed() {
        adapter.loadMoreFail();
    }

    @Override
    public void showArticles(List<ArticleVo> articleVos) {
        hideRefreshing();
        // Item clicks look up videos in articles by position, so it holds the same list the
        // adapter shows.
        articles.clear();
        articles.addAll(articleVos);
        adapter.setNewData(articleVos);
        adapter.notifyDataSetChanged();
    }

    private void showMoreDialog(View view, final int position){
        // Created once and reused across long presses.
        if (moreDialog == null) {
            moreDialog = new VideoActionDialog(activity);
        }

        // Listeners are replaced on every call so each captures the position of the row just
        // pressed; every action shows a toast with that position and dismisses the dialog.
        moreDialog.setReportListener(new VideoActionDialog.ReportListener() {
            @Override
            public void onReport() {
                ToastUtils.show(activity, "举报" + position);
                moreDialog.dismiss();
            }
        });
        moreDialog.setDeleteListener(new VideoActionDialog.DeleteListener() {
            @Override
            public void onDeleteClick() {
                ToastUtils.show(activity, "删除" + position);
                moreDialog.dismiss();
            }
        });
        moreDialog.setShareListener(new VideoActionDialog.ShareListener() {
            @Override
            public void onShare() {
                ToastUtils.show(activity, "分享" + position);
                moreDialog.dismiss();
            }
        });
        moreDialog.setCollectListener(new VideoActionDialog.CollectListener() {
            @Override
            public void onCollect() {
                ToastUtils.show(activity, "收藏" + position);
                moreDialog.dismiss();
            }
        });

        moreDialog.show(view, position);
    }
}
