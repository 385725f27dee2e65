/*
 * Lists flower records for a node as a paged, pull-to-refresh list of map rows and implements the
 * view side of FlowersContract. initView creates the presenter and reads both node ids from the
 * arguments; only if both are non-empty does it start the presenter and build the list, otherwise
 * it shows the empty view. Resume, swipe-down and a tap on the network error view request the
 * first page through loadFlowerList with false, and the adapter's load-more request passes true.
 * The presenter reports back through showList, the onLoadMore methods, updateViewsVisibility,
 * updateTitle and the loading and message methods.
 */
package com.ixvavio.app.biz.bankbusiness.flowers;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.support.v4.view.ViewCompat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

import java.util.List;
import java.util.Map;

public class FlowersListFragment extends BaseFragment implements FlowersContract.View2, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.flowers_xrecycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_flows_list_swiperefreshlayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.earningdetail_network_error)
    LinearLayout networkError;
    @BindView(R.id.data_empty)
    RelativeLayout dataEmpty;

    private FlowersContract.Presenter presenter;
    private FlowersListAdapter adapter;

    /**
     * Both are set together in initView from the arguments and stay null when either is missing;
     * they are passed on every load.
     */
    private String nodePartyId;
    private String nodeManagerPartyId;

    /**
     * Posted so the change runs from the layout's message queue; the inner null check covers
     * bindings cleared before it runs.
     */
    private void setRefreshing(final boolean refreshing) {
        if (swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.post(() -> {

            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }


    public static BaseFragment newInstance() {
        return new FlowersListFragment();
    }

    private void initAdapter() {
        // Builds the adapter only when hosted by FlowersListActivity; otherwise adapter stays null
        // until showList creates one without a load-more listener.
        if (!(activity instanceof FlowersListActivity)) {
            return;
        }
        adapter = new FlowersListAdapter();
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        initAdapter();
    }

    @Override
    public void showList(List<Map<String, Object>> list) {
        // Ignores null; setNewData replaces the rows, so the presenter must send the full list
        // shown so far.
        if (list == null) {
            return;
        }
        if (adapter == null) {
            adapter = new FlowersListAdapter();
            adapter.setNewData(list);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateTitle(Long partyId) {
        // Picks the "mine" title only when nodePartyId equals the id's decimal text, as "42" and
        // 42L do; a null id or an empty nodePartyId gives the general title.
        if (!StringUtils.isEmpty((CharSequence) nodePartyId) && partyId != null && nodePartyId.equals(String.valueOf(partyId))) {
            activity.setTitle(R.string.flowers_list_title_mine);
        }else {
            activity.setTitle(R.string.flowers_list_title);
        }
    }

    @Override
    public void hideLoading() {
        setRefreshing(false);
    }

    /**
     * Declared by the view contract and not called from initView, so the refresh listener is
     * attached only once this method is invoked.
     */
    @Override
    public void initSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadFlowerList(nodePartyId, nodeManagerPartyId, false);
            }
        });
    }

    @OnClick(R.id.earningdetail_network_error)
    public void onClick(View view) {
        // Together, the id check and StringUtils.isFastClick skip repeated taps before the first
        // page is retried.
        if (view.getId() == R.id.earningdetail_network_error && !StringUtils.isFastClick()) {
            presenter.loadFlowerList(nodePartyId, nodeManagerPartyId, false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The only call that passes true, marking a load-more request rather than a reload.
        presenter.loadFlowerList(nodePartyId, nodeManagerPartyId, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadFlowerList(nodePartyId, nodeManagerPartyId, false);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_flowers_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // the presenter attaches itself to this view
        new FlowersPresenter(activity, this);
        Bundle bundle = getArguments();
        // Both ids must be non-empty Strings; otherwise presenter.start() and the list setup are
        // skipped and only the empty view shows.
        if(bundle != null && !StringUtils.isEmpty((CharSequence) bundle.getString(FlowersListActivity.NODE_PARTY_ID_KEY)) && !StringUtils.isEmpty((CharSequence) bundle.getString(FlowersListActivity.NODE_MANAGER_PARTY_ID_KEY))){
            nodePartyId = bundle.getString(FlowersListActivity.NODE_PARTY_ID_KEY);
            nodeManagerPartyId = bundle.getString(FlowersListActivity.NODE_MANAGER_PARTY_ID_KEY);
            presenter.start();
            initRecyclerView();
        }else{
            dataEmpty.setVisibility(View.VISIBLE);
        }
    }


    /**
     * These need adapter to be set, so they are only valid once initAdapter or showList has built
     * it.
     */
    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void showLoading() {
        setRefreshing(true);
    }

    /**
     * Each flag sets one container on its own, so callers can show any combination; nothing
     * changes once bindings are cleared.
     */
    @Override
    public void updateViewsVisibility(boolean showNetworkError, boolean showEmpty, boolean showList) {
        if (dataEmpty == null || networkError == null || swipeRefreshLayout == null) {
            return;
        }
        dataEmpty.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        networkError.setVisibility(showNetworkError ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setVisibility(showList ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }


    @Override
    public void setPresenter(FlowersContract.Presenter presenter) {
        this.presenter = presenter;
    }


    /**
     * An inner class so it can reach the enclosing fragment, which it uses for image loading and
     * for the resources behind the last-row divider colour.
     */
    public class FlowersListAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

        FlowersListAdapter() {
            super(R.layout.item_recycler_view_flowers_reward, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, Map<String, Object> item) {
            if (helper == null || item == null) {
                return;
            }
            // The whole list is needed to tell whether this row is the last one.
            List<Map<String, Object>> itemList = getData();
            if(itemList == null) return;

            // Missing values become empty text and any non-string value, such as a number, is
            // turned into text; empty text then shows the placeholder.
            String nodeName = item.get("nodeName") == null ? "" : item.get("nodeName") + "";
            String sendDate = item.get("sendDate") == null ? "" : item.get("sendDate") + "";

            if (TextUtils.isEmpty(nodeName)) {
                helper.setText(R.id.tv_recyclerview_item_name, "暂无数据");
            } else {
                helper.setText(R.id.tv_recyclerview_item_name, nodeName);
            }
            if (TextUtils.isEmpty(sendDate)) {
                helper.setText(R.id.tv_recyclerview_item_time, "暂无数据");
            } else {
                helper.setText(R.id.tv_recyclerview_item_time, sendDate);
            }

            ImageView view = helper.getView(R.id.iv_recyclerview_item);

            ImageLoader.getInstance().loadImage(FlowersListFragment.this, R.drawable.bankbusiness_xianhua_pressed, view);

            // the divider's layout params and background as first inflated, kept for reuse
            View line = helper.getView(R.id.view_line);
            Object[] original = (Object[]) line.getTag(R.id.view_line);
            // Saved once per divider view on its first bind, before any last-row change, so later
            // binds can undo those changes.
            if (original == null) {
                original = new Object[]{line.getLayoutParams(), line.getBackground()};
                line.setTag(R.id.view_line, original);
            }
            // the last item's divider spans the full width
            if(itemList.size() == helper.getPosition() + 1){
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(helper.getView(R.id.view_line).getLayoutParams());
                lp.setMargins(0,0,0,0);
                helper.getView(R.id.view_line).setLayoutParams(lp);
                helper.getView(R.id.view_line).setBackgroundColor(getResources().getColor(R.color.list_divider_last_color));
            } else {
                // A recycled view that was last before gets its saved margins and background back;
                // without this it would keep the last-row look.
                line.setLayoutParams((ViewGroup.LayoutParams) original[0]);
                ViewCompat.setBackground(line, (Drawable) original[1]);
            }
        }
    }
}
