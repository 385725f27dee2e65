package com.ixvavio.app.biz.home.all.loan.myorder.orderdetail;

import com.ixvavio.app.data.loanbean.OrderDTO;
import com.ixvavio.app.data.loanbean.RepaymentDTO;
import java.util.List;
import javax.annotation.Nonnull;

/**
 * OrderDetailFragment (the view) and its presenter PublishAffairsContract.
 */
public interface OrderDetailContract {

    interface View {
        void showOrderActionDialog(final OrderDTO order);

        void dismissOrderActionDialog();

        void showPasswordDialog();

        void showOrderDetail(OrderDTO orderDTO);

        void showRepaymentList(List<RepaymentDTO> list);

        void showTipDialog(String message);

        void showRepaymentTips();

        void openRefundPage(OrderDTO orderDTO);

        void openWebPageWithParams(String url, long partyId, String mobile);

        void checkRepayStatus(boolean hasThirdProd);

        void openUrl(String url);

        void setPresenter(OrderDetailContract.Presenter presenter);

        void showLoading(boolean visible);

        void showLoadingMessage(boolean visible, @Nonnull String message);

        void showToast(String msg);
    }

    interface Presenter {
        void loadOrderDetail(String orderNo, boolean repay, boolean shiTouStatus, boolean timelyRainStatus);

        void submitOrderAction(String orderNo, String reason);

        void forgetPassword();

        void confirmPassword(String password);

        void loadContract(String orderNo);

        void queryRepayStatus(String orderNo);

        void loadContractFile(String code, String orderNo);

        void destroy();
    }
}
