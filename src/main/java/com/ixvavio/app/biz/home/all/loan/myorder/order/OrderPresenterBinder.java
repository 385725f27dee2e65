package com.ixvavio.app.biz.home.all.loan.myorder.order;

import com.ixvavio.app.biz.home.all.loan.LoanApi;
import com.ixvavio.app.biz.home.all.loan.LoanPassword;
import com.ixvavio.app.data.loanbean.OrderDTO;
import com.ixvavio.app.data.loanbean.RepaymentDTO;
import com.ixvavio.app.data.loanbean.XdInfoDTO;
import com.ixvavio.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * "My loans" presenter (OrderFragment): the amounts borrowed per credit line and the orders page
 * by page; repaying an order asks for the trade password first, then opens the repayment page;
 * the order's documents (withdrawal, rate confirmation, cancellation) open as web pages.
 */
public class OrderPresenterBinder implements LoanOrderContract.Presenter {

    static final String SERVICE = "LoanOrderService.";
    static final int PAGE_SIZE = 10;

    private LoanOrderContract.View2 view;
    private final List<OrderDTO> orders = new ArrayList<>();
    private int pageNo = 1;
    /** The order the password is asked for. */
    private OrderDTO pendingOrder;

    public OrderPresenterBinder(LoanOrderContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadOrders(boolean more) {
        if (!more) {
            pageNo = 1;
            view.setRefreshing(true);
            LoanApi.call(view, SERVICE + "queryXdInfo", LoanApi.listOf(XdInfoDTO.class),
                    (List<XdInfoDTO> list) -> {
                        if (view != null) view.showBorrowAmounts(list);
                    },
                    e -> {
                        if (view != null) view.showBorrowAmounts(null);
                    });
        }
        final int page = more ? pageNo + 1 : 1;
        LoanApi.call(view, SERVICE + "queryOrderList", LoanApi.listOf(OrderDTO.class),
                (List<OrderDTO> list) -> {
                    if (view == null) return;
                    view.setRefreshing(false);
                    pageNo = page;
                    if (page == 1) {
                        orders.clear();
                    }
                    if (list != null) {
                        orders.addAll(list);
                    }
                    view.updateVisibility(false, orders.isEmpty(), !orders.isEmpty());
                    view.showOrders(new ArrayList<>(orders));
                    if (list == null || list.size() < PAGE_SIZE) {
                        view.onLoadMoreEnd();
                    } else {
                        view.onLoadMoreComplete();
                    }
                },
                e -> {
                    if (view == null) return;
                    view.setRefreshing(false);
                    if (more) {
                        view.onLoadMoreFail();
                    } else {
                        view.updateVisibility(true, false, false);
                    }
                    view.showToast(e.getMessage());
                }, page, PAGE_SIZE);
    }

    /** Repaying needs the trade password; the repayment page opens once it is right. */
    @Override
    public void repay(String orderNo) {
        pendingOrder = null;
        for (OrderDTO order : orders) {
            if (orderNo != null && orderNo.equals(order.getOrderNo())) {
                pendingOrder = order;
                break;
            }
        }
        if (pendingOrder == null) {
            return;
        }
        LoanPassword.hasPassword(view,
                (Boolean has) -> {
                    if (view == null) return;
                    if (Boolean.TRUE.equals(has)) {
                        view.showPasswordInput();
                    } else {
                        view.showToast("请先设置交易密码");
                    }
                },
                e -> {
                    if (view != null) view.showToast(e.getMessage());
                });
    }

    @Override
    public void confirmPassword(String pwd) {
        if (pendingOrder == null) {
            return;
        }
        view.showLoading(true);
        LoanPassword.verify(view, pwd,
                (Boolean right) -> {
                    if (view == null) return;
                    view.showLoading(false);
                    if (Boolean.TRUE.equals(right)) {
                        view.openRefund(pendingOrder);
                    } else {
                        view.showToast("交易密码错误");
                    }
                },
                e -> {
                    if (view == null) return;
                    view.showLoading(false);
                    view.showToast(e.getMessage());
                });
    }

    @Override
    public void forgetPassword() {
        LoanPassword.queryResetUrl(view,
                (String url) -> {
                    if (view != null && !StringUtils.isEmpty(url)) {
                        view.openWebUrl(url, LoanPassword.partyId(), LoanPassword.phone());
                    }
                },
                e -> {
                    if (view != null) view.showToast(e.getMessage());
                });
    }

    /** The page of one of the order's documents (XldConstant.LoanTimelyRainFileType). */
    @Override
    public void queryFileUrl(String fileType, String orderNo) {
        view.showLoading(true);
        LoanApi.call(view, SERVICE + "queryFileUrl", String.class,
                (String url) -> {
                    if (view == null) return;
                    view.showLoading(false);
                    if (StringUtils.isEmpty(url)) {
                        view.showToast("暂无相关文件");
                    } else {
                        view.openWebUrl(url, LoanPassword.partyId(), LoanPassword.phone());
                    }
                },
                e -> {
                    if (view == null) return;
                    view.showLoading(false);
                    view.showToast(e.getMessage());
                }, fileType, orderNo);
    }

    /** The bills of a timely-rain order, shown before it is repaid. */
    @Override
    public void loadRepaymentPlan(OrderDTO dto) {
        view.showLoading(true);
        LoanApi.call(view, SERVICE + "queryRepaymentList", LoanApi.listOf(RepaymentDTO.class),
                (List<RepaymentDTO> list) -> {
                    if (view == null) return;
                    view.showLoading(false);
                    view.showRepaymentDialog(list == null ? new ArrayList<>() : list, dto);
                },
                e -> {
                    if (view == null) return;
                    view.showLoading(false);
                    view.showToast(e.getMessage());
                }, dto.getOrderNo());
    }

    @Override
    public void detach() {
        view = null;
    }
}
