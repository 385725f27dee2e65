/*
 * Shows a paged list of loan orders with search by loan number, pull-to-refresh, an empty-state
 * view and a service phone call. User actions call presenter.loadOrders(query, isLoadMore), and
 * the presenter answers through the show and hide methods of the view contract. searchLoanNo is
 * shared state: searches set it, resume and refresh reset it to "", and load-more reuses it. The
 * presenter arrives through setPresenter and is detached in onDestroy, and each call guards it
 * against null.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.userloan.loansuccess;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.home.all.search.watcher.SearchTextWatcher;
import com.ixvavio.app.biz.home.all.loan.businessmanage.userloan.loansuccess.adapter.LoanSuccessAdapter;
import com.ixvavio.app.biz.home.all.loan.myorder.orderdetail.OrderDetailActivity;
import com.ixvavio.app.data.loanbean.OrderDTO;
import com.ixvavio.app.utils.PhoneUtils2;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.view.LimitEditText;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

import java.util.List;

public class LoanSuccessFragment extends BaseFragment implements LoanSuccessContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.et_search_content)
    LimitEditText mEtSearchContent;

    @BindView(R.id.iv_search_delete)
    ImageView mIvSearchDelete;

    @BindView(R.id.data_empty)
    RelativeLayout mDataEmpty;

    private LoanSuccessContract.Presenter presenter;

    private LoanSuccessAdapter adapter;

    /**
     * Holds the query of the latest fresh load. The empty string is the same query that onResume
     * and refresh send.
     */
    private String searchLoanNo = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loan_success;
    }

    @OnClick({R.id.data_empty, R.id.iv_search_delete, R.id.tv_search, R.id.tv_service_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            // The empty view shares the search branch, so tapping it reruns the search with the
            // current box text.
            case R.id.data_empty:
            case R.id.tv_search:
                String loanNo = mEtSearchContent.getText().toString();
                // The number is stored before loading so that later pages keep the same filter.
                searchLoanNo = loanNo;
                if (presenter != null) {
                    // False marks a fresh load. Only onLoadMoreRequested passes true.
                    presenter.loadOrders(loanNo, false);
                }
                break;
            case R.id.iv_search_delete:
                // This only clears the text and does not reload, so the list keeps its last
                // results until the next search or refresh.
                mEtSearchContent.setText("");
                break;
            case R.id.tv_service_phone:
                // The number comes from the service_phone_num string resource.
                PhoneUtils2.callPhone(activity, activity.getResources().getString(R.string.service_phone_num));
                break;
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mEtSearchContent.addTextChangedListener(new SearchTextWatcher(mIvSearchDelete));
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume drops the stored query and reloads with an empty one. The search box keeps
        // its text, so the box can differ from what the list shows.
        searchLoanNo = "";
        if (presenter != null) {
            presenter.loadOrders("", false);
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // The presenter is detached before super.onDestroy, so no callback should reach the
            // fragment after this point.
            presenter.detach();
        }
        super.onDestroy();
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        adapter = new LoanSuccessAdapter(this);
        // With load-more enabled, the adapter calls onLoadMoreRequested on this fragment when the
        // list needs another page.
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener gets a raw BaseQuickAdapter, so the item is cast, and position
                // indexes straight into its data list.
                OrderDTO item = (OrderDTO) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("order_no", item.getOrderNo());
                // The detail screen gets the order number and the "show_plan" show type.
                bundle.putString("show_type", "show_plan");
                startActivity(OrderDetailActivity.createIntent(activity, bundle));
            }
        });
        initAdapter();
    }

    @Override
    public void showLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void showOrders(List<OrderDTO> orderDTOS) {
        // This is a fallback for data that arrives before initAdapter has created the adapter.
        if (adapter == null) {
            adapter = new LoanSuccessAdapter(this);
            adapter.setNewData(orderDTOS);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(orderDTOS);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmptyView(boolean isOrder) {
        // True shows the empty layout and false hides it. The list itself is not hidden here.
        mDataEmpty.setVisibility(isOrder ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化swipefreshlayout刷新控件
     */
    private void initRefreshLayout() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        // A pull-to-refresh behaves like onResume: it clears the stored query and reloads with an
        // empty one.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            searchLoanNo = "";
            if (presenter != null) {
                presenter.loadOrders("", false);
            }
        });
    }

    @Override
    public void showRefreshing() {
        setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        setRefreshing(false);
    }

    private void setRefreshing(final boolean refreshing) {
        // The change is posted to the view's queue, so it runs on the UI thread after any pending
        // layout, even when called early.
        swipeRefreshLayout.post(() -> {
            swipeRefreshLayout.setRefreshing(refreshing);
        });
    }

    @Override
    public void showMsg(String msg) {
        // The application context is used, so the toast does not need the fragment to be attached.
        ToastUtils.show(XLApplication.getInstance(), msg);
    }

    public static LoanSuccessFragment newInstance() {
        return new LoanSuccessFragment();
    }

    @Override
    public void setPresenter(LoanSuccessContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadMoreRequested() {
        if (presenter != null) {
            // Paging repeats the query of the last fresh load, so later pages keep its filter.
            presenter.loadOrders(searchLoanNo, true);
        }
    }
}
