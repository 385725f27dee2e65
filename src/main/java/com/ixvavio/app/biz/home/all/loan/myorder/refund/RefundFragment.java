/*
 * Shows an order's loan details, lets the user choose a repayment type and amount, and submits the
 * choice through the presenter. initView registers for EventBus, fills the tips text and the list
 * of type names, and reads the order from the arguments, asking the presenter for the first type.
 * The presenter answers through showRepaymentInfo, which sets repayType, repayAmount and which
 * amount panel is visible. After that, clicks open pickers, unlock the amount field or submit. A
 * RepaymentEvent closes the hosting activity, and onDestroy tears down dialogs, the presenter, the
 * keyboard and the EventBus registration.
 */
package com.ixvavio.app.biz.home.all.loan.myorder.refund;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.data.loanbean.OrderDTO;
import com.ixvavio.app.data.loanbean.RepaymentDTO;
import com.ixvavio.app.data.loanbean.enums.XldConstant;
import com.ixvavio.app.common.event.loan.RepaymentEvent;
import com.ixvavio.app.utils.AmountTextWatcher;
import com.ixvavio.app.utils.KeyboardUtils;
import com.ixvavio.app.utils.OptionMoneyPicker;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RefundFragment extends BaseFragment implements
        RefundContract.RefundView {
    /**
     * This argument key is shared with RefundActivity, which reads the order from the same bundle
     * under the same key.
     */
    public static final String ARG_ORDER_DTO = "order_dto";

    @BindView(R.id.loan_refund_tips)
    TextView tvRefundTips;
    @BindView(R.id.llyt_normal)
    LinearLayout rlytNormal;
    @BindView(R.id.rlyt_part_of_corpus)
    RelativeLayout rlytPartOfCorpus;
    @BindView(R.id.rlyt_settle)
    RelativeLayout rlytSettle;
    @BindView(R.id.tv_part_money)
    TextView tvPartMoney;
    @BindView(R.id.tv_repayment_type)
    TextView tvRepeaymentType;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.tv_refund_corpus)
    TextView tvRefundCorpus;
    @BindView(R.id.tv_refund_deadline)
    TextView tvRefundDeadline;
    @BindView(R.id.tv_refund_use)
    TextView tvRefundUse;
    @BindView(R.id.tv_refund_order_no)
    TextView tvRefundOrderNo;
    @BindView(R.id.tv_refund_date)
    TextView tvRefundDate;
    @BindView(R.id.tv_refund_status)
    TextView tvRefundStatus;
    @BindView(R.id.tv_normal_money)
    EditText etNormalMoney;
    @BindView(R.id.tv_settle_money)
    TextView tvSettleMoney;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_change_amount)
    TextView tvChangeAmount;
    @BindView(R.id.tv_bill_date)
    TextView tvBillDate;
    @BindView(R.id.tv_bill_amount)
    TextView tvBillAmount;
    @BindView(R.id.view_gap)
    View viewGap;
    /**
     * The order is taken from the arguments in initOrder and read later by the pickers and
     * submitRepayment for its number and balance.
     */
    private OrderDTO order;

    public static RefundFragment newInstance() {
        return new RefundFragment();
    }

    /**
     * Without arguments the host is closed. With arguments but no order, nothing is shown and no
     * repayment is loaded.
     */
    private void initOrder() {
        final Bundle arguments = getArguments();
        if (arguments == null) {
            activity.finish();
            return;
        }
        order = (OrderDTO) arguments.getSerializable(ARG_ORDER_DTO);
        if (order != null) {
            showOrderDetail(order);
            if (presenter != null) {
                // Index 0 is the first entry of repayTypes (normal repayment), so the screen opens
                // on that type. If no presenter has been set by this point, the initial load is
                // skipped.
                presenter.loadRepayment(0, order.getOrderNo());
            }
        }
    }

    @OnClick({R.id.rlyt_part_of_corpus, R.id.rlyt_prepayment_type,
            R.id.tv_change_amount, R.id.tv_repay})
    public void click(View view) {
        // Repeated taps in quick succession are ignored, so a double tap cannot open two pickers
        // or submit twice.
        if (StringUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rlyt_part_of_corpus:
                showPartOfCorpusPicker();
                break;
            case R.id.rlyt_prepayment_type:
                togglePrepaymentPicker(true);
                break;
            case R.id.tv_repay:
                submitRepayment();
                break;
            case R.id.tv_change_amount:
                enableAmountInput();
                break;

        }
    }

    /**
     * Checks run in order: a type must be chosen, then the amount must be neither null nor zero,
     * and only then is the presenter called.
     */
    private void submitRepayment() {
        if (StringUtils.isEmpty((CharSequence) repayType)) {
            showToast(getString(R.string.loan_refund_tips_choose_type));
            return;
        }
        if (XldConstant.RepayStatus.normalRepay.getCode().equals(repayType)) {
            String amountText = etNormalMoney.getText().toString();
            // For the normal type the amount comes from the editable field at submit time, not
            // from showRepaymentInfo. An empty field gives null, which the next check rejects.
            repayAmount = TextUtils.isEmpty(amountText) ? null : new BigDecimal(amountText);
        }
        // compareTo ignores scale, so a typed "0.00" counts as zero and is rejected just like "0".
        if (repayAmount == null || repayAmount.compareTo(new BigDecimal(0)) == 0) {
            showToast(getString(R.string.loan_refund_tips_no_money));
            return;
        }
        if (presenter != null) {
            presenter.repay(order.getOrderNo(), repayAmount, repayType);
        }
    }

    /**
     * Unlocks the amount field that is otherwise not editable, moves the cursor after the current
     * amount, and opens the keyboard on it.
     */
    private void enableAmountInput() {
        etNormalMoney.setEnabled(true);
        etNormalMoney.setFocusable(true);
        etNormalMoney.setFocusableInTouchMode(true);
        etNormalMoney.requestFocus();
        etNormalMoney.setSelection(etNormalMoney.getText().length());
        KeyboardUtils.showSoftInput(activity, etNormalMoney);
    }

    @Override
    public void showPartOfCorpusPicker() {
        // A new picker is built on every tap, titled with the order's balance.
        moneyPicker = new OptionMoneyPicker.Builder(activity).
                setCancelText(getString(R.string.cancel))
                .setSureText(getString(R.string.confirm))
                .setTitleAmount(order.getBalance())
                .setListener(new OptionMoneyPicker.Builder.OnSelectListener() {
                    @Override
                    public void onOptionSelected(int i, View view) {
                        // Option 0 is rejected as a zero amount. Any option equal to or above the
                        // balance is also rejected: with a balance of 500.50, option 500 passes
                        // but 501 is refused. Only an accepted option sets repayAmount and updates
                        // both labels.
                        if (i == 0) {
                            showToast(getString(R.string.loan_refund_tips_no_money_1));
                            return;
                        }
                        BigDecimal temp = new BigDecimal((i));
                        if (temp.compareTo(order.getBalance()) != -1) {
                            showToast(getString(R.string.loan_refund_tips_overflow));
                            return;
                        }
                        tvPartMoney.setText(getString(R.string.loan_yuan, i));
                        tvAllMoney.setText(getString(R.string.loan_yuan, i));
                        repayAmount = temp;
                    }
                }).build();
        moneyPicker.show();
    }

    @Override
    public void onDestroy() {

        LoadingDialog.dismiss();
        // pickerView is cleared only if it is showing at this point; the moneyPicker reference is
        // dismissed but kept.
        if (pickerView != null && pickerView.isShowing()) {
            pickerView.dismiss();
            pickerView = null;
        }
        if (moneyPicker != null) {
            moneyPicker.dismiss();
        }
        if (presenter != null) {
            presenter.destroy();
        }
        KeyboardUtils.hideSoftInput((Activity) activity);

        // Unregistering before super.onDestroy stops RepaymentEvent from reaching a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepaymentEvent(RepaymentEvent event) {
        // The activity is copied into a local and null-checked, because the event may arrive after
        // the fragment has been detached.
        Activity activity = this.activity;
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void setPresenter(RefundContract.RefundPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initView(final View view, final Bundle savedInstanceState) {
        // Registration is guarded because initView can run again for the same fragment, and
        // EventBus refuses a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        /** 提示文字中存在"%"时，需要特殊处理。否则会被当作占位符处理，导致该字符之后的所有xml文字都出错 */
        String text = getString(R.string.loan_refund_tips).replaceAll("per", "%");
        // The flag-taking form of Html.fromHtml exists only from API 24, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // api24之后的html.fromhtml方法有变化 支持flag
            tvRefundTips.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvRefundTips.setText(Html.fromHtml(text));
        }
        // The order of this list sets the option indices: 0 normal, 1 partial, 2 advance.
        // togglePrepaymentPicker passes the chosen index straight to loadRepayment.
        repayTypes = new ArrayList<>();
        repayTypes.add(XldConstant.RepayStatus.normalRepay.getDesc());
        repayTypes.add(XldConstant.RepayStatus.partyRepay.getDesc());
        repayTypes.add(XldConstant.RepayStatus.advanceRepay.getDesc());
        // After the superclass handles the edit, the typed amount is mirrored into the total
        // label, so the total follows every keystroke.
        amountWatcher = new AmountTextWatcher(8, etNormalMoney) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                tvAllMoney.setText(getString(R.string.borrow_yuan_order_detail,
                        etNormalMoney.getText().toString()));
            }
        };
        etNormalMoney.addTextChangedListener(amountWatcher);
        initOrder();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refund;
    }

    @Override
    public void showOrderDetail(final OrderDTO orderDTO) {
        tvRefundMoney.setText(getString(R.string.borrow_yuan_order_detail,
                orderDTO.getApplyAmtStr()));
        tvRefundCorpus.setText(getString(R.string.borrow_yuan_order_detail,
                orderDTO.getBalanceStr()));
        tvRefundDeadline.setText(getResources().getString(R.string.loan_term,
                orderDTO.getApplyTerm()));
        tvRefundUse.setText(orderDTO.getApplyUserdec());
        tvRefundOrderNo.setText(orderDTO.getOrderNo());
        tvRefundDate.setText(orderDTO.getApplyTimeStr());
        tvRefundStatus.setText(orderDTO.getOrderStatusStr());
        // The status text is red only when the order status equals the OS002 code and blue
        // otherwise.
        tvRefundStatus.setTextColor(XldConstant.OrderStatusEnum.OS002.getCode()
                .equals(orderDTO.getOrderStatus()) ? getResources().getColor(R.color.red5) :
                getResources().getColor(R.color.blue1));
        tvBillDate.setText(orderDTO.getLoanDateString());
        tvBillAmount.setText(getString(R.string.borrow_yuan_order_detail,
                orderDTO.getBillAmountStr()));
    }

    @Override
    public void togglePrepaymentPicker(boolean isShow) {
        // The type picker is built once and reused. isShow only opens it if hidden or closes it if
        // showing, so repeated calls are harmless.
        if (pickerView == null) {
            pickerView = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    if (presenter != null) {
                        // Choosing a type does not set repayType directly. The presenter is asked
                        // again, and its answer arrives through showRepaymentInfo.
                        presenter.loadRepayment(options1, order.getOrderNo());
                    }
                }
            }).setTitleText(getString(R.string.prepayment_type))
                    .setCancelColor(getResources().getColor(R.color.gray2))
                    .setSubmitColor(getResources().getColor(R.color.blue1))
                    .build();
            pickerView.setPicker(repayTypes);
        }
        if (isShow && !pickerView.isShowing()) {
            pickerView.show();
        } else if (!isShow && pickerView.isShowing()) {
            pickerView.dismiss();
        }
    }

    private RefundContract.RefundPresenter presenter;
    private OptionsPickerView pickerView;
    private OptionMoneyPicker moneyPicker;
    private List<String> repayTypes;
    /**
     * The amount stays null until a partial option is picked or an advance amount arrives; for the
     * normal type it is filled at submit.
     */
    private BigDecimal repayAmount;
    private AmountTextWatcher amountWatcher;
    /**
     * An empty string means no type has been confirmed by the presenter yet, and submitRepayment
     * blocks until one is.
     */
    private String repayType = "";

    /**
     * The separating gap is hidden only while the normal panel is visible. Every caller here makes
     * exactly one of the three panels visible.
     */
    @Override
    public void showRepayTypeLayout(boolean normal, boolean party, boolean advance,
                                    String type) {
        tvRepeaymentType.setText(type);
        rlytNormal.setVisibility(normal ? View.VISIBLE : View.GONE);
        rlytPartOfCorpus.setVisibility(party ? View.VISIBLE : View.GONE);
        rlytSettle.setVisibility(advance ? View.VISIBLE : View.GONE);
        viewGap.setVisibility(normal ? View.GONE : View.VISIBLE);
    }

    @Override
    public void openWebPage(String url) {
        if (TextUtils.isEmpty(url)) return;
        // Only URLs that start with the native HTML prefix are routed inside the app; any other
        // non-empty URL is ignored.
        if (url.startsWith(Constant.NativeActivity.HTML.code)) { // 内部打开的页面
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            PageRouter.open(activity, bundle, url);
        }
    }

    @Override
    public void showRepaymentInfo(RepaymentDTO repaymentDTO) {
        if (repaymentDTO == null) return;
        // The change-amount button is toggled only for orders whose busi type is "04"; for other
        // orders its visibility is left as it was.
        if ("04".equals(order.getBusiType())) {
            tvChangeAmount.setVisibility(repaymentDTO.isModifyAmt() ? View.VISIBLE : View.GONE);
        }
        if (XldConstant.RepayStatus.normalRepay.getCode()
                .equals(repaymentDTO.getRepayType())) {
            repayType = XldConstant.RepayStatus.normalRepay.getCode();
            showRepayTypeLayout(true, false, false,
                    XldConstant.RepayStatus.normalRepay.getDesc());
            // The limit is set before setText, so it is already in place when setText triggers the
            // watcher on the new amount.
            amountWatcher.setMaxAmount(repaymentDTO.getRepayAmount());
            etNormalMoney.setText(repaymentDTO.getRepayAmountStr());
            tvAllMoney.setText(
                    getString(R.string.borrow_yuan_order_detail, repaymentDTO.getRepayAmountStr()));
        }
        if (XldConstant.RepayStatus.partyRepay.getCode().equals(repaymentDTO.getRepayType())) {
            repayType = XldConstant.RepayStatus.partyRepay.getCode();
            showRepayTypeLayout(false, true, false,
                    XldConstant.RepayStatus.partyRepay.getDesc());
            // Switching to the partial type clears both labels and the amount, so an amount from
            // an earlier type cannot be submitted by mistake.
            tvPartMoney.setText("");
            tvAllMoney.setText("");
            repayAmount = null;
        }
        if (XldConstant.RepayStatus.advanceRepay.getCode()
                .equals(repaymentDTO.getRepayType())) {
            repayType = XldConstant.RepayStatus.advanceRepay.getCode();
            showRepayTypeLayout(false, false, true,
                    XldConstant.RepayStatus.advanceRepay.getDesc());
            tvSettleMoney.setText(getString(R.string.borrow_yuan_order_detail,
                    repaymentDTO.getRepayAmountStr()));
            tvAllMoney.setText(getString(R.string.borrow_yuan_order_detail,
                    repaymentDTO.getRepayAmountStr()));
            // For the advance type the amount is fixed by the presenter's result and cannot be
            // edited.
            repayAmount = repaymentDTO.getRepayAmount();
        }
    }

    @Override
    public void showToast(String message) {
        // The toast uses the application instance as its context rather than the fragment's
        // activity.
        ToastUtils.show(XLApplication.getInstance(), message);
    }

    @Override
    public void showProgress(boolean b, @Nonnull String message) {
        if (b) {
            LoadingDialog.show(activity, message);
        } else {
            LoadingDialog.dismiss();
        }
    }
}
