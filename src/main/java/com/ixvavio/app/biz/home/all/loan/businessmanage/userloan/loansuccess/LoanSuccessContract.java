package com.ixvavio.app.biz.home.all.loan.businessmanage.userloan.loansuccess;

import com.ixvavio.app.data.loanbean.OrderDTO;
import java.util.List;

/**
 * LoanSuccessFragment (the view) and its presenter LoanSuccessPresenter.
 */
public interface LoanSuccessContract {

    interface View {
        void showLoadMoreComplete();

        void showLoadMoreEnd();

        void showLoadMoreFail();

        void showOrders(List<OrderDTO> orderDTOS);

        void showEmptyView(boolean isOrder);

        void showRefreshing();

        void hideRefreshing();

        void showMsg(String msg);

        void setPresenter(LoanSuccessContract.Presenter presenter);
    }

    interface Presenter {
        void loadOrders(String loanNo, boolean more);

        void detach();
    }
}
