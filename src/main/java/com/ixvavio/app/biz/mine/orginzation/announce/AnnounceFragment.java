/*
 * Shows the paged announcement list for one organization, whose id arrives as a fragment argument.
 * onCreate reads the id. initView sets the layout manager and calls initData, which creates the
 * presenter and adapter, wires pull-to-refresh and load-more to this fragment, and turns the
 * spinner on. Every onResume and pull-down calls presenter.loadNotices with true, and reaching the
 * list's end calls it with false. Results arrive through showNotices, the load-more state methods
 * and showError. Tapping a row opens DetailActivity with the organization and notice ids.
 */
package com.ixvavio.app.biz.mine.orginzation.announce;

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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.mine.orginzation.announce.details.DetailActivity;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeNoticeVo;

import java.util.List;

public class AnnounceFragment extends BaseFragment implements AnnounceContract.View2, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.fragmet_announce_rv)
    RecyclerView fragmetAnnounceRv;
    @BindView(R.id.fragment_zero_rl_emptyview)
    RelativeLayout fragmentZeroRlEmptyview;
    @BindView(R.id.fragmet_announce_swipe_refresh_layout)
    MySwipeRefreshLayout fragmetAnnounceSwipeRefreshLayout;
    private AnnounceContract.Presenter presenter;
    private View emptyView;
    private AnnounceAdapter adapter;
    private String orginId;
    /**
     * Same key string as AnnounceActivity's constant; it is used both for the fragment argument
     * and for the detail screen's extras.
     */
    public static final String ORGIN_ID_KEY = "orginID";

    /**
     * The empty view is given to the adapter up front, so an empty result shows layout_empty_view.
     * The spinner turned on here is turned off by hideRefreshing once results or an error arrive.
     */
    private void initData() {
        presenter = new AnnouncePresenter(this, getActivity());
        adapter = new AnnounceAdapter(getActivity());
        fragmetAnnounceSwipeRefreshLayout.setOnRefreshListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);//加载更多
        fragmetAnnounceRv.setAdapter(adapter);
        emptyView = getActivity().getLayoutInflater().inflate(
                R.layout.layout_empty_view, (ViewGroup) fragmetAnnounceRv.getParent(), false);
        initListeners();
        adapter.setEmptyView(emptyView);
        fragmetAnnounceSwipeRefreshLayout.setRefreshing(true);

    }

    /**
     * orginId may be null if the activity received none; it is passed on unchanged to loadNotices.
     */
    public static AnnounceFragment newInstance(String orginId) {
        AnnounceFragment fragment = new AnnounceFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ORGIN_ID_KEY, orginId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        fragmetAnnounceRv.setLayoutManager(layoutManager);
        fragmetAnnounceRv.setHasFixedSize(true);
        initData();

    }

    @Override
    public void showLoadMoreComplete() {
        // Finishes the current page load, letting further scrolling request the next page.
        adapter.loadMoreComplete();//加载更多完成 显示上拉
    }

    @Override
    public void showLoadMoreEnd() {
        // Marks the list as fully loaded, so scrolling to the end stops asking for more.
        adapter.loadMoreEnd();
    }

    /**
     * The spinner stops before the toast, so a failed refresh doesn't leave it spinning; blank
     * messages show no toast.
     */
    @Override
    public void showError(String msg) {
        hideRefreshing();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(activity, msg);
        }

    }

    @Override
    public void initListeners() {
        fragmetAnnounceRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<OrganizeNoticeVo> data = adapter.getData();
                OrganizeNoticeVo vo = data.get(position);
                Bundle bundle = new Bundle();
                // Ids become strings by concatenation, so an id of 42 becomes "42" and a null id
                // becomes the text "null" rather than a missing extra.
                bundle.putString(ORGIN_ID_KEY, "" + vo.getOrganzeId());
                bundle.putString("noticeID", "" + vo.getId());
                getActivity().startActivity(DetailActivity.createIntent(getActivity(), bundle));
            }
        });
    }

    @Override
    public void hideRefreshing() {
        // The null check covers calls that arrive after unbind has cleared the view field.
        if (fragmetAnnounceSwipeRefreshLayout != null && fragmetAnnounceSwipeRefreshLayout.isRefreshing()) {
            fragmetAnnounceSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come from newInstance; without them orginId stays null.
        if (getArguments() != null) {
            orginId = getArguments().getString(ORGIN_ID_KEY);
        }

    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_announce;
    }

    @Override
    public void onLoadMoreRequested() {
        // Passes false, unlike onRefresh, so the presenter can tell a next-page request from a
        // full reload.
        presenter.loadNotices(orginId, false);
    }

    @Override
    public void onRefresh() {
        presenter.loadNotices(orginId, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load also starts here, since initData only turns the spinner on. The list is
        // reloaded again each time the user returns from the detail or publish screens.
        onRefresh();
    }

    @Override
    public void setPresenter(AnnounceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showNotices(List<OrganizeNoticeVo> data) {
        hideRefreshing();
        // setNewData replaces the whole list, so each showNotices call must carry every item to
        // display, not just the newest page.
        adapter.setNewData(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadMoreFail() {
        adapter.loadMoreFail();
    }

}
