/*
 * Lists the user's loan orders in a pull-to-refresh RecyclerView and acts as the View side of
 * LoanOrderContract. The presenter received through setPresenter gets the load, repay, password
 * and file-URL requests. It answers through showOrders, updateVisibility, showLoading, the
 * load-more callbacks and the dialog methods. Orders reload on every onResume, on pull-to-refresh
 * and on a tap on the empty or error placeholder. Each row's bottom notice picks its action from
 * the business type, order status and bill status. The password, cancel and repayment dialogs are
 * kept in fields and dismissed in onDestroy after the presenter is detached.
 */
package com.ixvavio.app.biz.home.all.loan.myorder.order;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.home.all.ApplyListItem;
import com.ixvavio.app.biz.home.all.loan.myorder.order.adapter.OrderAdapter;
import com.ixvavio.app.biz.home.all.loan.myorder.orderdetail.OrderDetailActivity;
import com.ixvavio.app.biz.home.all.loan.myorder.refund.RefundActivity;
import com.ixvavio.app.data.loanbean.OrderDTO;
import com.ixvavio.app.data.loanbean.RepaymentDTO;
import com.ixvavio.app.data.loanbean.XdInfoDTO;
import com.ixvavio.app.data.loanbean.enums.XldConstant;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.dialog.PasswordInputDialog;
import com.ixvavio.app.widget.dialog.RepaymentDialog;
import com.ixvavio.app.widget.view.HorseRaceLampTextView;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 订单的fragment
 */
public class OrderFragment extends BaseFragment
        implements LoanOrderContract.View2, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;
    @BindView(R.id.swip_refresh_order_list)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.data_empty)
    RelativeLayout rlDataEmpty;
    @BindView(R.id.fragment_borrow_network_error)
    RelativeLayout rlNetworkError;
    @BindView(R.id.tv_amt)
    HorseRaceLampTextView tvAmt;
    @BindView(R.id.llyt_amt)
    LinearLayout llytAmt;

    private OrderAdapter adapter;
    private LoanOrderContract.Presenter presenter;
    private PasswordInputDialog passwordDialog;
    private ConfirmDialog3 cancelDialog;
    /**
     * Holds the order chosen for the cancel dialog. That dialog is built once, and its confirm
     * callback reads this field when tapped, so the field must be set before the dialog is shown.
     */
    private String orderNo = "";
    private RepaymentDialog repaymentDialog;

    public static OrderFragment newInstance() {
        OrderFragment fragment = new OrderFragment();
        new OrderPresenterBinder(fragment);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_borrow;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initRecyclerView();
        initSwipeRefresh();
    }

    private void initRecyclerView() {
        rvOrderList.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new OrderAdapter(new ArrayList<>());
        // Load more starts disabled. The fragment still registers as the listener, so
        // onLoadMoreRequested asks for the next page once load more is enabled.
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(this);
        rvOrderList.setAdapter(adapter);
        // getOrderDto returns null for a too-fast repeat tap, which makes both child actions skip
        // that tap.
        rvOrderList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderDTO dto = getOrderDto(adapter, position);
                int id = view.getId();
                if (id == R.id.tv_bottom_notice) {
                    handleBottomNotice(dto, view);
                } else if (id == R.id.llyt_withdraw) {
                    if (presenter != null && dto != null) {
                        // The withdraw area asks for the PUT_CASH file URL of this order; a
                        // returned URL comes back through openHtmlUrl.
                        presenter.queryFileUrl(XldConstant.LoanTimelyRainFileType.PUT_CASH.getCode(), dto.getOrderNo());
                    }
                }
            }
        });
        // A tap on the whole row opens the order detail with show_type "show_plan".
        rvOrderList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderDTO dto = getOrderDto(adapter, position);
                if (dto != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_no", dto.getOrderNo());
                    bundle.putString("show_type", "show_plan");
                    startActivity(OrderDetailActivity.createIntent(activity, bundle));
                }
            }
        });
    }

    private void initSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color), ContextCompat
                .getColor(getActivity(), R.color.colorAccent), ContextCompat.getColor(getActivity(), R
                .color.colorPrimaryDark));
        // Pull-to-refresh reloads from the start: false asks for a fresh load, while
        // onLoadMoreRequested passes true for the next page.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (presenter != null) {
                presenter.loadOrders(false);
            }
        });
    }

    private void showCancelDialog() {
        if (cancelDialog == null) {
            cancelDialog = new ConfirmDialog3(activity, getString(R.string.loan_order_list_timely_rain_cancel_dialog),
                    "",
                    new ConfirmDialog3.ConfirmListener() {
                        @Override
                        public void callback() {
                            if (presenter != null) {
                                // Confirming does not cancel directly. It requests the CANCEL_LOAN
                                // file URL for the order stored in orderNo at the moment of the
                                // tap.
                                presenter.queryFileUrl(XldConstant.LoanTimelyRainFileType.CANCEL_LOAN.getCode(), orderNo);
                            }
                            dismissDialog(cancelDialog);
                        }
                    }, new ConfirmDialog3.CancelListener() {
                @Override
                public void callback() {
                    dismissDialog(cancelDialog);
                }
            }, 17);
        }
        // The isShowing check keeps a second tap from showing the same dialog twice.
        if (!cancelDialog.isShowing()) {
            cancelDialog.show();
        }
    }

    @OnClick({R.id.data_empty, R.id.fragment_borrow_network_error})
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.data_empty
                || id == R.id.fragment_borrow_network_error) {
            if (presenter != null) {
                presenter.loadOrders(false);
            }
        }
    }

    @Override
    public void showBorrowAmounts(List<XdInfoDTO> xdInfoDTOList) {
        // A null or empty list hides the amount bar.
        if (null == xdInfoDTOList || xdInfoDTOList.size() == 0) {
            llytAmt.setVisibility(View.GONE);
            return;
        }
        StringBuffer lampStr = new StringBuffer();
        for (XdInfoDTO item : xdInfoDTOList) {
            // Only entries whose borrowed amount is not the exact text "0.00" are added, each as
            // name, formatted amount and ";". Two such entries named A and B give "A…;B…;".
            if (!"0.00".equals(item.getHaveBorrow())) {
                lampStr.append(item.getXdCrdName());
                lampStr.append(getString(R.string.borrow_yuan_order_detail, item.getHaveBorrow()));
                lampStr.append(";");
            }
        }
        // If every entry was "0.00", the text stays empty and the bar is hidden.
        if (!StringUtils.isEmpty((CharSequence) lampStr.toString())) {
            llytAmt.setVisibility(View.VISIBLE);
            tvAmt.setText(lampStr.toString());
            // initScroll needs the window manager before startScroll can run the marquee.
            tvAmt.initScroll(activity.getWindowManager());
            tvAmt.startScroll();
            tvAmt.setEnabled(false);
        } else {
            llytAmt.setVisibility(View.GONE);
        }
    }

    @Override
    public void openHtmlUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Only URLs that start with the HTML native-activity code are routed; any other URL is
        // ignored.
        if (url.startsWith(Constant.NativeActivity.HTML.code)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("TRAIN", "");
            bundle.putString("title", getString(R.string.loan_now));
            PageRouter.open(activity, bundle, url);
        }
    }

    @Override
    public void setRefreshing(boolean b) {
        if (this.swipeRefreshLayout != null) {
            this.swipeRefreshLayout.setRefreshing(b);
        }
    }

    @Override
    public void setLoadingState(String applyStatus, boolean isRefresh) {

    }

    @Override
    public void showOrders(List<OrderDTO> data) {
        // data must not be null. Each order becomes an ApplyListItem whose view type is 1 for
        // business type "03" and 2 for any other.
        List<ApplyListItem<OrderDTO>> nodes = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            OrderDTO dto = data.get(i);
            int type = "03".equals(dto.getBusiType()) ? 1 : 2;
            nodes.add(new ApplyListItem<>(dto, type, ""));
        }
        if (adapter == null) {
            adapter = new OrderAdapter(nodes);
            adapter.setNewData(nodes);
            rvOrderList.setAdapter(adapter);
        } else {
            // setNewData replaces the whole list, so the rows shown are exactly the list passed
            // in.
            adapter.setNewData(nodes);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the dialogs are dismissed. Dismissing the dialogs keeps
        // them from outliving the host window when the fragment is destroyed.
        if (presenter != null) {
            presenter.detach();
        }
        dismissDialog(passwordDialog);
        dismissDialog(cancelDialog);
        dismissDialog(repaymentDialog);
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        if (presenter != null) {
            presenter.loadOrders(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment returns to the front, for example after the detail or
        // refund screen closes.
        if (presenter != null) {
            presenter.loadOrders(false);
        }
    }

    private void handleBottomNotice(OrderDTO dto, View view) {
        if (dto == null || view.getId() != R.id.tv_bottom_notice || presenter == null) {
            return;
        }
        // The checks run in order, and the first match wins. Type "03" always repays. Order
        // statuses OP006, OP005, OP004 and OP002 open the cancel dialog. OP007 requests the
        // CONFIRM_RATE file. Overdue, today and normal bill statuses load the plan for "04" or
        // repay otherwise. For example, a "04" order with status OP007 gets the rate file, not the
        // plan.
        if ("03".equals(dto.getBusiType())) {
            presenter.repay(dto.getOrderNo());
        } else if (XldConstant.OrderStatusEnum.OP006.getCode().equals(dto.getOrderStatus())
                || XldConstant.OrderStatusEnum.OP005.getCode().equals(dto.getOrderStatus())
                || XldConstant.OrderStatusEnum.OP004.getCode().equals(dto.getOrderStatus())
                || XldConstant.OrderStatusEnum.OP002.getCode().equals(dto.getOrderStatus())) {
            orderNo = dto.getOrderNo();
            showCancelDialog();
        } else if (XldConstant.OrderStatusEnum.OP007.getCode().equals(dto.getOrderStatus())) {
            presenter.queryFileUrl(XldConstant.LoanTimelyRainFileType.CONFIRM_RATE.getCode(), dto.getOrderNo());
        } else if (XldConstant.OrderRepayStatus.OverRepay.getCode().equals(dto.getBillStatus())
                || XldConstant.OrderRepayStatus.TodayRepay.getCode().equals(dto.getBillStatus())
                || XldConstant.OrderRepayStatus.normalRepay.getCode().equals(dto.getBillStatus())) {
            if ("04".equals(dto.getBusiType())) {
                if (presenter != null) {
                    presenter.loadRepaymentPlan(dto);
                }
            } else {
                presenter.repay(dto.getOrderNo());
            }
        }
    }

    /**
     * position must be within the adapter's data, and each item must be an ApplyListItem wrapping
     * an OrderDTO.
     */
    private OrderDTO getOrderDto(BaseQuickAdapter adapter, int position) {
        if (adapter == null || StringUtils.isFastClick()) {
            return null;
        }

        ApplyListItem item = (ApplyListItem) adapter.getData().get(position);
        return (OrderDTO) item.getData();
    }

    @Override
    public void onLoadMoreEnd() {
        // These three load-more callbacks use the adapter built in initView, so they must not
        // arrive before the view is set up.
        adapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(XLApplication.getInstance(), msg);
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            LoadingDialog.show(activity, getString(R.string.loading));
        } else {
            LoadingDialog.dismiss();
        }
    }

    @Override
    public void openRefund(OrderDTO dto) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("order_dto", dto);
        startActivity(RefundActivity.createIntent(activity, bundle));
    }

    @Override
    public void openWebUrl(String commonUrl, long partyId, String mobilePhone) {
        // commonUrl is passed as an argument, so a % sign in it is kept as is. For example,
        // base, "m" and 42 give base?mobilePhone=m&Btype=5&partyId=42&markFlag=true.
        String url = String.format
                ("%s?mobilePhone=%s&Btype=%s&partyId=%s&markFlag=%b", commonUrl,
                        mobilePhone, "5", partyId, true);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        PageRouter.open(activity, bundle, url);
    }

    @Override
    public void showPasswordInput() {
        // The dialog is built once. Both "forgot password" and entering a password first close it,
        // then pass the action to the presenter.
        if (passwordDialog == null) {
            this.passwordDialog = new PasswordInputDialog(activity);
            passwordDialog.setForgetPwdListener(new PasswordInputDialog.OnForgetPwdClickListener() {
                @Override
                public void onForgetPwdClick() {
                    dismissDialog(passwordDialog);
                    if (presenter != null) {
                        presenter.forgetPassword();
                    }
                }
            });
            passwordDialog.setKeyboardEventListener((type, pwd) -> {
                dismissDialog(passwordDialog);
                if (presenter != null) {
                    presenter.confirmPassword(pwd);
                }
            });
        }
        if (!passwordDialog.isShowing()) {
            passwordDialog.show();
        }
    }

    @Override
    public void updateVisibility(boolean hasNetworkError, boolean showDataEmpty, boolean showData) {
        // Each of the three areas is set on its own, so the caller decides which combination
        // shows.
        rlDataEmpty.setVisibility(showDataEmpty ? View.VISIBLE : View.GONE);
        rlNetworkError.setVisibility(hasNetworkError ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setVisibility(showData ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRepaymentDialog(List<RepaymentDTO> list, final OrderDTO order) {
        // Rebuilt whenever it is not on screen so that it holds the current order and plan
        if (repaymentDialog == null || !repaymentDialog.isShowing()) {
            repaymentDialog = new RepaymentDialog(activity, new RepaymentDialog.ConfirmListener() {
                @Override
                public void callback() {
                    if (presenter != null) {
                        // The order comes from the call that built this dialog, which is kept
                        // current by rebuilding it when it is not showing.
                        presenter.repay(order.getOrderNo());
                    }
                    dismissDialog(repaymentDialog);
                }
            }, list);
        }
        if (!repaymentDialog.isShowing()) {
            repaymentDialog.show();
        }
    }

    /**
     * Null-tolerant, so onDestroy can call it for dialogs that were never created.
     */
    private void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void setPresenter(LoanOrderContract.Presenter presenter) {
        // Every presenter call in this class checks this field for null first, except the
        // load-more callbacks, which do not use it.
        this.presenter = presenter;
    }
}
