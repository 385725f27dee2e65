package com.ixvavio.app.biz.home.all.loan.businessmanage.userloan.loansuccess;

import com.ixvavio.app.biz.home.all.loan.LoanApi;
import com.ixvavio.app.data.loanbean.OrderDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The successful loans page's presenter (LoanSuccessFragment): the node's paid-out loans,
 * optionally one loan number, page by page.
 */
public class LoanSuccessPresenter implements LoanSuccessContract.Presenter {

    static final String SERVICE = "LoanManageService.";
    static final int PAGE_SIZE = 10;

    private LoanSuccessContract.View view;
    private final List<OrderDTO> orders = new ArrayList<>();
    private int pageNo = 1;

    public LoanSuccessPresenter(LoanSuccessContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadOrders(String loanNo, boolean more) {
        final int page = more ? pageNo + 1 : 1;
        if (!more) view.showRefreshing();
        LoanApi.call(view, SERVICE + "queryLoanSuccessOrders", LoanApi.listOf(OrderDTO.class),
                (List<OrderDTO> list) -> {
                    if (view == null) return;
                    view.hideRefreshing();
                    pageNo = page;
                    if (page == 1) orders.clear();
                    if (list != null) orders.addAll(list);
                    view.showEmptyView(orders.isEmpty());
                    view.showOrders(new ArrayList<>(orders));
                    if (list == null || list.size() < PAGE_SIZE) {
                        view.showLoadMoreEnd();
                    } else {
                        view.showLoadMoreComplete();
                    }
                },
                e -> {
                    if (view == null) return;
                    view.hideRefreshing();
                    if (more) view.showLoadMoreFail();
                    view.showMsg(e.getMessage());
                }, loanNo, page, PAGE_SIZE);
    }

    @Override
    public void detach() {
        view = null;
    }
}
