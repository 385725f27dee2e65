/*
 * Shows a user's fans in a pull-to-refresh RecyclerView with paged loading, acting as the view
 * side of a GroupPresenter contract. initView reads the target id from FansActivity, wires refresh
 * and item clicks, and attaches the adapter. Each resume, refresh and retry asks the presenter for
 * a fresh load (flag false), while reaching the list end asks for a load-more (flag true). The
 * presenter answers through showFans, updateStateViews, the loading callbacks and the onLoadMore
 * callbacks. A follow-button tap goes to presenter.onActionClick, and updateRelationStatus patches
 * a single row.
 */
package com.ixvavio.app.biz.info.fans;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class FansFragment extends BaseFragment implements GroupPresenter.View, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    @BindView(R.id.earning_tafollow_zero_tv)
    TextView rlEmptyText;

    @BindView(R.id.rl_network)
    RelativeLayout rlNetwork;

    @BindView(R.id.swipe_refresh_fans_layout)
    MySwipeRefreshLayout swipeRefreshLayout;

    private FansAdapter adapter;
    private PublishAffairsContract presenter;
    /**
     * Id of the user whose fans are listed, copied from FansActivity in initData. It may be null
     * when no id was passed, and then onResume and load-more skip loading.
     */
    Long partyId;


    private void initSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // false requests a fresh load, matching onResume and the retry views; only
                // onLoadMoreRequested passes true.
                presenter.loadFans(partyId, false);
            }
        });
    }

    private void initData() {
        // The cast assumes the host is FansActivity; any other host makes it throw
        // ClassCastException.
        FansActivity fansActivity = (FansActivity) activity;
        partyId = fansActivity.initToolbar();
    }

    private void setRefreshingState(final boolean refreshing) {
        if (swipeRefreshLayout == null) return;
        // Posting defers the change to the view's message queue. The null check is repeated
        // because unbind may clear the field before the runnable runs.
        swipeRefreshLayout.post(() -> {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    public static FansFragment newInstance() {
        FansFragment fragment = new FansFragment();
        return fragment;
    }

    private void initAdapter() {
        // Under any other host the adapter stays null here, and showFans later builds one without
        // load-more paging.
        if (!(activity instanceof FansActivity)) return;
        adapter = new FansAdapter(activity, this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        // The footer layout must contain the loading, fail and end view ids returned below, which
        // the adapter switches between as onLoadMoreComplete, onLoadMoreFailed and onLoadMoreEnd
        // are called.
        adapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.fansfragment_recycle_footer;
            }

            @Override
            protected int getLoadingViewId() {
                return R.id.load_more_loading_view;
            }

            @Override
            protected int getLoadFailViewId() {
                return R.id.load_more_load_fail_view;
            }

            @Override
            protected int getLoadEndViewId() {
                return R.id.load_more_load_end_view;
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
                switch (view.getId()) {
                    case R.id.ll_action:
                        // Taps rejected by StringUtils.isFastClick, or made before a presenter is
                        // set, are ignored.
                        if (!StringUtils.isFastClick() && presenter != null) {
                            if (adapter == null) return;
                            final List<AppUserRelationVo> data = adapter.getData();
                            if (data == null || data.isEmpty()) return;
                            // position comes from the tapped row, so it indexes the list the
                            // adapter displays; it is passed on together with the item.
                            AppUserRelationVo appUserRelationVo = data.get(position);
                            if (appUserRelationVo == null) return;
                            presenter.onActionClick(appUserRelationVo, position);
                        }
                        break;
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (adapter == null) return;
                final List<AppUserRelationVo> data = adapter.getData();
                if (data == null || data.isEmpty()) return;
                AppUserRelationVo appUserRelationVo = data.get(position);
                if (appUserRelationVo == null) return;

                // A row without a partyId cannot open a profile, so the tap does nothing.
                if (!StringUtils.isFastClick() && appUserRelationVo.getPartyId() != null) {
                    Bundle bundle = new Bundle();
                    // PersonalInfoActivity receives the id as a string under the key "partyId".
                    bundle.putString("partyId", String.valueOf(appUserRelationVo.getPartyId()));
                    startActivity(PersonalInfoActivity.createIntent(activity, bundle));
                }
            }
        });
        initAdapter();

    }

    private void loadData() {
        if (presenter == null) return;
        // Same fresh load as pull-to-refresh, triggered by the empty and no-network placeholders.
        presenter.loadFans(partyId, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fans_list;
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        // initData runs first so partyId is set before any listener can start a load;
        // initRecyclerView also attaches the adapter through initAdapter.
        initData();
        initSwipeRefresh();
        initRecyclerView();
    }

    @Override
    public void showFans(List<AppUserRelationVo> response) {
        // A null response leaves the current list untouched.
        if (response == null) return;
        if (adapter == null) {
            adapter = new FansAdapter(activity, this);
            adapter.setNewData(response);
            mRecyclerView.setAdapter(adapter);
        } else {
            // setNewData replaces the whole displayed list, so earlier items that are not in
            // response disappear.
            adapter.setNewData(response);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateRelationStatus(final Constant.RelationStatus relationStatus, int position) {
        // Edits the status in place, then rebinds through showFans so convert picks the new icon
        // and text. For example, a FOLLOW row at position 2 changed to BOTH then shows the
        // mutual-follow state. position must lie within the list.
        final List<AppUserRelationVo> data = adapter.getData();
        if (data == null) return;
        data.get(position).setBothStatus(relationStatus.code);
        showFans(data);
    }

    @Override
    public void updateStateViews(boolean noNetwork, boolean zeroData, boolean showContent) {
        // The three flags are applied independently, so the caller decides which placeholders
        // appear together.
        rlNetwork.setVisibility(noNetwork ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setVisibility(showContent ? View.VISIBLE : View.GONE);
        if (zeroData) {
            rlEmpty.setVisibility(View.VISIBLE);
            // The empty text is set again on every zero-data call.
            rlEmptyText.setText(getString(R.string.earning_tafans_zero));
        } else {
            rlEmpty.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rl_empty, R.id.rl_network})
    public void onClick(View view) {
        // Both placeholders retry the same fresh load.
        switch (view.getId()) {
            case R.id.rl_empty:
                if (!StringUtils.isFastClick()) {
                    loadData();
                }
                break;
            case R.id.rl_network:
                if (!StringUtils.isFastClick()) {
                    loadData();
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        setRefreshingState(true);
    }

    @Override
    public void hideLoading() {
        setRefreshingState(false);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaches the presenter from this view when the fragment is destroyed.
            presenter.detachView();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Without a target id nothing is requested; true marks this call as a load-more request.
        if (partyId == null) return;
        presenter.loadFans(partyId, true);
    }

    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreFailed() {
        adapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void setPresenter(GroupPresenter.Presenter presenter) {
        // A presenter that is not a PublishAffairsContract makes this cast throw
        // ClassCastException.
        this.presenter = (PublishAffairsContract) presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a profile opened by onItemClick reloads the
        // list.
        if (partyId == null) return;
        presenter.loadFans(partyId, false);
    }
}
