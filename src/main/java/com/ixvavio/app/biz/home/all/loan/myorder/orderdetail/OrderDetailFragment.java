/*
 * Shows one loan order's details as the View half of an OrderDetailContract presenter. initView
 * reads the order number from the fragment arguments and asks the presenter to load the order, and
 * the presenter answers through showOrderDetail. That method fills the labels and chooses which
 * sections and buttons are visible from the order's busiType, order status and bill status. Clicks
 * become presenter calls or activity launches, and the presenter drives dialogs through view
 * methods such as showRepaymentList, showPasswordDialog and checkRepayStatus. Click handlers and
 * checkRepayStatus read the order and sub-orders stored by showOrderDetail, so they depend on that
 * call having run first.
 */
package com.ixvavio.app.biz.home.all.loan.myorder.orderdetail;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.home.all.loan.imagedata.common.ImagePresenterFactory;
import com.ixvavio.app.biz.home.all.loan.imagedata.upload.SelectImageActivity;
import com.ixvavio.app.biz.home.all.loan.myorder.refund.RefundActivity;
import com.ixvavio.app.biz.home.all.loan.myorder.repayment.RepaymentActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.common.event.loan.RepaymentEvent;
import com.ixvavio.app.data.loanbean.ImageTypeDTO;
import com.ixvavio.app.data.loanbean.OrderDTO;
import com.ixvavio.app.data.loanbean.RepaymentDTO;
import com.ixvavio.app.data.loanbean.enums.XldConstant;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.PhoneUtils2;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.dialog.OrderActionDialog;
import com.ixvavio.app.widget.dialog.PasswordInputDialog;
import com.ixvavio.app.widget.dialog.RepaymentDialog;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

import java.util.List;

import javax.annotation.Nonnull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter arrives through setPresenter, and every presenter call here is guarded, so calls
 * made before it is set do nothing.
 */
public class OrderDetailFragment extends BaseFragment implements OrderDetailContract.View {
    @BindView(R.id.tv_loan_product)
    TextView tvLoanProduct;
    @BindView(R.id.tv_mode_of_repayment)
    TextView tvModeOfRepayment;
    @BindView(R.id.borrow_amount)
    TextView tvBorrowAmount;
    @BindView(R.id.tv_time_of_application)
    TextView tvTimeOfApplicantion;
    @BindView(R.id.tv_borrow_deadline)
    TextView tvBorrowDeadline;
    @BindView(R.id.tv_borrow_order)
    TextView tvBorrowOrder;
    @BindView(R.id.tv_borrow_rate)
    TextView tvBorrowRate;
    @BindView(R.id.tv_loan_order_detail_rate)
    TextView tvRate;
    @BindView(R.id.tv_organization)
    TextView tvOrganization;
    @BindView(R.id.tv_date_due)
    TextView tvDateDue;
    @BindView(R.id.tv_overdue_interest)
    TextView tvOverdueInterest;
    @BindView(R.id.tv_loan_time)
    TextView tvLoanTime;
    @BindView(R.id.tv_repayment_date)
    TextView tvRepaymentDate;
    @BindView(R.id.llyt_settle_time)
    LinearLayout llytSettleTime;
    @BindView(R.id.tv_settled_date)
    TextView tvSettleDate;
    @BindView(R.id.tv_borrow_purpose)
    TextView tvBorrowPurpose;
    @BindView(R.id.tv_borrow_status)
    TextView tvBorrowStatus;
    @BindView(R.id.tv_borrow_status_overdue)
    TextView tvBorrowStateOverdue;
    @BindView(R.id.llyt_bottom)
    LinearLayout llytBottom;
    @BindView(R.id.llyt_refund_info)
    LinearLayout llytRefundInfo;

    @BindView(R.id.tv_order_detail_tips)
    TextView tvTips;

    @BindView(R.id.tv_tips_date)
    TextView tvTipsDate;
    @BindView(R.id.tv_tips_money)
    TextView tvTipsMoney;
    @BindView(R.id.tv_tips_comments)
    TextView tvTipsComments;

    @BindView(R.id.tv_loan_service_charge)
    TextView tvLoanServiceCharge;
    @BindView(R.id.tv_corpus)
    TextView tvCorpus;
    @BindView(R.id.tv_payment_history)
    TextView tvPaymentHistory;
    @BindView(R.id.tv_prepayment)
    TextView tvPrepayment;
    @BindView(R.id.tv_repayment_schedule)
    TextView tvRepaymentShedule;
    @BindView(R.id.tv_loan_order_detail_charge)
    TextView tvCharge;
    @BindView(R.id.llyt_show_type_plan)
    LinearLayout llytShowTypePlan;
    @BindView(R.id.llyt_show_type_contract)
    LinearLayout llytShowTypeContract;
    @BindView(R.id.ll_corpus)
    LinearLayout llCorpus;
    @BindView(R.id.tv_service_phone)
    TextView tvServicePhone;
    @BindView(R.id.tv_update_contract)
    TextView mTvUpdateContract;

    @BindView(R.id.tv_shitou_loan)
    TextView tvShitouLoan;
    @BindView(R.id.tv_shitou_time)
    TextView tvShitouTime;
    @BindView(R.id.tv_shitou_deadline)
    TextView tvShitouDeadline;
    @BindView(R.id.tv_shitou_overdue)
    TextView tvShitouOverdue;
    @BindView(R.id.tv_shitou_repayment_date)
    TextView tvShitouRepayment;
    @BindView(R.id.tv_shitou_loan_status)
    TextView tvShitouLoanStatus;
    @BindView(R.id.llyt_shitou)
    LinearLayout llytShiTou;
    @BindView(R.id.tv_timely_rain_loan)
    TextView tvTimelyRainLoan;
    @BindView(R.id.tv_timely_rain_time)
    TextView tvTimelyRainTime;
    @BindView(R.id.tv_timely_rain_deadline)
    TextView tvTimelyRainDeadline;
    @BindView(R.id.tv_timely_rain_overdue)
    TextView tvTimelyRainOverdue;
    @BindView(R.id.tv_timely_rain_repayment_date)
    TextView tvTimelyRainRepayment;
    @BindView(R.id.tv_timely_rain_loan_status)
    TextView tvTimelyRainLoanStatus;
    @BindView(R.id.llyt_timely_rain)
    LinearLayout llytTimelyRain;
    @BindView(R.id.llyt_top_timely_rain)
    LinearLayout llytTopTimelyRain;

    @BindView(R.id.llyt_wishes_loan)
    LinearLayout llytWishesLoan;
    @BindView(R.id.tv_loan_order_detail_wishes_rate)
    TextView tvWishesRate;
    @BindView(R.id.tv_loan_order_detail_wishes_charge)
    TextView tvWishesCharge;
    @BindView(R.id.tv_wishes_loan_deadline)
    TextView tvWishesLoanDeadline;
    @BindView(R.id.tv_wishes_loan_overdue)
    TextView tvWishesLoanOverdue;
    @BindView(R.id.tv_wishes_loan_time)
    TextView tvWishesLoanTime;
    @BindView(R.id.tv_wishes_loan_repayment_date)
    TextView tvWishesLoanRepayment;

    /**
     * Argument key checked by readArguments: if its value is missing or empty, the page closes
     * just as it does for a missing order number.
     */
    public static final String SHOW_TYPE = "show_type";
    public static final String SHOW_PLAN = "show_plan";
    public static final String SHOW_MODIFY = "show_modify";
    public static final String SHOW_CONTRACT = "show_contract";

    /**
     * Dialogs are built on first need and dismissed in onDestroy. All but the repayment list
     * dialog are then reused across calls.
     */
    private ConfirmDialog3 repaymentTipDialog;
    private PasswordInputDialog passwordDialog;
    private OrderActionDialog orderActionDialog;
    private RepaymentDialog repaymentListDialog;

    /**
     * orderNo comes from the arguments. orderDto is stored by showOrderDetail, and the two
     * sub-orders are set only by bindLoanInfo. The sub-orders are never cleared, so a reload whose
     * list lacks one keeps the earlier value.
     */
    private String orderNo;
    private OrderDTO orderDto;
    private OrderDTO shiTouOrder;
    private OrderDTO timelyRainOrder;

    private OrderDetailContract.Presenter presenter;
    /**
     * Set when the arguments ask for the repayment tip, and consumed by the next showOrderDetail
     * so the tip appears over a page that already holds data.
     */
    private boolean repaymentTipPending = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_borrow_order_detail;
    }

    public static OrderDetailFragment newInstance() {
        return new OrderDetailFragment();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The isRegistered guard keeps a second initView from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        readArguments();
        // All three flags are false here, giving a plain load. The click handlers below set one
        // flag each for the repayment, ShiTou status and timely-rain status reloads.
        if (presenter != null)
            presenter.loadOrderDetail(orderNo, false, false, false);
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // The order number is required. Without it, or without a SHOW_TYPE value, the host
        // activity is sent back.
        orderNo = bundle.getString("order_no");
        if (StringUtils.isEmpty(orderNo) || StringUtils.isEmpty(bundle.getString(SHOW_TYPE))) {
            activity.onBackPressed();
            return;
        }
        // A transaction_type of "repayment" only marks the tip as pending. showRepaymentTips runs
        // later, after the order is bound.
        if (!StringUtils.isEmpty(bundle.getString("transaction_type")) && "repayment".equals(bundle.getString("transaction_type"))) {
            repaymentTipPending = true;
        }

    }

    @Override
    public void showOrderActionDialog(final OrderDTO order) {
        if (order == null) {
            return;
        }
        // The dialog is built once and its listener captures the order passed on that first call.
        // Later calls reuse it, so submitOrderAction keeps receiving the first order's number.
        if (orderActionDialog == null) {
            orderActionDialog = new OrderActionDialog(activity, order, new OrderActionDialog.OnActionListener() {
                @Override
                public void onAction(String reason) {
                    if (presenter != null)
                        presenter.submitOrderAction(order.getOrderNo(), reason);
                }
            });
        }
        if (!orderActionDialog.isShowing())
            orderActionDialog.show();
    }

    @Override
    public void dismissOrderActionDialog() {
        dismissDialog(orderActionDialog);
    }

    @Override
    public void showPasswordDialog() {
        // Built once. Both the forget-password and keyboard listeners dismiss the dialog before
        // handing control to the presenter, so it never stays up while the presenter works.
        if (passwordDialog == null) {
            passwordDialog = new PasswordInputDialog(activity);
            passwordDialog.setForgetPwdListener(new PasswordInputDialog.OnForgetPwdClickListener() {
                @Override
                public void onForgetPwdClick() {
                    dismissDialog(passwordDialog);
                    if (presenter != null)
                        presenter.forgetPassword();
                }
            });
            passwordDialog.setKeyboardEventListener((dialog, password) -> {
                dismissDialog(passwordDialog);
                if (presenter != null)
                    presenter.confirmPassword(password);
            });
        }
        if (!passwordDialog.isShowing())
            passwordDialog.show();
    }

    /**
     * Null-safe and only dismisses a dialog that is on screen, so callers can pass fields that
     * were never created.
     */
    private void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showOrderDetail(OrderDTO orderDTO) {
        // Stored for later use by click, checkRepayStatus and openImageSelector. The five
        // visibility lines below pick sections by busiType. For "04" the tips, ShiTou and
        // timely-rain sections show. For "10" only the wishes section shows and the tips are
        // hidden. For "03" the bottom bar shows alongside the tips. Any other value leaves only
        // the tips.
        orderDto = orderDTO;
        tvTips.setVisibility("10".equals(orderDto.getBusiType()) ? View.GONE : View.VISIBLE);
        llytBottom.setVisibility("03".equals(orderDto.getBusiType()) ? View.VISIBLE : View.GONE);
        llytShiTou.setVisibility("04".equals(orderDto.getBusiType()) ? View.VISIBLE : View.GONE);
        llytTimelyRain.setVisibility("04".equals(orderDto.getBusiType()) ? View.VISIBLE : View.GONE);
        llytWishesLoan.setVisibility("10".equals(orderDto.getBusiType()) ? View.VISIBLE : View.GONE);
        // busiType "04" fills the two sub-order sections and "10" fills the wishes section. Other
        // values bind only the shared fields below.
        if ("04".equals(orderDto.getBusiType())) {
            llytTopTimelyRain.setVisibility(View.VISIBLE);
            bindLoanInfo(orderDTO);
        } else if ("10".equals(orderDto.getBusiType())) {
            llytTopTimelyRain.setVisibility(View.GONE);
            bindWishesLoan(orderDTO);
        } else {
            llytTopTimelyRain.setVisibility(View.GONE);
        }
        // Button visibility depends on busiType, order status and user type, and is set before the
        // shared labels are filled.
        updateButtonVisibility(orderDTO);

        setTextOrEmpty(tvLoanProduct, orderDTO.getProductName(), "");
        setTextOrEmpty(tvModeOfRepayment, orderDTO.getRepaymentMode(), "");
        setTextOrEmpty(tvBorrowAmount, getString(R.string.borrow_yuan_order_detail, orderDTO.getApplyAmtStr()), "");
        setTextOrEmpty(tvTimeOfApplicantion, orderDTO.getCreateDateStr(), "");
        setTextOrEmpty(tvBorrowDeadline, getResources().getString(R.string.order_apply_term, orderDTO.getApplyTerm()), "");
        setTextOrEmpty(tvBorrowOrder, orderDTO.getOrderNo(), "");
        setTextOrEmpty(tvBorrowRate, orderDTO.getProductRate(), getString(R.string.empty_info));
        setTextOrEmpty(tvRate, orderDTO.getProductRate(), getString(R.string.empty_info));
        // The category string is rendered as HTML. When it is empty, the label keeps whatever text
        // it had before.
        if (!StringUtils.isEmpty(orderDTO.getCategoryStr())) {
            tvOrganization.setText(Html.fromHtml(orderDTO.getCategoryStr()));
        }
        setTextOrEmpty(tvDateDue, orderDTO.getEndDate(), getString(R.string.empty_info));
        setTextOrEmpty(tvOverdueInterest, orderDTO.getOverfeeStr(), getString(R.string.empty_info));
        setTextOrEmpty(tvLoanTime, orderDTO.getApplyTimeStr(), getString(R.string.empty_info));
        // For busiType "10", bindWishesLoan already wrote the same formatted date to this label,
        // and this line writes it again.
        String repaymentDate = getResources().getString(R.string.order_return_data, orderDTO.getReturnDateStr());
        setTextOrEmpty(tvRepaymentDate, repaymentDate, getString(R.string.empty_info));
        // The settle-date row shows only when the order has a clear date.
        llytSettleTime.setVisibility(StringUtils.isEmpty(orderDTO.getClearDate()) ? View.GONE : View.VISIBLE);
        setTextOrEmpty(tvSettleDate, orderDTO.getClearDate(), getString(R.string.empty_info));
        // Detail2 is preferred over detail. For example, applyUserdec "A", detail "B" and detail2
        // "C" give "A C", and with only detail set it gives "A B".
        String purpose;
        if (!StringUtils.isEmpty(orderDTO.getApplyUserdecDetail2())) {
            purpose = orderDTO.getApplyUserdec() + " " + orderDTO.getApplyUserdecDetail2();
        } else if (!StringUtils.isEmpty(orderDTO.getApplyUserdecDetail())) {
            purpose = orderDTO.getApplyUserdec() + " " + orderDTO.getApplyUserdecDetail();
        } else {
            purpose = orderDTO.getApplyUserdec();
        }
        setTextOrEmpty(tvBorrowPurpose, purpose, "");
        tvBorrowStatus.setText(orderDTO.getOrderStatusStr());
        // Status text is blue for OS003 and OS004 and uses cash_background for every other status.
        boolean loanSuccessStatus = XldConstant.OrderStatusEnum.OS004.getCode().equals(orderDTO.getOrderStatus()) || XldConstant.OrderStatusEnum.OS003.getCode().equals(orderDTO.getOrderStatus());
        tvBorrowStatus.setTextColor(loanSuccessStatus ? getResources().getColor(R.color.blue1) : getResources().getColor(R.color.cash_background));

        // A blank bill status or NoBillRepay hides both the prepayment button and the refund info
        // row. Otherwise the row is filled and the button label is chosen below.
        boolean billHidden = StringUtils.isBlank(orderDTO.getBillStatus()) || XldConstant.OrderRepayStatus.NoBillRepay.getCode().equals(orderDTO.getBillStatus());
        tvPrepayment.setVisibility(billHidden ? View.GONE : View.VISIBLE);
        llytRefundInfo.setVisibility(billHidden ? View.GONE : View.VISIBLE);
        if (!billHidden) {
            tvTipsDate.setText(orderDTO.getLoanDateString());
            tvTipsMoney.setText(getString(R.string.borrow_yuan_order_detail, orderDTO.getBillAmountStr()));
            tvTipsComments.setText(orderDTO.getComments());
            // TodayRepay, SureRepay and OverRepay relabel the button as repay, and PaymentOther
            // and SurePaymentRepay relabel it as pay-other. Any other visible status keeps the
            // current label.
            if (XldConstant.OrderRepayStatus.TodayRepay.getCode().equals(orderDTO.getBillStatus())
                    || XldConstant.OrderRepayStatus.SureRepay.getCode().equals(orderDTO.getBillStatus())
                    || XldConstant.OrderRepayStatus.OverRepay.getCode().equals(orderDTO.getBillStatus())) {
                tvPrepayment.setText(getString(R.string.loan_repay));
            }
            if (XldConstant.OrderRepayStatus.PaymentOther.getCode().equals(orderDTO.getBillStatus())
                    || XldConstant.OrderRepayStatus.SurePaymentRepay.getCode().equals(orderDTO.getBillStatus())) {
                tvPrepayment.setText(getString(R.string.loan_pay_other));
            }
        }
        setTextOrEmpty(tvCorpus, orderDTO.getBalanceStr(), getString(R.string.empty_info));
        // The overdue badge shows only for OS002, with the overdue day count formatted through
        // loan_day_format. Every other status clears it.
        tvBorrowStateOverdue.setVisibility((XldConstant.OrderStatusEnum.OS002.getCode().equals(orderDTO.getOrderStatus())) ? View.VISIBLE : View.GONE);
        tvBorrowStateOverdue.setText((XldConstant.OrderStatusEnum.OS002.getCode()
                .equals(orderDTO.getOrderStatus())) ? getString(R.string.loan_day_format, orderDTO.getOverdate()) : "");
        setTextOrEmpty(tvLoanServiceCharge, orderDTO.getServiceFeeStr(), getString(R.string.empty_info));
        setTextOrEmpty(tvCharge, orderDTO.getServiceFeeStr(), getString(R.string.empty_info));
        // The flag is cleared before the tip is shown, so later reloads through showOrderDetail do
        // not raise the tip again.
        if (repaymentTipPending) {
            repaymentTipPending = false;
            showRepaymentTips();
        }

    }

    private void bindLoanInfo(OrderDTO orderDTO) {
        // When several sub-orders share a category, the last one in the list wins.
        for (OrderDTO subOrder : orderDTO.getOrderDTOs()) {
            if (XldConstant.LoanProductCategory.ShiTou.getCode().equals(subOrder.getCategory())) {
                shiTouOrder = subOrder;
            } else if (XldConstant.LoanProductCategory.JiShiYu.getCode().equals(subOrder.getCategory())) {
                timelyRainOrder = subOrder;
            }
        }
        // Both sub-orders are needed. If either is missing, the two sections keep their previous
        // text.
        if (shiTouOrder != null && timelyRainOrder != null) {
            setTextOrEmpty(tvShitouLoan, getString(R.string.borrow_yuan_order_detail, shiTouOrder.getApplyAmtStr()), getString(R.string.empty_info));
            setTextOrEmpty(tvShitouTime, shiTouOrder.getApplyTimeStr(), getString(R.string.empty_info));
            setTextOrEmpty(tvShitouDeadline, shiTouOrder.getEndDate(), getString(R.string.empty_info));
            setTextOrEmpty(tvShitouOverdue, shiTouOrder.getOverfeeStr(), getString(R.string.empty_info));
            setTextOrEmpty(tvShitouRepayment, shiTouOrder.getLoanDateString(), getString(R.string.empty_info));

            setTextOrEmpty(tvTimelyRainLoan, getString(R.string.borrow_yuan_order_detail, timelyRainOrder.getApplyAmtStr()), getString(R.string.empty_info));
            setTextOrEmpty(tvTimelyRainTime, timelyRainOrder.getApplyTimeStr(), getString(R.string.empty_info));
            setTextOrEmpty(tvTimelyRainDeadline, timelyRainOrder.getEndDate(), getString(R.string.empty_info));
            setTextOrEmpty(tvTimelyRainOverdue, timelyRainOrder.getOverfeeStr(), getString(R.string.empty_info));
            setTextOrEmpty(tvTimelyRainRepayment, timelyRainOrder.getLoanDateString(), getString(R.string.empty_info));

            // Each status label's visibility and color follow that sub-order's own bill status.
            setBillStatusView(tvShitouLoanStatus, shiTouOrder);
            setBillStatusView(tvTimelyRainLoanStatus, timelyRainOrder);
        }
    }

    /**
     * Fills the wishes section for busiType "10" from the main order, since this type has no
     * sub-orders.
     */
    private void bindWishesLoan(OrderDTO orderDTO) {
        setTextOrEmpty(tvWishesRate, orderDTO.getProductRate(), getString(R.string.empty_info));
        setTextOrEmpty(tvWishesCharge, orderDTO.getServiceFeeStr(), getString(R.string.empty_info));
        setTextOrEmpty(tvWishesLoanDeadline, orderDTO.getEndDate(), getString(R.string.empty_info));
        setTextOrEmpty(tvWishesLoanOverdue, orderDTO.getOverfeeStr(), getString(R.string.empty_info));
        setTextOrEmpty(tvWishesLoanTime, orderDTO.getApplyTimeStr(), getString(R.string.empty_info));
        String repaymentDate = getResources().getString(R.string.order_return_data, orderDTO.getReturnDateStr());
        setTextOrEmpty(tvRepaymentDate, repaymentDate, getString(R.string.empty_info));
    }

    @Override
    public void showRepaymentList(List<RepaymentDTO> list) {
        // The list is passed only when the dialog is created. A dialog that is not showing is
        // rebuilt, so later calls show the latest list.
        if (repaymentListDialog == null || !repaymentListDialog.isShowing()) {
            repaymentListDialog = new RepaymentDialog(activity, new RepaymentDialog.ConfirmListener() {
                @Override
                public void callback() {
                    if (presenter != null) {
                        // Reloads with the repayment flag before dismissing, the same call the
                        // prepayment button makes for busiTypes other than "04".
                        presenter.loadOrderDetail(orderNo, true, false, false);
                    }
                    dismissDialog(repaymentListDialog);
                }
            }, list);
        }
        if (!repaymentListDialog.isShowing())
            repaymentListDialog.show();
    }

    @Override
    public void showTipDialog(String message) {
        // Uses the static LoadingDialog, so showLoading(false) or onDestroy also closes this tip.
        // Its confirm button simply dismisses it.
        LoadingDialog.show(activity, message, "", new ConfirmDialog3.ConfirmListener() {
            @Override
            public void callback() {
                LoadingDialog.dismiss();
            }
        }, Gravity.CENTER);
    }

    @OnClick(value = {R.id.tv_prepayment, R.id.tv_repayment_schedule, R.id.tv_get_contract,
            R.id.tv_update_contract,
            R.id.tv_shitou_loan_status,
            R.id.llyt_service_phone,
            R.id.tv_timely_rain_loan_status,
            R.id.tv_service_phone})
    public void click(View v) {
        // Quick repeated taps are dropped before any branch runs.
        if (StringUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.llyt_service_phone:
            case R.id.tv_service_phone:
                PhoneUtils2.callPhone(activity, activity.getResources().getString(R.string.service_phone_num));
                break;
            case R.id.tv_get_contract:
                if (presenter != null) {
                    presenter.loadContract(orderNo);
                }
                break;
            case R.id.tv_prepayment:
                // busiType "04" asks the presenter for the repay status and returns. Every other
                // busiType, or "04" without a presenter, falls through to the repayment reload.
                if ("04".equals(orderDto.getBusiType())) {
                    if (presenter != null) {
                        presenter.queryRepayStatus(orderNo);
                        return;
                    }
                }
                if (presenter != null) {
                    presenter.loadOrderDetail(orderNo, true, false, false);
                }
                break;
            case R.id.tv_repayment_schedule:
                // The schedule screen receives only the order number under the same order_no key
                // this fragment reads.
                Bundle bundle = new Bundle();
                bundle.putString("order_no", orderNo);
                startActivity(RepaymentActivity.createIntent(activity, bundle));
                break;
            case R.id.tv_shitou_loan_status:
                // The second flag marks this reload as a ShiTou status request. The next case uses
                // the third flag for timely rain.
                if (presenter != null) {
                    presenter.loadOrderDetail(orderNo, false, true, false);
                }
                break;
            case R.id.tv_timely_rain_loan_status:
                if (presenter != null) {
                    presenter.loadOrderDetail(orderNo, false, false, true);
                }
                break;
            case R.id.tv_update_contract:
                // "03" opens the image picker to replace contract pictures. "04" asks for a
                // contract file, using ORDER_F when the status is OP008 and NODE_F otherwise.
                // Other busiTypes do nothing.
                if ("03".equals(orderDto.getBusiType())) {
                    openImageSelector();
                } else if ("04".equals(orderDto.getBusiType())) {
                    if(presenter == null) return;
                    if(XldConstant.OrderStatusEnum.OP008.getCode().equals(orderDto.getOrderStatus())){
                        presenter.loadContractFile(XldConstant.LoanTimelyRainFileType.ORDER_F.getCode(), orderDto.getOrderNo());
                    }else{
                        presenter.loadContractFile(XldConstant.LoanTimelyRainFileType.NODE_F.getCode(), orderDto.getOrderNo());
                    }
                }
                break;
            default:
                break;
        }
    }

    private void openImageSelector() {
        // The image type from the factory is tagged with this order's number and passed to
        // SelectImageActivity together with the order's busiType.
        ImageTypeDTO.ImageType imageType = ImagePresenterFactory.createImageType(544, true);
        imageType.setOrderCode(orderNo);
        Bundle bundle = new Bundle();
        bundle.putString("busiType", orderDto.getBusiType());
        bundle.putSerializable("image_type", imageType);
        startActivity(SelectImageActivity.newIntent(activity, bundle));
    }

    @Override
    public void showRepaymentTips() {
        // Built once with a fixed message. Its confirm button only dismisses it.
        if (repaymentTipDialog == null) {
            repaymentTipDialog = new ConfirmDialog3(activity, getString(R.string.order_detail_repayment_tips), "", new ConfirmDialog3.ConfirmListener() {
                @Override
                public void callback() {
                    dismissDialog(repaymentTipDialog);
                }
            }, Gravity.CENTER, true);

        }
        if (!repaymentTipDialog.isShowing())
            repaymentTipDialog.show();
    }

    @Override
    public void openRefundPage(OrderDTO orderDTO) {
        Bundle bundle = new Bundle();
        // The whole order is serialized under order_dto, so the refund screen gets every field and
        // not just the number.
        bundle.putSerializable("order_dto", orderDTO);
        startActivity(RefundActivity.createIntent(activity, bundle));
    }

    @Override
    public void openWebPageWithParams(String url, long partyId, String mobile) {
        // The URL is kept outside the format pattern, so any '%' already in it stays as it is.
        // Example: mobile "m", partyId 42 gives url +
        // "?mobilePhone=m&Btype=5&partyId=42&markFlag=true".
        String realUrl = url + String.format("?mobilePhone=%s&Btype=%s&partyId=%s&markFlag=%b", mobile, "5", partyId, true);
        // The bundle carries the same assembled URL that is passed to PageRouter.
        Bundle bundle = new Bundle();
        bundle.putString("url", realUrl);
        PageRouter.open(activity, bundle, realUrl);
    }

    @Override
    public void checkRepayStatus(boolean hasThirdProd) {
        // Reads the sub-orders set by bindLoanInfo, so it expects a "04" order that has been
        // bound. With hasThirdProd, ShiTou must be CleanRepay or SureRepay, otherwise tips_3 is
        // shown. Then timely rain is checked: normalRepay opens the refund page unless the whole
        // order is OverRepay (tips_2), CleanRepay or SureRepay gives tips_1, and any other status
        // does nothing. For example, ShiTou CleanRepay, timely rain normalRepay and order
        // TodayRepay open the refund page.
        if (hasThirdProd) {
            if (!(XldConstant.OrderRepayStatus.CleanRepay.getCode().equals(shiTouOrder.getBillStatus())
                    || XldConstant.OrderRepayStatus.SureRepay.getCode().equals(shiTouOrder.getBillStatus()))) {
                showToast(getString(R.string.loan_order_detail_status_tips_3));
                return;
            }
            if (XldConstant.OrderRepayStatus.normalRepay.getCode().equals(timelyRainOrder.getBillStatus())) {
                if (XldConstant.OrderRepayStatus.OverRepay.getCode().equals(orderDto.getBillStatus())) {
                    showToast(getString(R.string.loan_order_detail_status_tips_2));
                    return;
                } else {
                    openRefundPage(orderDto);
                }
            } else if (XldConstant.OrderRepayStatus.CleanRepay.getCode().equals(timelyRainOrder.getBillStatus())
                    || XldConstant.OrderRepayStatus.SureRepay.getCode().equals(timelyRainOrder.getBillStatus())) {
                showToast(getString(R.string.loan_order_detail_status_tips_1));
            }
        } else {
            // Without the third product, the same rule applies to ShiTou alone, with no tips_3
            // pre-check.
            if (XldConstant.OrderRepayStatus.normalRepay.getCode().equals(shiTouOrder.getBillStatus())) {
                if (XldConstant.OrderRepayStatus.OverRepay.getCode().equals(orderDto.getBillStatus())) {
                    showToast(getString(R.string.loan_order_detail_status_tips_2));

                } else {
                    openRefundPage(orderDto);
                }
            } else if (XldConstant.OrderRepayStatus.CleanRepay.getCode().equals(shiTouOrder.getBillStatus())
                    || XldConstant.OrderRepayStatus.SureRepay.getCode().equals(shiTouOrder.getBillStatus())) {
                showToast(getString(R.string.loan_order_detail_status_tips_1));
            }
        }
    }

    private void updateButtonVisibility(OrderDTO orderDTO) {
        // busiType "10" keeps the layout's default buttons whatever the status.
        if ("10".equals(orderDTO.getBusiType())) {
            setButtonVisibility(false, false, false, true);
            return;
        }
        String orderStatus = orderDTO.getOrderStatus();
        // For OP002, a node manager gets only the contract row and other users keep the defaults.
        // The user type is compared case-insensitively with the nodeManager enum name.
        if (XldConstant.OrderStatusEnum.OP002.getCode().equals(orderStatus)) {
            boolean isNodeManager = UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.nodeManager.name());
            if (isNodeManager) {
                setButtonVisibility(false, true, false, false);
            }else{
                setButtonVisibility(false, false, false, true);
            }

        } else if (XldConstant.OrderStatusEnum.OP003.getCode().equals(orderStatus)
                || XldConstant.OrderStatusEnum.OP008.getCode().equals(orderStatus)) {
            boolean isNodeManager = UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.nodeManager.name());
            if (isNodeManager) {
                setButtonVisibility(false, false, true, false);
            } else {
                setButtonVisibility(false, false, false, true);
            }
        } else if (XldConstant.OrderStatusEnum.OD001.getCode().equals(orderStatus) ||
                XldConstant.OrderStatusEnum.OS005.getCode().equals(orderStatus) ||
                XldConstant.OrderStatusEnum.OP004.getCode().equals(orderStatus) ||
                XldConstant.OrderStatusEnum.OP001.getCode().equals(orderStatus) ||
                XldConstant.OrderStatusEnum.OP010.getCode().equals(orderStatus) ||
                XldConstant.OrderStatusEnum.OP011.getCode().equals(orderStatus) ||
                XldConstant.OrderStatusEnum.OP009.getCode().equals(orderStatus) ||
                XldConstant.OrderStatusEnum.OS008.getCode().equals(orderStatus)
                ) {

            // The listed statuses keep the layout's defaults. Any status not handled above gets
            // only the repayment plan.
            setButtonVisibility(false, false, false, true);
        } else {
            setButtonVisibility(true, false, false, false);
        }
    }

    private void setButtonVisibility(boolean showPlan, boolean showContract, boolean showModifyContract, boolean hideAll) {
        // hideAll keeps the layout's default visibility untouched
        if (hideAll) {
            return;
        }

        // showPlan controls both the schedule button and the plan row together.
        tvRepaymentShedule.setVisibility(showPlan ? View.VISIBLE : View.GONE);
        llytShowTypePlan.setVisibility(showPlan ? View.VISIBLE : View.GONE);

        llytShowTypeContract.setVisibility(showContract ? View.VISIBLE : View.GONE);

        // Runs after the contract row was set GONE above, so it overrides that. For example,
        // (false, false, true, false) hides the plan, shows the contract row and relabels the
        // update button as change contract picture.
        if (showModifyContract) {
            llytShowTypeContract.setVisibility(View.VISIBLE);
            mTvUpdateContract.setText(getString(R.string.loan_order_detail_change_contract_pic));
        }
    }

    @Override
    public void onDestroy() {
        // Every dialog tied to the activity is closed before destruction so none outlives its
        // window. The presenter is released and the EventBus subscription removed before
        // super.onDestroy.
        LoadingDialog.dismiss();
        dismissDialog(repaymentTipDialog);
        dismissDialog(passwordDialog);
        dismissDialog(orderActionDialog);
        dismissDialog(repaymentListDialog);
        if (presenter != null) {
            presenter.destroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void openUrl(String url) {
        // Empty URLs, and any URL without the HTML native-activity prefix, are ignored without
        // feedback.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith(Constant.NativeActivity.HTML.code)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("TRAIN", "");
            PageRouter.open(activity, bundle, url);
        }
    }

    /**
     * Any RepaymentEvent posted anywhere closes the hosting activity. The handler runs on the main
     * thread and does nothing once the activity reference is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepaymentEvent(RepaymentEvent event) {
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void setPresenter(OrderDetailContract.Presenter presenter) {
        // Must be called before initView for the initial load to happen.
        this.presenter = presenter;
    }

    @Override
    public void showLoading(boolean visible) {
        // This and showLoadingMessage share the one static LoadingDialog, so hiding either closes
        // whichever dialog is showing.
        if (visible) {
            LoadingDialog.show(activity, getString(R.string.loading));
        } else {
            LoadingDialog.dismiss();
        }
    }

    @Override
    public void showLoadingMessage(boolean visible, @Nonnull String message) {
        if (visible) {
            LoadingDialog.show(activity, message);
        } else {
            LoadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        // Toasts go through the application instance rather than the activity.
        ToastUtils.show(XLApplication.getInstance(), msg);
    }

    /**
     * An empty value shows the placeholder in gray2, and a value shows in black. For example, an
     * empty end date with empty_info shows the empty_info text grayed out. Both branches set the
     * color, so a reused label never keeps a stale color.
     */
    private void setTextOrEmpty(TextView tv, String info, String emptyInfo) {
        if (StringUtils.isEmpty(info)) {
            tv.setText(emptyInfo);
            tv.setTextColor(getResources().getColor(R.color.gray2));
        } else {
            tv.setTextColor(getResources().getColor(R.color.black));
            tv.setText(info);
        }
    }

    private void setBillStatusView(TextView tv, OrderDTO orderDTO) {
        // An empty bill status hides the label. normalRepay, CleanRepay and SureRepay each set
        // their own text and color. Any other non-empty status leaves the label visible with its
        // previous text.
        if (StringUtils.isEmpty(orderDTO.getBillStatus())) {
            tv.setVisibility(View.GONE);
            return;
        }
        tv.setVisibility(View.VISIBLE);
        if (XldConstant.OrderRepayStatus.normalRepay.getCode().equals(orderDTO.getBillStatus())) {
            tv.setText(R.string.loan_order_detail_bill_status_1);
            tv.setTextColor(getResources().getColor(R.color.textColorPrimary));
        } else if (XldConstant.OrderRepayStatus.CleanRepay.getCode().equals(orderDTO.getBillStatus())) {
            tv.setText(R.string.loan_order_detail_bill_status_2);
            tv.setTextColor(getResources().getColor(R.color.picsel_toolbar_send_normal));
        } else if (XldConstant.OrderRepayStatus.SureRepay.getCode().equals(orderDTO.getBillStatus())) {
            tv.setText(R.string.loan_order_detail_bill_status_3);
            tv.setTextColor(getResources().getColor(R.color.picsel_toolbar_send_normal));
        }
    }

}
