/*
 * Shows a pull-to-refresh, paged list of loan orders filtered by one status code and an optional
 * order-number search, as the view half of a presenter contract. Every reload goes through
 * presenter.loadOrders with the current orderStatus: pull-to-refresh, search, tab or popup
 * selection, resume, load-more and the clear-search event all trigger one. The presenter answers
 * through showOrders, the refresh and load-more callbacks and setEmptyViewVisible. orderStatus is
 * the shared state that the arguments, tabs, popup and event all overwrite. Tapping a row opens
 * the order detail screen in a mode chosen from that row's status.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.userloan.list;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.home.all.search.watcher.SearchTextWatcher;
import com.ixvavio.app.biz.home.all.loan.businessmanage.userloan.list.adapter.UserLoanListAdapter;
import com.ixvavio.app.biz.home.all.loan.myorder.orderdetail.OrderDetailActivity;
import com.ixvavio.app.data.loanbean.OrderDTO;
import com.ixvavio.app.data.loanbean.enums.XldConstant;
import com.ixvavio.app.event.loan.search.ClearSearchEvent;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.LoanStatusPopup;
import com.ixvavio.app.widget.view.LimitEditText;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>desc: 用户贷款列表Fragment</p>
 */
public class UserLoanListFragment extends BaseFragment implements UserLoanListContract.View2,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Argument key; when the bundle holds a string under it, initView uses that string as the
     * starting status code.
     */
    public static String TAB_KEY = "tab";
    private UserLoanListContract.Presenter presenter;
    /**
     * Status code sent with every load; it starts as, and is reset by the clear event to, the code
     * shown with the "all" label.
     */
    private String orderStatus = XldConstant.OrderStatusEnum.ORDER_STATUS.getCode();
    private String searchKeyword = "";
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_search_content)
    LimitEditText mEtSearchContent;
    @BindView(R.id.iv_search_delete)
    ImageView mIvSearchDelete;
    @BindView(R.id.data_empty)
    RelativeLayout mDataEmpty;
    @BindView(R.id.tv_loan_status)
    TextView mTvLoanStatus;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.llyt_tab_all)
    LinearLayout llytTabAll;
    @BindView(R.id.line_all)
    View lineAll;
    @BindView(R.id.llyt_tab_contract)
    LinearLayout llytTabContract;
    @BindView(R.id.tv_tab_contract)
    TextView tvTabContract;
    @BindView(R.id.line_contract)
    View lineContract;
    @BindView(R.id.llyt_tab_overdue)
    LinearLayout llytTabOverdue;
    @BindView(R.id.tv_tab_overdue)
    TextView tvTabOverdue;
    @BindView(R.id.line_overdue)
    View lineOverdue;

    /**
     * Built lazily on first open and set back to null after a selection, so the next open builds a
     * fresh popup from the current orderStatus.
     */
    private LoanStatusPopup statusPopup;
    private UserLoanListAdapter adapter;//列表适配器
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_user_loan;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The returned object is discarded; the field is filled only through setPresenter, and
        // every presenter call below is skipped while it is still null.
        new UserLoanListPresenter(this);
        // A missing bundle or a missing key keeps the default status.
        if (getArguments() != null && getArguments().getString(TAB_KEY) != null) {
            orderStatus = getArguments().getString(TAB_KEY);
        }
        mEtSearchContent.addTextChangedListener(new SearchTextWatcher(mIvSearchDelete));
        initSwipeRefresh();
        initRecyclerView();
        // Registered here and unregistered in onDestroy, so clearSearchContent can arrive while
        // the fragment exists, including after its views are unbound.
        EventBus.getDefault().register(this);
    }

    /**
     * 下拉刷新设置
     */
    private void initSwipeRefresh() {
        // 进度条颜色的循环切换
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        // A pull reloads from the first page (false) using the search box text as the order
        // number.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            String orderNo = mEtSearchContent.getText().toString();
            if (presenter != null) {
                presenter.loadOrders(orderStatus, orderNo, false);
            }
        });
    }

    /**
     * 设置下拉刷新状态
     * @param refreshing true 表示加载中；反之表示结束加载
     */
    private void setRefreshing(boolean refreshing) {
        // Posting queues the change on the layout's UI thread instead of applying it immediately.
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(refreshing));
    }

    /**
     * 创建新实例
     * @return 本类实例
     */
    public static UserLoanListFragment newInstance() {
        return new UserLoanListFragment();
    }

    /**
     * 隐藏系统键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 初始化RecyclerView适配器
     */
    private void initAdapter() {
        // With load-more enabled and this fragment as listener, reaching the list end calls
        // onLoadMoreRequested.
        adapter = new UserLoanListAdapter(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the adapter's current data list, whose items are OrderDTOs.
                OrderDTO dto = (OrderDTO) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("order_no", dto.getOrderNo());
                // OP002 opens the contract view, OP003 the modify view, and every other status,
                // including null, the plan view; comparing from the constant avoids a null
                // dereference.
                if (XldConstant.OrderStatusEnum.OP002.getCode().equals(dto.getOrderStatus())) {
                    bundle.putString("show_type", "show_contract");
                } else if (XldConstant.OrderStatusEnum.OP003.getCode().equals(dto.getOrderStatus())) {
                    bundle.putString("show_type", "show_modify");
                } else {
                    bundle.putString("show_type", "show_plan");
                }
                startActivity(OrderDetailActivity.createIntent(activity, bundle));
            }
        });
        initAdapter();
    }

    @OnClick({ R.id.tv_search, R.id.data_empty,
              R.id.llyt_tab_all, R.id.llyt_tab_contract, R.id.llyt_tab_overdue,
              R.id.iv_search_delete })
    public void onClick(View view) {
        // The "all" tab only opens the popup and changes nothing itself; the contract and overdue
        // tabs set the status and reload through updateTabs.
        switch (view.getId()) {
            case R.id.iv_search_delete:
                mEtSearchContent.setText("");
                break;
            case R.id.tv_search:
                hideKeyboard();
                // 收起键盘后与空页面点击一样重新查询
            case R.id.data_empty:
                String orderNo = mEtSearchContent.getText().toString();
                if (presenter != null) {
                    presenter.loadOrders(orderStatus, orderNo, false);
                }
                break;
            case R.id.llyt_tab_all:
                // Stopping a fling before the status change keeps the list from scrolling while it
                // is reloaded.
                mRecyclerView.stopScroll();
                showStatusPopup();
                break;
            case R.id.llyt_tab_contract:
                mRecyclerView.stopScroll();
                orderStatus = XldConstant.OrderStatusEnum.WAIT_UPLOAD.getCode();
                updateTabs(false, true, false);
                break;
            case R.id.llyt_tab_overdue:
                mRecyclerView.stopScroll();
                orderStatus = XldConstant.OrderStatusEnum.OS002.getCode();
                updateTabs(false, false, true);
                break;
            default:
                break;
        }
    }

    /**
     * 显示状态选择弹窗
     */
    private void showStatusPopup() {
        // A popup dismissed without a selection stays in the field and is shown again as is.
        if (statusPopup == null) {
            statusPopup = new LoanStatusPopup(getActivity(), orderStatus, new LoanStatusPopup
                    .OnStatusSelectedListener() {
                @Override
                public void onStatusSelected(String status, String statusText) {
                    orderStatus = status;
                    mTvLoanStatus.setText(statusText);
                    statusPopup.dismiss();
                    statusPopup = null;
                    updateTabs(true, false, false);
                }
            });
            statusPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dismissal restores full window opacity and points the arrow down again.
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    lp.alpha = 1f;
                    activity.getWindow().setAttributes(lp);
                    mIvArrow.setBackgroundResource(R.drawable.loan_arrow_down);
                }
            });
        }
        // While the contract or overdue tab is active the arrow uses a separate drawable;
        // otherwise it points up while the popup is open.
        if (XldConstant.OrderStatusEnum.WAIT_UPLOAD.getCode().equals(orderStatus) ||
            XldConstant.OrderStatusEnum.OS002.getCode().equals(orderStatus)) {
            mIvArrow.setBackgroundResource(R.drawable.loan_busi_arrow_2);
        } else {
            mIvArrow.setBackgroundResource(R.drawable.loan_arrow_up);
        }
        statusPopup.showAsDropDown(llytTabAll);
    }

    @Override
    public void onDestroy() {
        // Stops the presenter's work and drops the event subscription before the fragment goes
        // away.
        if (presenter != null) {
            presenter.unsubscribe();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        if (presenter != null) {
            // Asks for the next page (true) with the same status and current search text.
            presenter.loadOrders(orderStatus, mEtSearchContent.getText().toString(), true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Each resume reloads the first page with an empty keyword, ignoring any text still in
            // the search box.
            presenter.loadOrders(orderStatus, "", false);
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(XLApplication.getInstance(), msg);
    }

    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreFailed() {
        adapter.loadMoreFail();
    }

    @Override
    public void setEmptyViewVisible(boolean visible) {
        mDataEmpty.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPresenter(UserLoanListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showRefreshing() {
        setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        setRefreshing(false);
    }

    @Override
    public void showOrders(List<OrderDTO> orderDTOS) {
        // A null adapter means results arrived before initAdapter; an adapter built here gets no
        // load-more listener.
        if (adapter == null) {
            adapter = new UserLoanListAdapter(this);
            adapter.setNewData(orderDTOS);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(orderDTOS);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 清空搜索框，重置为全部状态并重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearSearchContent(ClearSearchEvent clearSearchEvent) {
        // The fields are null once the bindings are cleared, and the event can still arrive then;
        // only the status is reset then.
        if (mEtSearchContent != null) {
            mEtSearchContent.setText("");
        }
        // The status is reset even when the views are gone, so the next load uses the "all"
        // status.
        orderStatus = XldConstant.OrderStatusEnum.ORDER_STATUS.getCode();
        // Returning here also skips updateTabs, so no reload is requested after unbinding.
        if (mTvLoanStatus == null) {
            return;
        }
        mTvLoanStatus.setText(getString(R.string.loan_all));
        updateTabs(true, false, false);
    }

    /**
     * 切换标签选中样式并重新加载列表
     */
    public void updateTabs(boolean isAll, boolean isCont, boolean isOver) {
        // Callers pass exactly one true flag, for example (false, true, false) for the contract
        // tab; the unselected underlines become INVISIBLE so the row keeps its layout.
        int activityColor = getResources().getColor(R.color.blue1);
        int normalColor = getResources().getColor(R.color.text333);
        mTvLoanStatus.setTextColor(isAll ? activityColor : normalColor);
        // The arrow points down when the "all" tab is selected and uses a neutral drawable
        // otherwise.
        mIvArrow.setBackgroundResource(isAll ? R.drawable.loan_arrow_down : R.drawable.loan_busi_arrow_1);
        tvTabContract.setTextColor(isCont ? activityColor : normalColor);
        tvTabOverdue.setTextColor(isOver ? activityColor : normalColor);
        lineAll.setVisibility(isAll ? View.VISIBLE : View.INVISIBLE);
        lineContract.setVisibility(isCont ? View.VISIBLE : View.INVISIBLE);
        lineOverdue.setVisibility(isOver ? View.VISIBLE : View.INVISIBLE);
        if (presenter != null) {
            // Reloads the first page with an empty keyword rather than the search box text.
            presenter.loadOrders(orderStatus, "", false);
        }
    }

}
