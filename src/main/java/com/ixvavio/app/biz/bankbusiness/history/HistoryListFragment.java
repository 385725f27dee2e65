/*
 * Shows a paged list of bank achievement records with pull-to-refresh, load-more and an empty
 * state, and sends every load to the presenter. mType, read from the arguments in initView, picks
 * the presenter method (ZBB or bank) and how the adapter labels rows, so readArguments must come
 * before setupRecyclerView. The presenter updates the screen through the contract methods for the
 * spinner, footer, empty view, FAB and data. A full reload (false) runs on each resume and pull;
 * load-more passes true.
 */
package com.ixvavio.app.biz.bankbusiness.history;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.appserv.common.service.facade.model.vo.BankAchieveVo;

import java.util.List;

public class HistoryListFragment extends BaseFragment
        implements HistoryListContract.View,BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.bankbusiness_history_recycler_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_bankbusiness_history_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rl_bankbusiness_history_emptyview)
    RelativeLayout emptyView;
    @BindView(R.id.bankbusiness_history_circle_fab)
    FloatingActionButton circleFab;

    /**
     * Each instance of this fragment keeps its own value. "ZBB" selects the ZBB
     * history and any other value the bank history. onDestroy resets it to "BANK".
     */
    private String mType = "BANK";

    /**
     * Built in setupAdapter with the mType current at that moment; the load-more methods call it
     * without a null check, so they rely on initView having run.
     */
    private HistoryRecyclerViewAdapter mAdapter;
    /**
     * Set only by setPresenter; onResume, onRefresh and onLoadMoreRequested use it without checks,
     * so it must be set before the fragment resumes.
     */
    HistoryListContract.Presenter mPresenter;

    /**
     * setup swipe refresh.
     */
    private void setupSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark)
        );
        // A pull always asks for a full reload (false) of whichever history mType selects.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mType.equals("ZBB")) {
                    mPresenter.loadZbbHistory(false);
                } else {
                    mPresenter.loadBankHistory(false);
                }
            }
        });
    }

    private void setRefreshing(final boolean refresh) {
        if (swipeRefreshLayout == null) {
            return;
        }

        // post defers the change to the view's message queue; the check is repeated inside because
        // unbind may null the field between posting and running.
        swipeRefreshLayout.post(() -> {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(refresh);
            }
        });
    }

    public static HistoryListFragment newInstance() {
        return new HistoryListFragment();
    }

    /**
     * setup adapter.
     */
    private void setupAdapter() {
        mAdapter = new HistoryRecyclerViewAdapter(mType);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this);

        LoadMoreFooter footer = new LoadMoreFooter();
        mAdapter.setLoadMoreView(footer);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops at the bottom while the footer is in the end state set by
                // showLoadMoreEnd, a no-more-data toast appears, again on each such stop.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && isScrolledToBottom(recyclerView)
                        && footer.getLoadMoreStatus() == LoadMoreView.STATUS_END) {
                    showNoMoreData();
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        setupAdapter();
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // A missing or null "type" keeps the current value, "BANK" by default.
        mType = arguments.getString("type", mType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bankbusiness_history;
    }

    @Override
    public void setPresenter(HistoryListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void showRefreshing() {
        setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        setRefreshing(false);
    }

    @Override
    public void showLoadMoreFail() {
        mAdapter.loadMoreFail();
    }

    @Override
    public void showLoadMoreComplete() {
        mAdapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreEnd() {
        mAdapter.loadMoreEnd();
    }

    @Override
    public void showNoMoreData() {
        ToastUtils.show(activity, "没有更多数据了");
    }

    @Override
    public void setEmptyState(boolean emptyState) {
        // Both views are null once bindings are cleared, so late calls do nothing; otherwise
        // exactly one of the two is visible.
        if (emptyView == null || swipeRefreshLayout == null) {
            return;
        }
        emptyView.setVisibility(emptyState ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setVisibility(emptyState ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setFabVisible(boolean visible) {
        if (visible) {
            if (circleFab != null && !circleFab.isShown()) {
                circleFab.show();
            }

        } else {
            if (circleFab != null && circleFab.isShown()) {
                circleFab.hide();
            }
        }
    }

    @Override
    public void showData(List<BankAchieveVo> list) {
        // A null list leaves the current rows untouched; a non-null list, even an empty one,
        // replaces them.
        if (list == null) {
            return;
        }
        // Covers data arriving before setupAdapter has run; the adapter made here is given only
        // mType and the list.
        if (mAdapter == null) {
            mAdapter = new HistoryRecyclerViewAdapter(mType);
            mAdapter.setNewData(list);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setNewData(list);
            mAdapter.notifyDataSetChanged();
        }

    }

    protected boolean isScrolledToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // Bottom means visible extent plus scrolled offset reaches the total range: with range
        // 2000 and extent 800, offset 1200 gives 2000 and counts, offset 1100 gives 1900 and does
        // not.
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

        readArguments();

        setupSwipeRefresh();

        setupRecyclerView();
    }

    @Override
    public void onLoadMoreRequested() {

        // Asks for the next page (true) of the history chosen by mType; the footer stays in its
        // loading state until showLoadMoreComplete, showLoadMoreFail or showLoadMoreEnd is called.
        if (mType.equals("ZBB")) {
            mPresenter.loadZbbHistory(true);
        } else {
            mPresenter.loadBankHistory(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the default type of this instance.
        mType = "BANK";
    }

    /**
     * Maps the library's load-more states (loading, failed, end) to views in
     * item_historylist_footer; the scroll listener reads its status to decide on the end toast.
     */
    private class LoadMoreFooter extends LoadMoreView {

        @Override
        public int getLayoutId() {
            return R.layout.item_historylist_footer;
        }

        @Override
        protected int getLoadingViewId() {
            return R.id.load_more_loading_view;
        }

        @Override
        protected int getLoadFailViewId() {
            return R.id.load_more_load_fail_view;
        }

        @Override
        protected int getLoadEndViewId() {
            return R.id.load_more_load_end_view;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the whole list each time the fragment resumes, so returning to this screen
        // refreshes it.
        if (mType.equals("ZBB")) {
            mPresenter.loadZbbHistory(false);
        } else {
            mPresenter.loadBankHistory(false);
        }
    }
}
