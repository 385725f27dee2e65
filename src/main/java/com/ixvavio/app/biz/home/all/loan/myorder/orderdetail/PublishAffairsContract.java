package com.ixvavio.app.biz.home.all.loan.myorder.orderdetail;

import android.app.Activity;

import com.ixvavio.app.biz.home.all.loan.LoanApi;
import com.ixvavio.app.biz.home.all.loan.LoanPassword;
import com.ixvavio.app.data.loanbean.OrderDTO;
import com.ixvavio.app.data.loanbean.RepaymentDTO;
import com.ixvavio.app.data.loanbean.enums.XldConstant;
import com.ixvavio.app.utils.StringUtils;

import java.util.List;

/**
 * The order detail's presenter (OrderDetailFragment; its callers name it so): the order, its
 * bills before a repayment, the trade password before the repayment page, the repay state of a
 * timely-rain order's sub-orders, cancelling with a reason, and the order's contract pages.
 */
public class PublishAffairsContract implements OrderDetailContract.Presenter {

    static final String SERVICE = "LoanOrderService.";

    private OrderDetailContract.View view;
    private Activity activity;
    private OrderDTO order;
    /** The bills were shown for this repayment; the next step asks for the password. */
    private boolean billsShown;

    public PublishAffairsContract(OrderDetailContract.View view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    /**
     * Loads the order and shows it; then, by the flag set, goes on with a repayment, or shows the
     * ShiTou or the timely-rain sub-order's state.
     */
    @Override
    public void loadOrderDetail(String orderNo, boolean repay, boolean shiTouStatus, boolean timelyRainStatus) {
        view.showLoading(true);
        LoanApi.call(view, SERVICE + "queryOrderDetail", OrderDTO.class,
                (OrderDTO dto) -> {
                    if (view == null) return;
                    view.showLoading(false);
                    if (dto == null) {
                        view.showToast("订单不存在");
                        return;
                    }
                    order = dto;
                    view.showOrderDetail(dto);
                    if (repay) {
                        startRepay(dto);
                    } else if (shiTouStatus) {
                        OrderDTO sub = subOrder(dto, XldConstant.LoanProductCategory.ShiTou.getCode());
                        if (sub != null) {
                            view.showTipDialog(StringUtils.isEmpty(sub.getMessage()) ? sub.getOrderStatusStr() : sub.getMessage());
                        }
                    } else if (timelyRainStatus) {
                        OrderDTO sub = subOrder(dto, XldConstant.LoanProductCategory.JiShiYu.getCode());
                        if (sub != null) {
                            view.showOrderActionDialog(sub);
                        }
                    }
                },
                e -> {
                    if (view == null) return;
                    view.showLoading(false);
                    view.showToast(e.getMessage());
                }, orderNo);
    }

    private static OrderDTO subOrder(OrderDTO dto, String category) {
        if (dto.getOrderDTOs() == null) {
            return null;
        }
        for (OrderDTO sub : dto.getOrderDTOs()) {
            if (category.equals(sub.getCategory())) {
                return sub;
            }
        }
        return null;
    }

    /** First the bills to repay (once), then the trade password. */
    private void startRepay(OrderDTO dto) {
        if (!billsShown) {
            LoanApi.call(view, SERVICE + "queryRepaymentList", LoanApi.listOf(RepaymentDTO.class),
                    (List<RepaymentDTO> list) -> {
                        if (view == null) return;
                        if (list != null && !list.isEmpty()) {
                            billsShown = true;
                            view.showRepaymentList(list);
                        } else {
                            askPassword();
                        }
                    },
                    e -> {
                        if (view != null) view.showToast(e.getMessage());
                    }, dto.getOrderNo());
        } else {
            billsShown = false;
            askPassword();
        }
    }

    private void askPassword() {
        LoanPassword.hasPassword(view,
                (Boolean has) -> {
                    if (view == null) return;
                    if (Boolean.TRUE.equals(has)) {
                        view.showPasswordDialog();
                    } else {
                        view.showToast("请先设置交易密码");
                    }
                },
                e -> {
                    if (view != null) view.showToast(e.getMessage());
                });
    }

    @Override
    public void confirmPassword(String password) {
        if (order == null) {
            return;
        }
        view.showLoadingMessage(true, "正在验证密码...");
        LoanPassword.verify(view, password,
                (Boolean right) -> {
                    if (view == null) return;
                    view.showLoadingMessage(false, "");
                    if (Boolean.TRUE.equals(right)) {
                        view.openRefundPage(order);
                    } else {
                        view.showToast("交易密码错误");
                    }
                },
                e -> {
                    if (view == null) return;
                    view.showLoadingMessage(false, "");
                    view.showToast(e.getMessage());
                });
    }

    @Override
    public void forgetPassword() {
        LoanPassword.queryResetUrl(view,
                (String url) -> {
                    if (view != null && !StringUtils.isEmpty(url)) {
                        view.openWebPageWithParams(url, LoanPassword.partyId(), LoanPassword.phone());
                    }
                },
                e -> {
                    if (view != null) view.showToast(e.getMessage());
                });
    }

    /** Whether the timely-rain order has a third-party (ShiTou) part still to settle. */
    @Override
    public void queryRepayStatus(String orderNo) {
        view.showLoading(true);
        LoanApi.call(view, SERVICE + "queryRepayStatus", Boolean.class,
                (Boolean hasThirdProd) -> {
                    if (view == null) return;
                    view.showLoading(false);
                    view.checkRepayStatus(Boolean.TRUE.equals(hasThirdProd));
                },
                e -> {
                    if (view == null) return;
                    view.showLoading(false);
                    view.showToast(e.getMessage());
                }, orderNo);
    }

    @Override
    public void submitOrderAction(String orderNo, String reason) {
        view.showLoadingMessage(true, "正在提交...");
        LoanApi.call(view, SERVICE + "submitOrderAction", Boolean.class,
                (Boolean ok) -> {
                    if (view == null) return;
                    view.showLoadingMessage(false, "");
                    if (!Boolean.TRUE.equals(ok)) {
                        view.showToast("提交失败");
                        return;
                    }
                    view.dismissOrderActionDialog();
                    view.showToast("提交成功");
                    if (order != null) {
                        loadOrderDetail(order.getOrderNo(), false, false, false);
                    }
                },
                e -> {
                    if (view == null) return;
                    view.showLoadingMessage(false, "");
                    view.showToast(e.getMessage());
                }, orderNo, reason);
    }

    @Override
    public void loadContract(String orderNo) {
        view.showLoading(true);
        LoanApi.call(view, SERVICE + "queryContract", String.class,
                (String url) -> {
                    if (view == null) return;
                    view.showLoading(false);
                    openPage(url);
                },
                e -> {
                    if (view == null) return;
                    view.showLoading(false);
                    view.showToast(e.getMessage());
                }, orderNo);
    }

    @Override
    public void loadContractFile(String fileType, String orderNo) {
        view.showLoading(true);
        LoanApi.call(view, SERVICE + "queryFileUrl", String.class,
                (String url) -> {
                    if (view == null) return;
                    view.showLoading(false);
                    if (StringUtils.isEmpty(url)) {
                        view.showToast("暂无合同文件");
                    } else {
                        view.openWebPageWithParams(url, LoanPassword.partyId(), LoanPassword.phone());
                    }
                },
                e -> {
                    if (view == null) return;
                    view.showLoading(false);
                    view.showToast(e.getMessage());
                }, fileType, orderNo);
    }

    /** A native page link opens in the app; any other address opens as a web page. */
    private void openPage(String url) {
        if (StringUtils.isEmpty(url)) {
            view.showToast("暂无合同");
        } else if (url.startsWith(com.ixvavio.appserv.common.service.facade.model.enums.Constant.NativeActivity.HTML.code)) {
            view.openUrl(url);
        } else {
            view.openWebPageWithParams(url, LoanPassword.partyId(), LoanPassword.phone());
        }
    }

    @Override
    public void destroy() {
        view = null;
        activity = null;
    }
}
