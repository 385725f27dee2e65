/*
 * Shows the buy-message list with pull-to-refresh and paging, and relays user actions to a
 * presenter set through setPresenter. A swipe and every onResume call loadData(true), and the
 * adapter's load-more request calls loadData(false). The presenter answers through showMessages,
 * showEmptyView, the loading methods and the three load-more callbacks. Tapping a row's link view
 * opens its source through PageRouter, and the tv_xlbuy button asks the presenter to open the buy
 * page.
 */
package com.ixvavio.app.biz.chat.buy;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.MsgVo;

import java.util.List;

public class BuyMessageFragment extends BaseFragment implements BuyMessageContract.BuyMessageView, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * The four bound views are set by BuyMessageFragment_ViewBinding and become null after unbind.
     */
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.data_empty)
    RelativeLayout dataEmptyView;

    @BindView(R.id.tv_xlbuy)
    TextView tvXlBuy;

    private BuyMessageAdapter adapter;
    /**
     * Set from outside through setPresenter; every call on it assumes that has already happened.
     */
    private BuyMessageContract.BuyMessagePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buymessage;
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        // The layout manager and item listener must exist before initAdapter attaches the adapter
        // and starts the spinner.
        initRecyclerView();
        setupSwipeRefresh();
        initAdapter();
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        // A swipe reloads with the flag true, while paging in onLoadMoreRequested passes false.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            presenter.loadData(true);
        });
    }

    private void setRefreshing(final boolean refreshing) {
        if (swipeRefreshLayout == null) {
            return;
        }
        // Posting queues the change on the view's UI thread, and the inner null check covers views
        // unbound before the runnable runs.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(refreshing);
                }
            }
        });
    }

    public static BuyMessageFragment newInstance() {
        return new BuyMessageFragment();
    }


    @Override
    public void setPresenter(BuyMessageContract.BuyMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void openUrl(String url) {
        if (TextUtils.isEmpty(url) || activity == null) {
            return;
        }
        // Only URLs with the native HTML prefix are routed, tagged with the ESHOP business type;
        // any other URL is ignored.
        if (url.startsWith(Constant.NativeActivity.HTML.code)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("TRAIN", Constant.BusinessType.ESHOP.name());
            PageRouter.open(activity, bundle, url);
        }
    }

    @Override
    public void showEmptyView() {
        if (dataEmptyView != null) {
            dataEmptyView.setVisibility(View.VISIBLE);
        }

        // Hides the list and the buy button together, so only the empty view remains.
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
            tvXlBuy.setVisibility(View.GONE);
        }
        setRefreshing(false);
    }

    @Override
    public void showLoading() {
        setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the start each time the fragment resumes; before a presenter is set,
        // nothing loads.
        if (presenter != null) {
            presenter.loadData(true);
        }
    }

    @Override
    public void onLoadMoreFail() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreComplete() {
        if (adapter != null) {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreEnd() {
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Without an attached activity, no adapter is created here, and showMessages later builds one
     * itself.
     */
    protected void initAdapter() {
        if (activity == null) {
            return;
        }
        adapter = new BuyMessageAdapter(activity);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
        // The spinner stays on until the presenter calls hideLoading or showEmptyView.
        showLoading();
    }

    @OnClick(R.id.tv_xlbuy)
    public void onViewClicked() {
        if (presenter != null) {
            presenter.openBuyPage();
        }
    }

    protected void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view == null || adapter == null) {
                    return;
                }
                // The position indexes the adapter's current data list.
                List<MsgVo> itemDataList = adapter.getData();
                if (itemDataList == null) {
                    return;
                }
                MsgVo msgVo = itemDataList.get(position);
                // Rows without a source are ignored, matching the adapter, which hides the link
                // view for them.
                if (msgVo == null || TextUtils.isEmpty(msgVo.getMsgSource())) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_item6:
                        Bundle bundle = new Bundle();
                        bundle.putString("url", msgVo.getMsgSource());
                        PageRouter.open(activity, bundle, msgVo.getMsgSource());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void showMessages(List<MsgVo> list) {
        // A null list leaves the screen unchanged; an empty list replaces the data but does not
        // switch to the empty view.
        if (list == null) {
            return;
        }
        if (list.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            tvXlBuy.setVisibility(View.VISIBLE);
            dataEmptyView.setVisibility(View.GONE);
        }
        // The adapter built here has no load-more listener, unlike the one from initAdapter.
        if (adapter == null) {
            adapter = new BuyMessageAdapter(getActivity());
            adapter.setNewData(list);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(list);
        }
    }

    @Override
    public void showMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context is used, so the toast does not depend on the fragment still
        // being attached.
        ToastUtils.show(XLApplication.getInstance(), msg);
    }
}
