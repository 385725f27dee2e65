/*
 * Shows the monthly income details as a paged list. It builds a presenter over the shared
 * EarningRepository and asks it for INCOME pages of pageSize rows. Pull to refresh, a tap on the
 * network-error view and every onResume restart at page 1. Load-more advances pageIndex before
 * requesting, and a failed load-more steps it back so the next attempt asks for the same page. The
 * presenter calls back through showData, showState, the loading methods and the load-more
 * completion methods, which drive the list, the spinner and the state views.
 */
package com.ixvavio.app.biz.earn.earningdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.data.bean.pojo.EarnOpenStateBean;
import com.ixvavio.app.source.earn.EarningRepository;
import com.ixvavio.app.source.earn.schedulers.SchedulerProvider;
import com.ixvavio.app.source.earn.remote.ApiProvider;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.appserv.common.service.facade.model.ProfitDetailDTO;
import com.ixvavio.appserv.common.service.facade.model.enums.MonthAchieveType;

import java.util.List;

public class EarningDetailFragment extends BaseFragment implements
        EarningDetailContract.DetailView, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Rows requested per page, sent with every request.
     */
    private static  final int pageSize = 10;
    private static String TAG = EarningDetailFragment.class.getName();
    @BindView(R.id.earningdetail_recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.makemoney_earningdetail_explain)
    RelativeLayout makemoneyEarningdetailExplain;//说明
    @BindView(R.id.earningdetail_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.earningdetail_network_error)
    RelativeLayout rlNetwork;
    @BindView(R.id.fragment_earningdetail_swiperefreshlayout)
    MySwipeRefreshLayout swipeRefreshLayout;//刷新

    private EarningRepository repository;
    private EarningDetailContract.Presenter presenter;
    private EarningDeatilAdapter adapter;
    private List<ProfitDetailDTO> dataList;//收益详情的数据
    private EarnOpenStateBean earnOpenState;
    private Intent intent;
    /**
     * One-based number of the page most recently requested. Reset to 1 by refresh, retry and
     * resume.
     */
    private int pageIndex = 1;
    private void initSwipeRefresh() {
//        改变加载显示的颜色
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        // A pull to refresh discards paging progress and reloads from the first page.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                presenter.loadProfitDetails("",
                        MonthAchieveType.INCOME.name(),
                        pageIndex,
                        pageSize);
            }
        });
    }

    /**
     * Changes the spinner through a post so it happens after pending layout. The field is checked
     * again inside the runnable because unbind may have nulled it before the runnable runs.
     */
    private void setRefreshing(final boolean refreshing) {
        if (swipeRefreshLayout == null) return;
        swipeRefreshLayout.post(() -> {
            if (swipeRefreshLayout != null) {
               swipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    public static EarningDetailFragment newInstance() {
        return new EarningDetailFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_earningdetail;
    }

    private void initAdapter() {
        // The adapter with load-more is built only when the host is EarningDetailActivity.
        // Otherwise showData later creates a plain adapter with no load-more listener.
        if (!(activity instanceof EarningDetailActivity)) return;
        adapter = new EarningDeatilAdapter(activity);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(manager);
        initAdapter();
    }

    @Override
    public void onLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void showData(List<ProfitDetailDTO> item) {
      // A null list is ignored, so the rows already shown stay.
      if (item == null) {
          return;
      }
      if (adapter == null) {
          adapter = new EarningDeatilAdapter(activity);
          // setNewData replaces the adapter's whole list with the given one rather than appending
          // to it.
          adapter.setNewData(item);
          mRecyclerView.setAdapter(adapter);
      } else {
          adapter.setNewData(item);
          adapter.notifyDataSetChanged();
      }

    }

    @Override
    public void showLoading() {
        setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        setRefreshing(false);
    }

    public void initData() {
        // The repository comes from singletons for the API and the schedulers, so this fragment
        // shares them with the rest of the app.
        repository = EarningRepository.getInstance(ApiProvider.getInstance(), SchedulerProvider.getInstance());
        // the presenter registers itself via setPresenter
        new EarningDetailPresenter(this, repository);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // initData runs first so the presenter is already set when the refresh and load-more
        // listeners are attached and can fire.
        initData();
        initSwipeRefresh();
        initRecyclerView();
    }

    @Override
    public void setPresenter(EarningDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @OnClick(R.id.earningdetail_network_error)
    public void onClick() {
        // Retry after a network error starts over at page 1.
        pageIndex = 1;
        presenter.loadProfitDetails("",
                MonthAchieveType.INCOME.name(),
                pageIndex,
                pageSize);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the open-state bean from the host's intent extra "MPARTENT". An empty bean is used
        // only when there is no intent at all.
        intent = activity.getIntent();
        if (intent != null) {
            earnOpenState = (EarnOpenStateBean) activity.getIntent().getSerializableExtra("MPARTENT");
        } else {
            earnOpenState = new EarnOpenStateBean();
        }
    }

    @Override
    public void showState(boolean networkErr, boolean emptyShow, boolean data) {
        // Each of the three flags independently shows or hides its view. The explanation block is
        // visible whenever there is no network error.
        rlNetwork.setVisibility(networkErr ? View.VISIBLE : View.GONE);
        rlEmpty.setVisibility(emptyShow ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setVisibility(data ? View.VISIBLE : View.GONE);
        makemoneyEarningdetailExplain.setVisibility(networkErr ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onLoadMoreRequested() {
        // Pre-increment: after page 1 has loaded, this requests page 2 and stores 2 as the current
        // page.
        presenter.loadProfitDetails("",
                MonthAchieveType.INCOME.name(),
                ++pageIndex,
                pageSize);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the spinner so it does not keep running while the screen is paused.
        setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        //每次都返回到第一页
        pageIndex = 1;
        // Each return to the screen reloads page 1, which replaces any later pages already shown.
        presenter.loadProfitDetails("",
                MonthAchieveType.INCOME.name(),
                pageIndex,
                pageSize);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreFail() {
        // Example: if the request for page 3 fails, pageIndex drops from 3 to 2, and the next
        // load-more requests 3 again. The guard keeps pageIndex at 1 or above.
        if (pageIndex > 1) {
            pageIndex--;
        }
        adapter.loadMoreFail();
    }
}
