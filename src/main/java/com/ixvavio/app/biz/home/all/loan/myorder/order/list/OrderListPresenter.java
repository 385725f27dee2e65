package com.ixvavio.app.biz.home.all.loan.myorder.order.list;

import android.content.Context;

import com.ixvavio.app.biz.home.all.loan.LoanApi;
import com.ixvavio.app.data.loanbean.OrderDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * An order tab's presenter (OrderListFragment): the orders of the tab, page by page; the list
 * shown is every page loaded so far.
 */
public class OrderListPresenter implements OrderListContract.Presenter {

    static final String SERVICE = "LoanOrderService.";
    static final int PAGE_SIZE = 10;

    private final Context context;
    private OrderListContract.View2 view;
    private final List<OrderDTO> orders = new ArrayList<>();
    private int pageNo = 1;

    public OrderListPresenter(Context context, OrderListContract.View2 view) {
        this.context = context;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadOrders(String tab, boolean more) {
        final int page = more ? pageNo + 1 : 1;
        if (!more) {
            view.showRefreshing(true);
        }
        LoanApi.call(view, SERVICE + "queryOrderList", LoanApi.listOf(OrderDTO.class),
                (List<OrderDTO> list) -> {
                    if (view == null) return;
                    view.showRefreshing(false);
                    pageNo = page;
                    if (page == 1) orders.clear();
                    if (list != null) orders.addAll(list);
                    view.showEmptyState(false, orders.isEmpty(), !orders.isEmpty());
                    view.showOrders(new ArrayList<>(orders));
                    if (list == null || list.size() < PAGE_SIZE) {
                        view.showLoadMoreEnd();
                    } else {
                        view.showLoadMoreComplete();
                    }
                },
                e -> {
                    if (view == null) return;
                    view.showRefreshing(false);
                    if (more) {
                        view.showLoadMoreFailed();
                    } else {
                        view.showEmptyState(true, false, false);
                    }
                    view.showToast(e.getMessage());
                }, page, PAGE_SIZE, tab);
    }

    @Override
    public void unsubscribe() {
        view = null;
    }
}
