/*
 * Shows monthly reports as a pull-to-refresh, load-more list and opens a report's URL when its row
 * is tapped. A presenter assigned through setPresenter drives loading. Pull-to-refresh and
 * onResume call loadReports(false), and the adapter's load-more callback calls loadReports(true).
 * The presenter answers through showReports, the load-more state calls, showLoading and
 * hideLoading, and showMsg. The view fields are filled by MonthlyFragment_ViewBinding, and
 * initView builds the adapter, so both must exist before any callback arrives.
 */
package com.ixvavio.app.biz.monthly;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.appserv.common.service.facade.model.vo.NodeMonthReportVo;

import java.util.List;

public class MonthlyFragment extends BaseFragment implements  ReportContract.ReportView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rl_emptyview)
    RelativeLayout emptyView;

    /**
     * This is created in initAdapter during initView. The show* callbacks use it without a null
     * check, except showReports.
     */
    private MonthlyRecyclerAdapter adapter = null;

    /**
     * This stays null until setPresenter runs. onResume and both refresh paths dereference it.
     */
    private ReportContract.ReportPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_monthly;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initSwipeRefresh();
        initRecyclerView();
    }

    private void initSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadReports(false);
            }
        });
    }

    /**
     * The change is posted to the view's queue instead of applied directly. The second null check
     * covers the case where unbind cleared the field between posting and running.
     */
    private void setRefreshing(final boolean refresh) {
        if (null == swipeRefreshLayout) {
            return;
        }

        swipeRefreshLayout.post(() -> {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(refresh);
            }
        });
    }

    public static MonthlyFragment newInstance() {
        MonthlyFragment fragment = new MonthlyFragment();
        return fragment;
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        // Only a plain item tap is handled. The long-press and child-view callbacks are left
        // empty.
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (null == adapter) {
                    return;
                }
                List<NodeMonthReportVo> report = adapter.getData();
                // Nothing is opened when the adapter has no data list or the tapped report has no
                // URL. When there is a URL, it goes both into the bundle under "url" and to
                // PageRouter as the route.
                if(report!=null && report.get(position).getReportUrl()!=null){
                    Bundle pBundle = new Bundle();
                    pBundle.putString("url",report.get(position).getReportUrl());
                    PageRouter.open(activity, pBundle, report.get(position).getReportUrl());
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        initAdapter();
    }

    private void initAdapter() {
        adapter = new MonthlyRecyclerAdapter();
        // This makes the adapter call onLoadMoreRequested on this fragment when the list is
        // scrolled to its end.
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    public void showReports(List<NodeMonthReportVo> monthlyList) {
        // A null list is ignored, so the rows already shown stay on screen.
        if (monthlyList == null) {
            return;
        }
        // The adapter normally exists from initView. This branch builds one and attaches it with
        // the given data but sets up no load-more listener.
        if (adapter == null) {
            adapter = new MonthlyRecyclerAdapter();
            adapter.setNewData(monthlyList);
            mRecyclerView.setAdapter(adapter);
        } else {
            // setNewData replaces the whole list, so each call shows only the rows just passed in.
            adapter.setNewData(monthlyList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * These three relay the presenter's load-more outcome to the adapter's footer: no more pages,
     * page done, or failed.
     */
    @Override
    public void showLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void showLoading() {
        setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        setRefreshing(false);
    }

    @Override
    public void setPresenter(ReportContract.ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadReports(true);
    }

    /**
     * The list is reloaded every time the fragment resumes, not only on first display.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadReports(false);
    }

    @Override
    public void showMsg(String msg) {
        // A toast is shown only when the host activity is MonthlyActivity. Any other host drops
        // the message silently.
        if (!(activity instanceof MonthlyActivity)) {
            return;
        }
        ToastUtils.show(activity, msg);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

}
