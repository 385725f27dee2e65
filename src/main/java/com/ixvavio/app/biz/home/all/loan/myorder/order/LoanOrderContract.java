package com.ixvavio.app.biz.home.all.loan.myorder.order;

import com.ixvavio.app.data.loanbean.OrderDTO;
import com.ixvavio.app.data.loanbean.RepaymentDTO;
import com.ixvavio.app.data.loanbean.XdInfoDTO;
import java.util.List;

/**
 * OrderFragment (the view) and its presenter OrderPresenterBinder.
 */
public interface LoanOrderContract {

    interface View2 {
        void showBorrowAmounts(List<XdInfoDTO> xdInfoDTOList);

        void openHtmlUrl(String url);

        void setRefreshing(boolean b);

        void setLoadingState(String applyStatus, boolean isRefresh);

        void showOrders(List<OrderDTO> data);

        void onLoadMoreEnd();

        void onLoadMoreComplete();

        void onLoadMoreFail();

        void showToast(String msg);

        void showLoading(boolean show);

        void openRefund(OrderDTO dto);

        void openWebUrl(String commonUrl, long partyId, String mobilePhone);

        void showPasswordInput();

        void updateVisibility(boolean hasNetworkError, boolean showDataEmpty, boolean showData);

        void showRepaymentDialog(List<RepaymentDTO> list, final OrderDTO order);

        void setPresenter(LoanOrderContract.Presenter presenter);
    }

    interface Presenter {
        void queryFileUrl(String code, String orderNo);

        void loadOrders(boolean more);

        void detach();

        void repay(String orderNo);

        void loadRepaymentPlan(OrderDTO dto);

        void forgetPassword();

        void confirmPassword(String pwd);
    }
}
