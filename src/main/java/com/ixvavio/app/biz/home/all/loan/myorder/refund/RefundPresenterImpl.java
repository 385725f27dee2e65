package com.ixvavio.app.biz.home.all.loan.myorder.refund;

import android.app.Activity;

import com.ixvavio.app.biz.home.all.loan.LoanApi;
import com.ixvavio.app.common.event.loan.RepaymentEvent;
import com.ixvavio.app.data.loanbean.RepaymentDTO;
import com.ixvavio.app.data.loanbean.enums.XldConstant;
import com.ixvavio.app.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;

/**
 * The repayment page's presenter (RefundFragment): what is due for the repayment type picked
 * (normal, part of the principal, settle all, in the picker's order) and the repayment itself.
 * A repayment the server takes at once closes the order screens (RepaymentEvent); one it hands
 * to a payment page opens that page.
 */
public class RefundPresenterImpl implements RefundContract.RefundPresenter {

    static final String SERVICE = "LoanOrderService.";

    /** The picker's order of repayment types. */
    private static final XldConstant.RepayStatus[] TYPES = {
            XldConstant.RepayStatus.normalRepay,
            XldConstant.RepayStatus.partyRepay,
            XldConstant.RepayStatus.advanceRepay};

    private Activity activity;
    private RefundContract.RefundView view;

    public RefundPresenterImpl(Activity activity, RefundContract.RefundView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadRepayment(int index, String orderNo) {
        if (index < 0 || index >= TYPES.length) {
            return;
        }
        view.showProgress(true, "加载中...");
        LoanApi.call(view, SERVICE + "queryRepayment", RepaymentDTO.class,
                (RepaymentDTO dto) -> {
                    if (view == null) return;
                    view.showProgress(false, "");
                    view.showRepaymentInfo(dto);
                },
                e -> {
                    if (view == null) return;
                    view.showProgress(false, "");
                    view.showToast(e.getMessage());
                }, orderNo, TYPES[index].getCode());
    }

    @Override
    public void repay(String orderNo, BigDecimal repayAmount, String repayType) {
        view.showProgress(true, "正在还款...");
        LoanApi.call(view, SERVICE + "repay", String.class,
                (String payUrl) -> {
                    if (view == null) return;
                    view.showProgress(false, "");
                    if (StringUtils.isEmpty(payUrl)) {
                        view.showToast("还款成功");
                        EventBus.getDefault().post(new RepaymentEvent());
                    } else {
                        view.openWebPage(payUrl);
                    }
                },
                e -> {
                    if (view == null) return;
                    view.showProgress(false, "");
                    view.showToast(e.getMessage());
                }, orderNo, repayAmount, repayType);
    }

    @Override
    public void destroy() {
        view = null;
        activity = null;
    }
}
