package com.ixvavio.app.biz.home.all.loan.myorder.order.list;

import com.ixvavio.app.data.loanbean.OrderDTO;
import java.util.List;

/**
 * OrderListFragment (the view) and its presenter OrderListPresenter.
 */
public interface OrderListContract {

    interface View2 {
        void setPresenter(OrderListContract.Presenter presenter);

        void showToast(String toastMsg);

        void showOrders(List<OrderDTO> dtoList);

        void showLoadMoreComplete();

        void showLoadMoreEnd();

        void showLoadMoreFailed();

        void showRefreshing(boolean refreshing);

        void showEmptyState(boolean networkError, boolean dataEmpty, boolean showList);

        void showTipDialog(String msg,boolean finish);
    }

    interface Presenter {
        void unsubscribe();

        void loadOrders(String tab, boolean more);
    }
}
