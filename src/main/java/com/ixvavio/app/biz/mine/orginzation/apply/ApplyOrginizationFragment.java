/*
 * Lists the applications to join one organization and lets the user approve or delete them.
 * initView registers with EventBus and sets up the RecyclerView. initData then builds the
 * presenter, adapter, refresh listener and child click listener before the first onRefresh loads
 * the list. The presenter answers through showApplyList or showError, and both stop the refresh
 * spinner. Approve goes straight from the child click to presenter.approve, while delete arrives
 * as a DeleteEvent from the adapter and is forwarded to presenter.deleteApply.
 */
package com.ixvavio.app.biz.mine.orginzation.apply;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.event.mine.organization.DeleteEvent;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeApplyVo;

import com.orhanobut.logger.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyOrginizationFragment extends BaseFragment implements Contract.View2, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    public static final String ORGIN_ID_KEY = "orginID";

    @BindView(R.id.fragmet_apply_rv)
    RecyclerView fragmetApplyRv;

    @BindView(R.id.fragmet_apply_swipe_refresh_layout)
    MySwipeRefreshLayout fragmetApplySwipeRefreshLayout;
    @BindView(R.id.fragment_zero_rl_emptyview)
    RelativeLayout fragmentZeroRlEmptyview;

    private String orginId;

    private ApplyOrginizationAdapter adapter;

    private Contract.Presenter presenter;
    private View emptyView;

    public static ApplyOrginizationFragment newInstance(String orginized) {
        ApplyOrginizationFragment detailFragment = new ApplyOrginizationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ORGIN_ID_KEY, orginized);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        fragmetApplyRv.setLayoutManager(layoutManager);
        fragmetApplyRv.setHasFixedSize(true);

        initData();
    }

    private void initData() {
        // The presenter has to exist before onRefresh, at the end of this method, calls
        // loadApplies.
        presenter = new GroupPresenter(getActivity(), this);
        // Inflated against the list's parent without attaching it, so it takes that parent's
        // layout params. It appears only once onRefresh sets it as the adapter's empty view.
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) fragmetApplyRv.getParent(), false);

        adapter = new ApplyOrginizationAdapter(getActivity(), this);
        fragmetApplyRv.setAdapter(adapter);
        fragmetApplySwipeRefreshLayout.setOnRefreshListener(this);

        setListeners();

        // The first load uses the same path as pull to refresh but does not turn the spinner on.
        // stopRefreshing therefore acts only if the user has pulled.
        onRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apply_orginization;
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showApplyList(List<OrganizeApplyVo> data) {
        stopRefreshing();
        // setNewData replaces the whole list. There is no paging: onLoadMoreRequested only logs.
        adapter.setNewData(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String error) {
        stopRefreshing();
        // An empty error stops the spinner without a toast.
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.show(activity, error);
        }
    }

    @Override
    public void setListeners() {
        fragmetApplyRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                // position indexes the adapter data directly. Only tv_apply taps do anything;
                // other child ids fall through the switch.
                OrganizeApplyVo organizeVo = (OrganizeApplyVo) adapter1.getData().get(position);
                if (organizeVo != null && view != null) {
                    switch (view.getId()) {
                        case R.id.tv_apply:
                            // The application id is turned into a string by concatenation and sent
                            // with this fragment's organization id.
                            presenter.approve(organizeVo.getId() + "", orginId);
                            break;
                    }
                }
            }
        });
    }

    public void stopRefreshing() {
        // The null check covers callbacks that arrive after unbind has cleared the view.
        // setRefreshing(false) is called only while a refresh is showing.
        if (fragmetApplySwipeRefreshLayout != null && fragmetApplySwipeRefreshLayout.isRefreshing()) {
            fragmetApplySwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orginId = getArguments().getString(ORGIN_ID_KEY);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register in initView, since EventBus rejects registering the same object
        // twice.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteEvent event) {
        Logger.d("PublishEvent");
        // event.getId() is the application id string built by the adapter's delete click.
        presenter.deleteApply(orginId, event.getId());
    }

    @Override
    public void onLoadMoreRequested() {
        Logger.d("onLoadMoreRequested");
    }

    @Override
    public void onRefresh() {
        // The empty view is set again on each refresh, so an empty result shows it in place of the
        // list.
        adapter.setEmptyView(emptyView);
        presenter.loadApplies(orginId);
    }

    @Override
    public void showLoading() {
    }
}
