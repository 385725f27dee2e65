/*
 * Shows a paged list of reward entries for one node, each row holding a name, a send date and a
 * fixed icon, with pull-to-refresh, load-more and a tap-to-retry error panel. The fragment acts as
 * the view for a presenter it receives through setPresenter. It asks the presenter to load with
 * the flag false on resume, on pull and on retry, and with true when the adapter wants more rows.
 * The presenter answers through showData, the load-more callbacks and updateVisibility. Both node
 * ids must be in the arguments; otherwise only the empty panel is shown and the list is never set
 * up.
 */
package com.ixvavio.app.biz.bankbusiness.reward;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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

public class RewardListFragment extends BaseFragment implements RewardContract.RewardView,BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.reward_xrecycler_view) RecyclerView mRecyclerView;
  @BindView(R.id.data_empty) RelativeLayout dataEmpty;
  @BindView(R.id.earningdetail_network_error) RelativeLayout networkError;
  @BindView(R.id.fragment_reward_list_swiperefreshlayout) MySwipeRefreshLayout swipeRefreshLayout;

  private RewardListAdapter adapter;
  private RewardContract.RewardPresenter presenter;

  //上一个界面传过来的nodePartyId
  private String nodePartyId;
  //上一个界面传过来的nodeManagerPartyId
  private String nodeManagerPartyId;

  @Override
  protected void initView(View view, Bundle savedInstanceState) {
    // The constructed object is not kept. presenter is assigned only in setPresenter, so that call
    // must happen before onResume uses it.
    new PublishAffairsContract(activity,this);
    Bundle mBundle = this.getArguments();
    // Both ids are required; if either is missing or empty, the refresh listener, layout manager
    // and adapter are not installed.
    if (mBundle != null && !StringUtils.isEmpty((CharSequence) mBundle.getString(RewardListActivity.NODE_PARTY_ID_KEY))
        && !StringUtils.isEmpty((CharSequence) mBundle.getString(RewardListActivity.NODE_MANAGER_PARTY_ID_KEY))){
      nodePartyId = mBundle.getString(RewardListActivity.NODE_PARTY_ID_KEY);
      nodeManagerPartyId = mBundle.getString(RewardListActivity.NODE_MANAGER_PARTY_ID_KEY);
      initSwipeRefresh();
      initRecyclerView();
    }else{
      dataEmpty.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 初始化下拉刷新
   */
  private void initSwipeRefresh() {
    // 设置进度条颜色
    swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
        ContextCompat.getColor(getActivity(), R.color.colorAccent), ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
    // 设置监听事件
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        // Passes false, as resume and retry do; only onLoadMoreRequested passes true.
        presenter.loadRewardList(nodePartyId,nodeManagerPartyId,false);
      }
    });
  }

  @Override public void showLoading() {
    setRefreshing(true);
  }
  @Override public void hideLoading() {
    setRefreshing(false);
  }

  private void setRefreshing(boolean enable) {
    if (swipeRefreshLayout == null) {
      return;
    }
    // Posted to the view's queue, so the field is checked again inside: unbind may have cleared it
    // between posting and running.
    swipeRefreshLayout.post(() -> {
      if (swipeRefreshLayout != null) {
        swipeRefreshLayout.setRefreshing(enable);
      }
    });
  }

  /**
   * Returns a fragment with no arguments, so initView takes the empty-panel branch unless
   * arguments are set afterwards.
   */
  public static BaseFragment newInstance() {
    RewardListFragment mFragment = new RewardListFragment();
    return mFragment;
  }

  private void initAdapter() {
    // Load-more is wired only when hosted by RewardListActivity; under any other host, showData
    // later builds a plain adapter with no load-more listener.
    if (!(activity instanceof RewardListActivity)) {
      return;
    }
    adapter = new RewardListAdapter();
    adapter.setEnableLoadMore(true);
    adapter.setOnLoadMoreListener(this);
    mRecyclerView.setAdapter(adapter);

  }

  private void initRecyclerView() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
    mRecyclerView.setLayoutManager(linearLayoutManager);

    initAdapter();


  }

  @OnClick(R.id.earningdetail_network_error)
  public void onClick(View v){
    if (v.getId() == R.id.earningdetail_network_error){
      // A second guard on top of the binding's debouncing listener, so quick repeated taps on the
      // error panel are ignored.
      if (!StringUtils.isFastClick()) {
        presenter.loadRewardList(nodePartyId,nodeManagerPartyId,false);
      }
    }
  }

  @Override
  public void onLoadMoreRequested() {
    presenter.loadRewardList(nodePartyId,nodeManagerPartyId,true);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Stops the spinner on leaving so it does not stay visible; onResume then requests a fresh
    // load with the flag false.
    setRefreshing(false);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_reward_list;
  }

  @Override
  public void onResume()
  {
    super.onResume();
    presenter.loadRewardList(nodePartyId,nodeManagerPartyId,false);
  }

  @Override
  public void showMsg(String msg) {
    ToastUtils.show(activity,msg);
  }

  @Override
  public void showData(List<Map<String, Object>> data)
  {
    // A null list changes nothing and leaves the previous rows in place.
    if (data == null) return;

    // Creates the adapter if initAdapter never ran. setNewData replaces all rows rather than
    // appending, so after a load-more the presenter must pass the whole list.
    if (adapter == null){
      adapter = new RewardListAdapter();
      adapter.setNewData(data);
      mRecyclerView.setAdapter(adapter);
    }else{
      adapter.setNewData(data);
      adapter.notifyDataSetChanged();
    }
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
  public void updateVisibility(boolean showNetworkError,boolean showEmpty,boolean showList){
    // Each panel follows its own flag, so the presenter picks the combination; for example, all
    // three false hides everything.
    dataEmpty.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
    networkError.setVisibility(showNetworkError ? View.VISIBLE : View.GONE);
    swipeRefreshLayout.setVisibility(showList ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onLoadMoreFailed() {
    adapter.loadMoreFail();
  }

  @Override
  public void setPresenter(RewardContract.RewardPresenter presenter) {
    this.presenter = presenter;
  }

  public class RewardListAdapter extends BaseQuickAdapter<Map<String,Object>, BaseViewHolder>{


    public RewardListAdapter(){
      super(R.layout.item_recycler_view_flowers_reward, null);
    }

    @Override protected void convert(BaseViewHolder helper, Map<String,Object> item) {
      if(helper == null || item == null) {
        return;
      }
      // A missing value becomes empty text, and any empty value, whether missing or stored empty,
      // shows the placeholder instead.
      String nodeName = item.get("nodeName") == null ? "" : ""+item.get("nodeName");
      String sendDate = item.get("sendDate") == null ? "" : ""+item.get("sendDate");

      if (TextUtils.isEmpty(nodeName)){
        helper.setText(R.id.tv_recyclerview_item_name, "暂无数据");
      }else{
        helper.setText(R.id.tv_recyclerview_item_name, nodeName);
      }
      if (TextUtils.isEmpty(sendDate)){
        helper.setText(R.id.tv_recyclerview_item_time, "暂无数据");
      }else{
        helper.setText(R.id.tv_recyclerview_item_time, sendDate);
      }


      ImageView iv = helper.getView(R.id.iv_recyclerview_item);
      // Every row gets the same drawable, whatever the item holds.
      ImageLoader.getInstance().loadImage(RewardListFragment.this, R.drawable.bankbusiness_dashang_pressed,iv);
    }
  }
}
