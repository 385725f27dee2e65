/*
 * Shows a pull-to-refresh, paged list of finance import records and implements the view side of
 * FinancialRecordContract. Resume, swipe-down and the adapter's load-more request all call the
 * same presenter.loadData(). The presenter answers through the contract callbacks:
 * showFinanceList, the onLoadMore methods, setEmptyViewVisible, showLoading and hideLoading, and
 * the message methods. The presenter arrives through setPresenter and must be set before the
 * fragment resumes, because onResume dereferences it. View fields are nulled when bindings are
 * cleared, so several callbacks check them before use.
 */
package com.ixvavio.app.biz.bankbusiness.financialrecord;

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
import com.ixvavio.appserv.common.service.facade.model.vo.FinanceImportVo;

import java.util.List;

public class FinancialRecordListFragment extends BaseFragment implements FinancialRecordContract.View2, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Set by setPresenter and null until then; every load trigger calls it without a null check.
     */
    FinancialRecordContract.Presenter presenter;
    @BindView(R.id.bankbusiness_history_recycler_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_bankbusiness_history_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rl_bankbusiness_history_emptyview)
    RelativeLayout emptyView;
    @BindView(R.id.bankbusiness_history_circle_fab)
    FloatingActionButton circleFab;
    private FinancialRecordRecyclerViewAdapter adapter;


    private void initSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadData();
            }
        });

    }

    /**
     * Posts the change to the layout's message queue instead of applying it at once; the second
     * null check covers bindings cleared between posting and running.
     */
    private void setRefreshing(final boolean refreshing) {
        if (swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.post(() -> {

            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    public static FinancialRecordListFragment newInstance() {
        return new FinancialRecordListFragment();
    }

    /**
     * Footer the adapter shows while paging; it switches between the loading, failed and ended
     * views by these ids.
     */
    private class FinancialRecordLoadMoreView extends LoadMoreView {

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

    private void initAdapter() {
        adapter = new FinancialRecordRecyclerViewAdapter();
        FinancialRecordLoadMoreView loadMoreView = new FinancialRecordLoadMoreView();
        adapter.setLoadMoreView(loadMoreView);
        // Registers this fragment so the adapter's load-more request reaches onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        initAdapter();
    }


    @Override
    public void showNoMoreData() {
        ToastUtils.show(activity, "没有更多数据了");
    }

    @Override
    public void showFinanceList(List<FinanceImportVo> financeImport) {
        // A null list is ignored and the current rows stay; setNewData replaces rather than
        // appends, so for paging the presenter must pass the whole list shown so far.
        if (financeImport == null) {
            return;
        }
        // Builds an adapter if initView has not; this one gets no load-more view or listener.
        if (adapter == null) {
            adapter = new FinancialRecordRecyclerViewAdapter();
            adapter.setNewData(financeImport);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(financeImport);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bankbusiness_history;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initSwipeRefresh();
        initRecyclerView();
    }

    @Override
    public void setPresenter(FinancialRecordContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * These three need adapter to be set, so they are only valid after initView or a first
     * showFinanceList.
     */
    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }


    /**
     * Shows either the empty view or the list container, never both, and does nothing once
     * bindings are cleared.
     */
    @Override
    public void setEmptyViewVisible(boolean visible) {
        if (emptyView == null || swipeRefreshLayout == null) {
            return;
        }
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showMsg(String msg) {

        ToastUtils.show(activity, msg);
    }

    @Override
    public void showLoading() {
        setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        setRefreshing(false);

    }

    /**
     * Same call as refresh and resume, and nothing tells the presenter which trigger fired, so any
     * paging decision must be made by the presenter.
     */
    @Override
    public void onLoadMoreRequested() {
        presenter.loadData();
    }

    /**
     * Reloads on every resume, the first one included.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadData();
    }

    @Override
    public void setFabVisible(boolean visible) {
        // The isShown checks mean show or hide is only called when the button's shown state
        // actually changes, and a null button is ignored.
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


    /**
     * True when the visible extent plus the scroll offset reaches the total range. For example,
     * range 2000, extent 800 and offset 1200 give 2000 >= 2000, which is true, while offset 1199
     * gives false; a null view returns false.
     */
    protected boolean isScrolledToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }
}
