/*
 * Shows a loan's repayment plan as summary amounts in four text views and per-term rows in a
 * RecyclerView. Once the view is built, it reads the order number from its arguments and asks the
 * presenter to load the plan. The presenter answers through showRepayInfo and showRepayPlan and is
 * detached when the fragment is destroyed. A tap on the service phone text dials the service
 * number.
 */
package com.ixvavio.app.biz.home.all.loan.myorder.repayment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.home.all.ApplyListItem;
import com.ixvavio.app.biz.home.all.loan.myorder.repayment.adapter.RepaymentAdapter;
import com.ixvavio.app.data.loanbean.RepayListDTO;
import com.ixvavio.app.data.loanbean.StLoanRepayPlanDTO;
import com.ixvavio.app.utils.PhoneUtils2;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RepaymentFragment extends BaseFragment implements Contract.View2 {

    public static final String ORDER_NO    = "order_no";
    @BindView(R.id.rv_repayment_plan)
    RecyclerView          rvRepaymentPlan;
    @BindView(R.id.tv_all_money)
    TextView              tvAllMoney;
    @BindView(R.id.tv_all_interest)
    TextView              tvAllInterest;
    @BindView(R.id.tv_capital)
    TextView              tvCapital;
    @BindView(R.id.tv_surplus_capital)
    TextView              tvSurplusCapital;

    /**
     * Set from outside through setPresenter. It must be set before initView runs, or loadOrderNo
     * skips loading.
     */
    private Contract.Presenter presenter;

    private RepaymentAdapter adapter;
    private String           orderNo = "";

    public RepaymentFragment() {}

    public static RepaymentFragment newInstance() {
        RepaymentFragment fragment = new RepaymentFragment();
        return fragment;
    }

    @Override protected void initView(View view, Bundle savedInstanceState) {
        rvRepaymentPlan.setLayoutManager(new LinearLayoutManager(activity));
        // Starts empty so the list has an adapter before any data arrives; showRepayPlan fills it
        // later.
        adapter = new RepaymentAdapter(new ArrayList<ApplyListItem<RepayListDTO>>());
        rvRepaymentPlan.setAdapter(adapter);
        loadOrderNo();
    }


    //获取订单号
    private void loadOrderNo() {
        Bundle bundle = getArguments();
        // Loads only when the arguments carry a non-empty order number and a presenter is
        // attached; otherwise orderNo stays empty and nothing is requested.
        if (bundle != null && !StringUtils.isEmpty(bundle.getString(ORDER_NO)) && presenter != null){
            orderNo = bundle.getString(ORDER_NO);
            presenter.loadRepayPlan(orderNo);
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_repayment_plan;
    }

    @Override public void showToast(String message) {
        ToastUtils.show(XLApplication.getInstance(), message);
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showRepayInfo(StLoanRepayPlanDTO repayInfo) {
        tvAllMoney.setText(repayInfo.getAllRealBalance());
        tvAllInterest.setText(repayInfo.getAllRepayPrincipal());
        tvCapital.setText(repayInfo.getRealBalance());
        tvSurplusCapital.setText(repayInfo.getReturnBalance());

    }

    @Override
    public void showRepayPlan(List<ApplyListItem<RepayListDTO>> list) {
        // Covers a result that arrives while no adapter exists: a fresh one is built with the list
        // and attached to the RecyclerView.
        if(adapter == null) {
            adapter = new RepaymentAdapter(new ArrayList<ApplyListItem<RepayListDTO>>());
            adapter.setNewData(list);
            rvRepaymentPlan.setAdapter(adapter);
        } else {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before super.onDestroy; a fragment that never received one
        // skips this step.
        if(presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_service_phone)
    public void click(View view) {
        // Only the service phone view is routed here, and the number comes from string resources
        // rather than from any order data.
        switch (view.getId()) {
            case R.id.tv_service_phone:
                PhoneUtils2.callPhone(activity,activity.getResources().getString(R.string.service_phone_num));
                break;
        }
    }

}
