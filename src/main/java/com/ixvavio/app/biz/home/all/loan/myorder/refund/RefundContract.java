package com.ixvavio.app.biz.home.all.loan.myorder.refund;

import java.math.BigDecimal;
import com.ixvavio.app.data.loanbean.OrderDTO;
import com.ixvavio.app.data.loanbean.RepaymentDTO;
import javax.annotation.Nonnull;

/**
 * RefundFragment (the view) and its presenter RefundPresenterImpl.
 */
public interface RefundContract {

    interface RefundView {
        void showPartOfCorpusPicker();

        void setPresenter(RefundContract.RefundPresenter presenter);

        void showOrderDetail(final OrderDTO orderDTO);

        void togglePrepaymentPicker(boolean isShow);

        void showRepayTypeLayout(boolean normal, boolean party, boolean advance, String type);

        void openWebPage(String url);

        void showRepaymentInfo(RepaymentDTO repaymentDTO);

        void showToast(String message);

        void showProgress(boolean b, @Nonnull String message);
    }

    interface RefundPresenter {
        void loadRepayment(int typeIndex, String orderNo);

        void repay(String orderNo, BigDecimal repayAmount, String repayType);

        void destroy();
    }
}
