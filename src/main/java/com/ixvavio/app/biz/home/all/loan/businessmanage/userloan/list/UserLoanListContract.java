package com.ixvavio.app.biz.home.all.loan.businessmanage.userloan.list;

import com.ixvavio.app.data.loanbean.OrderDTO;
import java.util.List;

/**
 * UserLoanListFragment (the view) and its presenter UserLoanListPresenter.
 */
public interface UserLoanListContract {

    interface View2 {
        void showMsg(String msg);

        void onLoadMoreComplete();

        void onLoadMoreEnd();

        void onLoadMoreFailed();

        void setEmptyViewVisible(boolean visible);

        void setPresenter(UserLoanListContract.Presenter presenter);

        void showRefreshing();

        void hideRefreshing();

        void showOrders(List<OrderDTO> orderDTOS);
    }

    interface Presenter {
        void loadOrders(String orderStatus, String orderNo, boolean more);

        void unsubscribe();
    }
}
