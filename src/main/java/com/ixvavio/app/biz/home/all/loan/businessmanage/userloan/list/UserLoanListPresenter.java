package com.ixvavio.app.biz.home.all.loan.businessmanage.userloan.list;

import com.ixvavio.app.biz.home.all.loan.LoanApi;
import com.ixvavio.app.data.loanbean.OrderDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * A customer-orders tab's presenter (UserLoanListFragment): the node's customer orders of a
 * status, optionally one order number, page by page.
 */
public class UserLoanListPresenter implements UserLoanListContract.Presenter {

    static final String SERVICE = "LoanManageService.";
    static final int PAGE_SIZE = 10;

    private UserLoanListContract.View2 view;
    private final List<OrderDTO> orders = new ArrayList<>();
    private int pageNo = 1;

    public UserLoanListPresenter(UserLoanListContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadOrders(String orderStatus, String orderNo, boolean more) {
        final int page = more ? pageNo + 1 : 1;
        if (!more) view.showRefreshing();
        LoanApi.call(view, SERVICE + "queryUserOrders", LoanApi.listOf(OrderDTO.class),
                (List<OrderDTO> list) -> {
                    if (view == null) return;
                    view.hideRefreshing();
                    pageNo = page;
                    if (page == 1) orders.clear();
                    if (list != null) orders.addAll(list);
                    view.setEmptyViewVisible(orders.isEmpty());
                    view.showOrders(new ArrayList<>(orders));
                    if (list == null || list.size() < PAGE_SIZE) {
                        view.onLoadMoreEnd();
                    } else {
                        view.onLoadMoreComplete();
                    }
                },
                e -> {
                    if (view == null) return;
                    view.hideRefreshing();
                    if (more) view.onLoadMoreFailed();
                    view.showMsg(e.getMessage());
                }, orderStatus, orderNo, page, PAGE_SIZE);
    }

    @Override
    public void unsubscribe() {
        view = null;
    }
}
