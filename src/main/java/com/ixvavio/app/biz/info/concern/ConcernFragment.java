/*
 * Shows a paginated list of the users a given party follows and reacts to the presenter through
 * the ConcernContract.View callbacks. The party id comes from ConcernActivity during initView.
 * Swipe refresh, onResume and the retry placeholders call loadConcernList(partyId, false), while
 * the adapter's load-more hook passes true. Results come back through showConcernList and the
 * onLoadMore callbacks, and setViewVisibility switches between the list, empty and network views.
 * Tapping a row opens that user's profile; tapping its action asks the presenter to change the
 * follow status, and updateRelationStatus writes the new status back into the row.
 */
package com.ixvavio.app.biz.info.concern;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.personalinfo.PersonalInfoActivity;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.AppUserRelationVo;

import java.util.List;

/**
 * Description: 我的关注页
 */
public class ConcernFragment extends BaseFragment implements ConcernContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.rl_network)
    RelativeLayout rlNetwork;
    @BindView(R.id.swipe_refresh_concern_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    /**
     * Assigned only through setPresenter; loadData and the action click return early while it is
     * null.
     */
    private ConcernPresenter presenter;
    private ConcernAdapter adapter;
    /**
     * Read from ConcernActivity in initData. It is null when the intent carried no id, and then
     * onResume and load-more skip loading.
     */
    Long partyId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_concern;
    }

    /**
     * 初始化SwipeRefresh
     */
    private void initSwipeRefresh() {
        // 设置颜色
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        // 设置监听
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // false is the value every fresh-load path passes; only onLoadMoreRequested passes
                // true.
                presenter.loadConcernList(partyId, false);
            }
        });
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // initData runs first so that partyId is set before the refresh listener and the adapter
        // can trigger a load.
        initData();
        initSwipeRefresh();
        initRecyclerView();
    }


    private void initData() {
        partyId = ((ConcernActivity) activity).getPartyId();
    }

    /**
     * 设置刷新状态
     *
     * @param refreshing 是否刷新
     */
    private void setRefreshing(final boolean refreshing) {
        if (null == swipeRefreshLayout) {
            return;
        }
        // Posting queues the change on the view's handler. The field is checked again because
        // unbind can null it before the runnable runs.
        swipeRefreshLayout.post(() -> {
            if (null != swipeRefreshLayout)
                swipeRefreshLayout.setRefreshing(refreshing);
        });
    }

    public static ConcernFragment newInstance() {
        return new ConcernFragment();
    }

    private void initAdapter() {
        // Only a ConcernActivity host gets an adapter here; otherwise showConcernList creates one
        // on the first result, without the load-more setup.
        if (!(activity instanceof ConcernActivity)) {
            return;
        }
        adapter = new ConcernAdapter(activity, this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        // Custom footer layout; the three ids tell the library which child view to show for the
        // loading, failed and no-more states.
        adapter.setLoadMoreView(new LoadMoreView() {

            @Override
            public int getLayoutId() {
                return R.layout.fansfragment_recycle_footer;
            }

            @Override
            protected int getLoadEndViewId() {
                return R.id.load_more_load_end_view;
            }

            @Override
            protected int getLoadFailViewId() {
                return R.id.load_more_load_fail_view;
            }

            @Override
            protected int getLoadingViewId() {
                return R.id.load_more_loading_view;
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the action area counts; the adapter parameter shadows the field and is the
                // list's own adapter.
                if (view.getId() == R.id.ll_action) {
                    if (StringUtils.isFastClick()) {
                        return;
                    }
                    if (presenter == null) {
                        return;
                    }
                    if (adapter == null) {
                        return;
                    }
                    List<AppUserRelationVo> data = adapter.getData();
                    if (data == null || data.isEmpty()) {
                        return;
                    }
                    AppUserRelationVo relationVo = data.get(position);
                    if (relationVo == null) {
                        return;
                    }
                    // position is passed along so that updateRelationStatus can find the same row
                    // again.
                    presenter.changeFollowStatus(relationVo, position);
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter == null) {
                    return;
                }
                List<AppUserRelationVo> data = adapter.getData();
                if (data == null || data.isEmpty()) {
                    return;
                }
                AppUserRelationVo relationVo = data.get(position);
                if (relationVo == null) {
                    return;
                }
                // Rows without a party id are not opened. The id travels as a string under
                // partyId, the same key ConcernActivity's parsePartyId reads.
                if (!StringUtils.isFastClick() && relationVo.getPartyId() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("partyId", String.valueOf(relationVo.getPartyId()));
                    startActivity(PersonalInfoActivity.createIntent(activity, bundle));
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        initAdapter();
    }

    /**
     * Retry path for the empty and network placeholders; it reloads the first page.
     */
    private void loadData() {
        if (presenter == null) {
            return;
        }
        presenter.loadConcernList(partyId, false);
    }

    @Override
    public void showConcernList(List<AppUserRelationVo> data) {
        if (data == null) {
            return;
        }
        // setNewData replaces the whole list, so each call shows exactly the list passed in;
        // notifyDataSetChanged then redraws all rows.
        if (adapter == null) {
            adapter = new ConcernAdapter(activity, this);
            adapter.setNewData(data);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreEnd() {
        // These three hand the presenter's paging result to the footer. End shows the no-more
        // view, complete clears the loading state so another page can be requested, and fail shows
        // the failed view.
        adapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void showLoading() {
        setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        setRefreshing(false);
    }

    @OnClick({R.id.rl_empty,
            R.id.rl_network})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_empty:
                // Both placeholders behave the same; isFastClick drops repeated taps.
                if (!StringUtils.isFastClick()) {
                    loadData();
                }
                break;
            case R.id.rl_network:
                if (!StringUtils.isFastClick()) {
                    loadData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showMsg(String msg) {
        if (!(activity instanceof ConcernActivity)) {
            return;
        }
        ToastUtils.show(activity, msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void updateRelationStatus(Constant.RelationStatus relationStatus, int position) {
        // Changes the row in place, then passes the same list back, which redraws every row rather
        // than just the changed one.
        List<AppUserRelationVo> data = adapter.getData();
        if (data == null) {
            return;
        }
        data.get(position).setBothStatus(relationStatus.code);
        showConcernList(data);
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void setViewVisibility(boolean netShow, boolean emptyShow, boolean listShow) {
        // Each flag is independent; for example (true, false, false) leaves only the network error
        // view showing.
        rlNetwork.setVisibility(netShow ? View.VISIBLE : View.GONE);
        rlEmpty.setVisibility(emptyShow ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setVisibility(listShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPresenter(ConcernContract.Presenter presenter) {
        // The cast throws ClassCastException for any other Presenter implementation.
        this.presenter = (ConcernPresenter) presenter;

    }

    @Override
    public void onLoadMoreRequested() {
        if (partyId == null) {
            return;
        }
        // true marks a load-more request; skipped when no party id was passed.
        presenter.loadConcernList(partyId, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (partyId == null) {
            return;
        }
        // Fetches the first page again each time the fragment resumes.
        presenter.loadConcernList(partyId, false);
    }

}
