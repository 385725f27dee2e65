/*
 * Shows a pull-to-refresh list of repayment records and acts as the view side of GroupPresenter.
 * It asks the presenter to load records for the order number in its arguments, and the presenter
 * answers through showRecords, showViewState, showRefreshing and showMessage. Loads start from
 * initView, from a pull-down, or from a tap on the empty or network-error view, and each uses the
 * same orderNo. Tapping a row flips that record's tip flag and redraws the list. The presenter is
 * injected through setPresenter and detached in onDestroy.
 */
package com.ixvavio.app.biz.home.all.loan.myorder.record;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.home.all.loan.myorder.record.adapter.LoanRecordAdapter;
import com.ixvavio.app.data.loanbean.RepaymentRecordDTO;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.utils.PhoneUtils2;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

import java.util.List;

/**
 * <p>
 * 还款记录界面
 */
public final class LoanRecordFragment extends BaseFragment implements GroupPresenter.View {

    @BindView(R.id.rv_loan_record) RecyclerView rvLoanRecord;
    @BindView(R.id.swip_refresh_loan_record) MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.data_empty) RelativeLayout rlytDataEmpty;
    @BindView(R.id.earningdetail_network_error) LinearLayout rlytNetWorkError;

    private LoanRecordAdapter adapter;
    private GroupPresenter.Presenter presenter;

    public static final String ARG_ORDER_NO = "order_no";

    private String orderNo;

    /**
     * Uses the same rule as the hosting activity: a nodeManager user type with no order number.
     * The flag decides whether the adapter shows order details.
     */
    private boolean isNodeManager;

    public final static LoanRecordFragment newInstance() {
        return new LoanRecordFragment();
    }

    /**
     * isNodeManager must be set before initRecyclerView, because the adapter is built with it.
     * With no arguments, nothing loads and the adapter stays null until showRecords creates one.
     * If the presenter has not been set yet, no first load happens here.
     */
    private void loadArguments() {
        final Bundle arguments = getArguments();
        if(arguments == null){
            return;
        }

        // 设置机构经理标示
        isNodeManager = UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.nodeManager.name())&&
                StringUtils.isEmpty(arguments.getString(LoanRecordFragment.ARG_ORDER_NO));

        initRecyclerView();
        orderNo = arguments.getString(ARG_ORDER_NO);
        if(presenter != null){
            presenter.loadRecords(orderNo);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loan_record;
    }

    @Override
    protected void initView(View mRoot, Bundle savedInstanceState) {
        initSwipeRefresh();
        //控制数据加载
        loadArguments();
    }

    @Override
    public void setPresenter(GroupPresenter.Presenter presenter){this.presenter = presenter;}

    private void initRecyclerView(){
        rvLoanRecord.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new LoanRecordAdapter(activity, isNodeManager);
        adapter.setEnableLoadMore(false);
        rvLoanRecord.setAdapter(adapter);
        rvLoanRecord.addOnItemTouchListener(new OnItemClickListener()
        {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(adapter == null){
                    return;
                }
                RepaymentRecordDTO dto = (RepaymentRecordDTO)adapter.getItem(position);
                if(dto != null){
                    // convert reads showTips to show the tips block and to set the arrow. The full
                    // notifyDataSetChanged redraws every row, not just this one.
                    dto.setShowTips(!dto.isShowTips());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 初始化下拉刷新
     */
    private void initSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
            ContextCompat.getColor(getActivity(), R.color.colorAccent),
            ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        // Reloads with the stored orderNo, which is null when the arguments had no order number.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if(presenter != null){
                presenter.loadRecords(orderNo);
            }
        });
    }

    @Override
    public void showViewState(boolean isShowErrorView, boolean isShowEmptyView, boolean isShowList) {
        // Each flag is applied on its own, so the presenter can show more than one state at once
        // or hide all three.
        rlytDataEmpty.setVisibility(isShowEmptyView ? View.VISIBLE : View.GONE);
        rlytNetWorkError.setVisibility(isShowErrorView ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setVisibility(isShowList ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRefreshing(boolean show) {
        // The null check skips the call once the bound field has been cleared.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(show);
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the base class tears down.
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(XLApplication.getInstance(), message);
    }

    @OnClick({R.id.data_empty, R.id.earningdetail_network_error, R.id.tv_service_phone})
    public void onViewClicked(View view) {
        // A click for which StringUtils.isFastClick reports true is dropped; this check runs on
        // top of the debounced listener in the binding.
        if(StringUtils.isFastClick()){
            return;
        }
        switch (view.getId()) {
        // The empty view and the error view both act as retry buttons for the same order.
        case R.id.data_empty:
        case R.id.earningdetail_network_error:
            if (presenter != null) {
                presenter.loadRecords(orderNo);
            }
          break;
        case R.id.tv_service_phone:
            PhoneUtils2.callPhone(activity, getString(R.string.service_phone_num));
            break;
        }
    }

    @Override
    public void showRecords(List<RepaymentRecordDTO> records) {

        // This branch covers the case where loadArguments never ran initRecyclerView. The adapter
        // created here has no row click listener, so rows cannot toggle their tips.
        if(adapter == null){
            adapter = new LoanRecordAdapter(activity, isNodeManager);
            adapter.setNewData(records);
            rvLoanRecord.setAdapter(adapter);
        }else {
            adapter.setNewData(records);
            adapter.notifyDataSetChanged();
        }
    }
}
