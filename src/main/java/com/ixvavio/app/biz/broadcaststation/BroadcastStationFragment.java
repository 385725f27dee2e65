/*
 * Shows a paged list of one group's broadcast articles, with pull-to-refresh, and opens the detail
 * screen when a row is tapped. All loading goes through the presenter: onRefresh calls loadData
 * with true and onLoadMoreRequested calls it with false, and the presenter answers through setData
 * and the three showLoadMore methods. setPresenter must run before initView, because initData
 * starts a refresh at once. An ArticleRefreshEvent only sets a flag, and the list reloads on the
 * next onResume.
 */
package com.ixvavio.app.biz.broadcaststation;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.villageaffairs.detail.DynamicDetailActivity;
import com.ixvavio.app.core.event.article.ArticleRefreshEvent;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BroadcastStationFragment extends BaseFragment implements
        BroadcastStationContract.BroadcastStationContractView,
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.fragmet_broadcast_rv)
    RecyclerView fragmetBroadcastRv;

    @BindView(R.id.fragmet_broadcastswipe_refresh_layout)
    MySwipeRefreshLayout fragmetBroadcastswipeRefreshLayout;

    @BindView(R.id.fragment_zero_rl_emptyview)
    RelativeLayout fragmentZeroRlEmptyview;


    private BroadcastStationContract.BroadcastStationContractPresenter presenter;

    private BroadcastStationAdapter adapter;

    private View emptyView;

    /**
     * Set by an ArticleRefreshEvent and cleared in onResume, so a change made on another screen
     * reloads this list once when it is shown again.
     */
    private boolean needRefreshOnResume = false;


    /**
     * Replaced in onCreate from the arguments; newInstance always puts the id there, so the -1
     * fallback is used only when the arguments lack it.
     */
    private long groupId = 355;

    /**
     * The group id travels in the arguments, so it is still there when the system recreates the
     * fragment.
     */
    public static BroadcastStationFragment newInstance(long groupId) {
        BroadcastStationFragment fragment = new BroadcastStationFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(BroadcastStationActivity.EXTRA_GROUP_ID, groupId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        fragmetBroadcastRv.setLayoutManager(linearLayoutManager2);
        fragmetBroadcastRv.setHasFixedSize(true);

        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_broadcast_station;
    }

    private void initData() {
        adapter = new BroadcastStationAdapter(getActivity());
        fragmetBroadcastswipeRefreshLayout.setOnRefreshListener(this);

        adapter.setOnLoadMoreListener(this);
        fragmetBroadcastRv.setAdapter(adapter);

        // Inflated with the RecyclerView's parent for its layout params but not attached to it;
        // the adapter shows it whenever it has no rows.
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) fragmetBroadcastRv.getParent(), false);

        adapter.setEmptyView(emptyView);

        setupItemClickListener();

        // The spinner is turned on by hand because calling onRefresh directly does not show it;
        // setData turns it off again through hideRefreshing.
        fragmetBroadcastswipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void setupItemClickListener() {
        fragmetBroadcastRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from this fragment's adapter, not from the callback argument,
                // with position used as the index into getData.
                ArticleVo article = BroadcastStationFragment.this.adapter.getData().get(position);
                if (article == null) {
                    return;
                }
                AnalyticsUtils.onEvent(BroadcastStationFragment.this.activity, BroadcastStationFragment.this.getString(R.string.broadcast_list_info_clcik));
                Bundle bundle = new Bundle();
                bundle.putString("PUBLISH_TYPE", "BROADCAST");
                // The detail screen gets both the id and the whole ArticleVo; putSerializable
                // needs ArticleVo to be Serializable.
                bundle.putLong("ARTICALID", article.getId());
                bundle.putSerializable(DynamicDetailActivity.ARTICLE_VO_EXTRA, article);
                getActivity().startActivity(DynamicDetailActivity.createIntent(getActivity(), bundle));
            }
        });
    }

    @Override
    public void setPresenter(BroadcastStationContract.BroadcastStationContractPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setData(List<ArticleVo> articleList) {
        // The spinner is stopped first, so it ends even when articleList is empty.
        hideRefreshing();

        // setNewData replaces all rows with articleList.
        adapter.setNewData(articleList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Lets the adapter show its failure footer after a page could not be loaded.
     */
    @Override
    public void showLoadMoreFail() {
        adapter.loadMoreFail();
    }

    /**
     * Tells the adapter there are no further pages, so it stops asking for more.
     */
    @Override
    public void showLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void showMessage(String msg) {

    }


    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void dataRefresh(ArticleRefreshEvent event) {
        // The reload waits for onResume instead of running here, because another screen may be in
        // front when the event arrives.
        if (event != null) {
            needRefreshOnResume = true;
        }
    }

    /**
     * Ends the current page load so the adapter can ask for the next one.
     */
    @Override
    public void showLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void hideRefreshing() {
        // The null check covers a call that comes after the bound views have been cleared.
        if (fragmetBroadcastswipeRefreshLayout != null && fragmetBroadcastswipeRefreshLayout.isRefreshing()) {
            fragmetBroadcastswipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            groupId = getArguments().getLong(BroadcastStationActivity.EXTRA_GROUP_ID, -1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Done when the view goes away, matching the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // false asks the presenter for the next page of the same group.
        presenter.loadData(groupId, false);
    }

    @Override
    public void onRefresh() {
        // true asks the presenter to reload the group's list; setData then replaces the rows.
        presenter.loadData(groupId, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so several events received while the fragment was
        // away cause a single reload.
        if (needRefreshOnResume) {
            needRefreshOnResume = false;
            onRefresh();
        }
    }
}
