/*
 * Shows one tab of the user's order list, chosen by a tab code read from the fragment arguments,
 * as a paged list with pull-to-refresh. initView creates the presenter, reads the tab and sets up
 * the list and refresh widgets, but the presenter field is filled only through setPresenter. Every
 * load passes the tab code. The flag is false for loads that start over (on resume, on
 * pull-to-refresh and on a tap on the empty or network-error panel) and true for paging in more
 * rows. The presenter answers through the show callbacks, which swap in list data, end the
 * load-more footer, toggle the placeholder panels or open a tip dialog.
 */
package com.ixvavio.app.biz.home.all.loan.myorder.order.list;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.home.all.loan.myorder.order.list.adapter.OrderListAdapter;
import com.ixvavio.app.biz.home.all.loan.myorder.orderdetail.OrderDetailActivity;
import com.ixvavio.app.data.loanbean.OrderDTO;
import com.ixvavio.app.data.loanbean.enums.XldConstant;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

import java.util.List;

/**
 * 第 Tab 个列表
 *
 */
public final class OrderListFragment extends BaseFragment implements OrderListContract.View2, BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * Argument key for the tab code; if the argument is missing, tab keeps its empty default.
     */
    public static final String TAB = "tab";
    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;
    @BindView(R.id.swip_refresh_order_list)
    MySwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.fragment_borrow_network_error)
    RelativeLayout rlNetworkError;
    @BindView(R.id.iv_tip)
    FloatingActionButton ivTips;
    @BindView(R.id.data_empty)
    RelativeLayout rlDataEmpty;

    private OrderListContract.Presenter presenter;

    private OrderListAdapter adapter;
    /**
     * Starts as "" rather than null, so loadOrders gets a non-null code and tab.equals in
     * showEmptyState cannot throw.
     */
    private String tab = "";

    /**
     * One tip dialog reused for the fragment's life; showTipDialog creates it lazily and onDestroy
     * clears it.
     */
    private ConfirmDialog3 dialog;

    public static OrderListFragment newInstance() {
        return new OrderListFragment();
    }

    @Override
    public void setPresenter(OrderListContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }


    @Override
    public void showToast(String toastMsg) {
        ToastUtils.show(XLApplication.getInstance(), toastMsg);
    }

    @Override
    public void showOrders(List<OrderDTO> dtoList) {
        // setupRecyclerView already creates the adapter in initView, so this branch runs only if
        // data arrives before that. An adapter made here gets no load-more listener.
        if (adapter == null) {
            adapter = new OrderListAdapter(activity);
            adapter.setNewData(dtoList);
            rvOrderList.setAdapter(adapter);
        } else {
            adapter.setNewData(dtoList);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showLoadMoreComplete() {
        // These three load-more callbacks dereference adapter directly, so they must only arrive
        // after initView has built it.
        adapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreFailed() {
        adapter.loadMoreFail();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The new presenter is not stored here; the presenter field stays null until setPresenter
        // is called, and every load call checks for that.
        new OrderListPresenter(activity, this);
        // The tab must be read before any loadOrders call, because each load passes it.
        readTabArgument();
        setupRecyclerView();
        setupSwipeRefresh();
    }

    private void readTabArgument() {
        // Keeps the "" default when there are no arguments or the key is absent.
        if (getArguments() != null && getArguments().getString(TAB) != null) {
            tab = getArguments().getString(TAB);
        }
    }


    @Override
    public void onDestroy() {
        // Closes any loading dialog still showing, through a static call, before the fragment goes
        // away.
        LoadingDialog.dismiss();
        // Dropping the reference after dismissing it lets a later showTipDialog build a fresh
        // dialog instead of reusing this one.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        if (presenter != null) {
            presenter.unsubscribe();
        }
        super.onDestroy();
    }

    private void setupRecyclerView() {
        rvOrderList.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new OrderListAdapter(activity);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        rvOrderList.setAdapter(adapter);
        // A row tap opens the order detail for that row's order number, with show_type set to
        // "show_plan". StringUtils.isFastClick drops rapid repeat taps so two detail screens are
        // not opened.
        rvOrderList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This adapter is the callback parameter and shadows the field.
                if (adapter == null || StringUtils.isFastClick()) {
                    return;
                }
                OrderDTO dto = (OrderDTO) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString(OrderDetailActivity.ORDER_NO, dto.getOrderNo());
                bundle.putString("show_type", "show_plan");
                startActivity(OrderDetailActivity.createIntent(activity, bundle));
            }
        });
    }

    /**
     * The empty-data panel and the network-error panel both act as retry buttons that reload from
     * the start. The floating tip button opens the tips text with finish set to true.
     */
    @OnClick({R.id.data_empty, R.id.fragment_borrow_network_error, R.id.iv_tip})
    public void click(View view){
        int id = view.getId();
        if(id == R.id.data_empty || id == R.id.fragment_borrow_network_error){
            if (presenter != null) {
                presenter.loadOrders(tab, false);
            }
        }
        else if(id == R.id.iv_tip){
            showTipDialog(getString(R.string.order_list_tips),true);
        }
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark)
        );
        // Pull-to-refresh reloads from the start (false), not the next page.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (presenter != null) {
                presenter.loadOrders(tab, false);
            }
        });
    }

    @Override
    public void showRefreshing(boolean refreshing) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (presenter != null) {
            // Passing true asks the presenter for the next page rather than a reload.
            presenter.loadOrders(tab, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is fetched again each time the user returns, for
        // example from the detail screen.
        if (presenter != null) {
            presenter.loadOrders(tab, false);
        }
    }

    @Override
    public void showEmptyState(boolean networkError, boolean dataEmpty, boolean showList) {
        rlDataEmpty.setVisibility(dataEmpty ? View.VISIBLE : View.GONE);
        rlNetworkError.setVisibility(networkError ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setVisibility(showList ? View.VISIBLE : View.GONE);
        if (tab.equals(XldConstant.OrderStatusEnum.REPAYMENT.getCode())) {
            if (showList) {
                ivTips.show();
            } else {
                ivTips.hide();
            }
        } else {
            ivTips.hide();
        }
    }


    @Override
    public void showTipDialog(String msg,boolean finish) {
        if (dialog == null) {
            dialog = new ConfirmDialog3(activity, msg, "", new ConfirmDialog3.ConfirmListener() {
                @Override
                public void callback() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }, 3, finish);
        } else {
            dialog.setMessage(msg);
        }
        // Shows the dialog only if it is not already on screen, so a second call just updates the
        // visible text.
        if (!dialog.isShowing())
            dialog.show();
    }


}
