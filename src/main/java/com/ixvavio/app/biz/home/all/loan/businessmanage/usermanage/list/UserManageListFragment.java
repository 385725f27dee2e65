/*
 * Shows a paged, pull-to-refresh list of users for one tab, filtered by a product code and by the
 * shared keyword in UserManageFragment.searchKeyword. initView creates a UserManageListPresenter,
 * reads the tab argument, and sets up swipe refresh, the recycler, the search watcher and EventBus
 * before loading the first page. Queries go through the presenter stored by setPresenter, which
 * reports back through the show and hide methods to fill the adapter and drive the refresh, paging
 * and empty states. Tapping a row opens ManageDetailsActivity for that user. A QueryListEvent for
 * this tab reloads the list, and once data has arrived, resuming or becoming visible reloads it as
 * well.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.usermanage.list;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.home.all.search.watcher.SearchTextWatcher;
import com.ixvavio.app.biz.home.all.loan.businessmanage.usermanage.UserManageFragment;
import com.ixvavio.app.biz.home.all.loan.businessmanage.usermanage.details.ManageDetailsActivity;
import com.ixvavio.app.biz.home.all.loan.businessmanage.usermanage.list.adapter.UserManageListAdapter;
import com.ixvavio.app.data.loanbean.ProductDTO;
import com.ixvavio.app.data.loanbean.UserInfoDTO;
import com.ixvavio.app.events.loan.query.QueryListEvent;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.ProductTypePopup;
import com.ixvavio.app.widget.view.LimitEditText;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserManageListFragment extends BaseFragment implements PublishAffairsContract.PublishAffairsView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_search_content)
    LimitEditText mEtSearchContent;
    @BindView(R.id.iv_search_delete)
    ImageView mIvSearchDelete;
    @BindView(R.id.data_empty)
    RelativeLayout mDataEmpty;
    @BindView(R.id.tv_loan_status)
    TextView mTvProductType;

    /**
     * Argument key for this page's tab string, which is later compared with the tab carried by
     * each QueryListEvent.
     */
    public static String TAB_ARG_KEY = "tab";

    private PublishAffairsContract.PublishAffairsPresenter presenter;
    private UserManageListAdapter adapter;

    private String tab;
    private List<ProductDTO> productList;
    private ProductTypePopup productDropDown;

    /**
     * Product filter sent with every query; the popup sets it, while onQueryListData and
     * showProductInfo reset it to an empty string.
     */
    private String productCode;

    /**
     * Set by the first showUserList. Until then onResume and setUserVisibleHint do not reload, so
     * the first load comes only from initView.
     */
    private boolean dataLoaded = false;

    private void initSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
                ContextCompat.getColor(getActivity(), R.color.colorAccent), ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        // Pull-to-refresh reruns the same first-page query as loadData.
        swipeRefreshLayout.setOnRefreshListener(
                () -> loadData()
        );
    }

    /**
     * The change is posted to the layout's queue. The view is checked again inside because the
     * bindings may be cleared by the time the post runs.
     */
    private void showRefreshing(boolean show) {
        if (swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.post(() -> {
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(show);
        });
    }

    private void initAdapter() {
        adapter = new UserManageListAdapter(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter,
                                          View view, int position) {
                // The clicked item is sent under "data_user_info", the key ManageDetailsFragment
                // reads its arguments from.
                UserInfoDTO userInfo = (UserInfoDTO) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data_user_info", userInfo);
                startActivity(ManageDetailsActivity.newIntent(activity, bundle));
            }
        });
        // The adapter is attached after the layout manager is set.
        initAdapter();
    }

    private void showProductPopup() {
        // The popup is built on first use and discarded after each selection, so the next opening
        // is built fresh with the current productCode and productList.
        if (productDropDown == null) {
            productDropDown = new ProductTypePopup(activity, productCode, new ProductTypePopup.OnProductTypeSelectedListener() {
                @Override
                public void onProductTypeSelected(String productCode, String productName) {
                    // Qualified with the outer class because the listener parameter of the same
                    // name shadows the field.
                    UserManageListFragment.this.productCode = productCode;
                    mTvProductType.setText(productName);
                    productDropDown.dismiss();
                    productDropDown = null;
                    loadData();
                }
            }, productList);
        }
        // Anchored to the product type label, so the list drops down below it.
        productDropDown.showAsDropDown(mTvProductType);
    }

    @Override
    public void loadData() {
        if (presenter != null)
            presenter.queryUserList(productCode, tab, UserManageFragment.searchKeyword, false);
    }

    @Override
    public void showLoadMoreEnd() {
        // This method, showLoadMoreComplete and showLoadMoreFail pass the presenter's paging
        // outcome to the adapter's load-more footer.
        adapter.loadMoreEnd();
    }

    @Override
    public void showUserList(List<UserInfoDTO> list) {
        dataLoaded = true;
        mRecyclerView.swapAdapter(adapter, true);
        if (adapter == null) {
            adapter = new UserManageListAdapter(this);
            adapter.setNewData(list);
            mRecyclerView.setAdapter(adapter);
        } else {
            // setNewData replaces the adapter's whole list with the presenter's result.
            adapter.setNewData(list);
        }
    }

    @Override
    public void hideRefreshing() {
        showRefreshing(false);
    }

    @OnClick({R.id.iv_search_delete, R.id.tv_loan_status, R.id.data_empty, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_delete:
                // Clearing the text also notifies the SearchTextWatcher added in initView.
                mEtSearchContent.setText("");
                break;
            // A tap on the empty state and a tap on the search button both rerun the query with
            // the current filters.
            case R.id.data_empty:
            case R.id.tv_search:
                loadData();
                break;
            case R.id.tv_loan_status:
                showProductPopup();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is unsubscribed and the EventBus registration removed before the
        // superclass teardown runs.
        if (presenter != null)
            presenter.unsubscribe();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        if (presenter != null)
            presenter.queryUserList(productCode, tab, UserManageFragment.searchKeyword, true);
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onQueryListData(QueryListEvent event) {
        // Every event clears the product filter, even one for another tab, but only an event whose
        // tab matches this page triggers a reload.
        if (event == null) return;
        productCode = "";
        if (tab.equals(event.getTab())) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dataLoaded) loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads when the page becomes visible again in its pager, but only after the first data
        // has arrived.
        if (dataLoaded && isVisibleToUser) loadData();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(XLApplication.getInstance(), msg);
    }

    @Override
    public void showLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        new UserManageListPresenter(this);
        // Without this argument, tab stays null.
        if (getArguments() != null && getArguments().getString(TAB_ARG_KEY) != null) {
            tab = getArguments().getString(TAB_ARG_KEY);
        }
        mEtSearchContent.addTextChangedListener(new SearchTextWatcher(mIvSearchDelete));
        initSwipeRefresh();
        initRecyclerView();
        // The isRegistered check prevents a second register call, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        loadData();
    }


    @Override
    public void showRefreshing() {
        showRefreshing(true);
    }

    @Override
    public void showLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void showEmptyView(boolean show) {
        mDataEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_user_manage;
    }

    @Override
    public void setPresenter(PublishAffairsContract.PublishAffairsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProductInfo(ProductDTO productInfo) {
        String productName;
        // Keeps the product list for the popup and labels the type view with the name whose code
        // matches productInfo's code; if nothing matches, the label is left unchanged.
        productList = productInfo.getLists();
        productCode = productInfo.getProductCode();
        for (ProductDTO product : productList) {
            if (productCode.equals(product.getProductCode())) {
                productName = product.getProductName();
                mTvProductType.setText(productName);
                break;
            }
        }
        // Queries after this send an empty product code until the popup sets one.
        productCode = "";
    }
}
