/*
 * Shows a paged, pull-to-refresh list of user records for one tab, filtered by a product code and
 * by the search text held in the static UserRecommendFragment.searchContent, and opens a details
 * screen when a row is tapped. initView reads the tab, wires the search box, refresh layout and
 * list, registers for EventBus events and loads the first page. Every full reload goes through
 * loadData, and end-of-list paging goes through onLoadMoreRequested. The presenter answers through
 * the view callbacks (showList, setEmptyVisible, the refresh and load-more states). Reloads are
 * also triggered by product selection, tab query events, later resumes and becoming visible once
 * data has arrived.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.userrecommend.list;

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
import com.ixvavio.app.biz.home.all.loan.businessmanage.userrecommend.UserRecommendFragment;
import com.ixvavio.app.biz.home.all.loan.businessmanage.userrecommend.details.RecommendDetailsActivity;
import com.ixvavio.app.biz.home.all.loan.businessmanage.userrecommend.details.RecommendDetailsFragment;
import com.ixvavio.app.biz.home.all.loan.businessmanage.userrecommend.list.adapter.UserRecommendListAdapter;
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

public class UserRecommendListFragment extends BaseFragment implements UserRecommendContract.UserRecommendView,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Key of the argument holding this fragment's tab type; initView reads it, and onQueryListData
     * compares it with an event's tab.
     */
    public static String ARG_TAB = "tab";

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
     * Product filter sent with every request; the popup selection sets it, and applyProduct and
     * each query event reset it to "".
     */
    private String productCode;
    /**
     * Stays null unless the ARG_TAB argument was supplied.
     */
    private String tabType;
    private UserRecommendListAdapter adapter;
    private UserRecommendContract.UserRecommendPresenter presenter;
    /**
     * Product options shown by the popup, filled only by applyProduct.
     */
    private List<ProductDTO> productList;
    /**
     * Kept while the popup exists, so repeated label clicks reuse it; cleared after a selection so
     * the next open builds a new one with the current productCode.
     */
    private ProductTypePopup productTypePopup;
    /**
     * False until the first onResume after initView, so that resume does not repeat initView's
     * load.
     */
    private boolean resumed;
    /**
     * Set by the first showList; until then setUserVisibleHint does not reload.
     */
    private boolean dataLoaded = false;

    private void initSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        // Pull-to-refresh reloads the first page with the current product, tab and search text.
        swipeRefreshLayout.setOnRefreshListener(() -> loadData());
    }


    @Override
    public void setPresenter(UserRecommendContract.UserRecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_user_recommend;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The presenter object is not stored here; the field is only filled through setPresenter,
        // and loadData and onLoadMoreRequested do nothing while it is null.
        new UserRecommendListPresenter(this);
        if (getArguments() != null && getArguments().getString(ARG_TAB) != null) {
            tabType = getArguments().getString(ARG_TAB);
        }
        mEtSearchContent.addTextChangedListener(new SearchTextWatcher(mIvSearchDelete));
        initSwipeRefresh();
        initRecyclerView();
        // Unregistered in onDestroy; between these calls onQueryListData receives QueryListEvent
        // posts.
        EventBus.getDefault().register(this);
        loadData();
        resumed = false;
    }

    /**
     * The change is posted to the layout's message queue. The second null check covers unbind
     * clearing the field before the posted action runs.
     */
    private void setRefreshing(final boolean refreshing) {
        if (swipeRefreshLayout == null) return;
        swipeRefreshLayout.post(() -> {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }


    private void initAdapter() {
        adapter = new UserRecommendListAdapter(this);
        // With load-more on, the adapter calls onLoadMoreRequested when the list is scrolled to
        // its end.
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The cast assumes the adapter holds only UserInfoDTO items.
                UserInfoDTO userInfoDTO = (UserInfoDTO) adapter.getData().get(position);
                String status = userInfoDTO.getApplyStatus();
                Bundle bundle = new Bundle();
                // Status "T001" opens the details on STAY_TAB_VALUE; any other status, null
                // included, opens OTHER_TAB_VALUE.
                bundle.putString("recommend_tab", "T001".equals(status) ?
                        RecommendDetailsFragment.STAY_TAB_VALUE : RecommendDetailsFragment.OTHER_TAB_VALUE);
                bundle.putSerializable("data_user_info", userInfoDTO);
                startActivity(RecommendDetailsActivity
                        .createIntent(activity, bundle));
            }
        });
        initAdapter();
    }


    private void showProductTypePopup() {
        if (productTypePopup == null) {
            productTypePopup = new ProductTypePopup(activity, productCode, new ProductTypePopup.OnProductTypeSelectedListener() {
                @Override
                public void onProductTypeSelected(String productCode, String productName) {
                    // A selection stores the chosen code, shows its name on the label, reloads,
                    // and then drops the popup.
                    UserRecommendListFragment.this.productCode = productCode;
                    mTvProductType.setText(productName);
                    loadData();
                    productTypePopup.dismiss();
                    productTypePopup = null;

                }
            }, productList);
        }
        productTypePopup.showAsDropDown(mTvProductType);
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            // The final flag is false here and true in onLoadMoreRequested; that flag is the only
            // difference between a full reload and a page request.
            presenter.loadList(productCode, tabType, UserRecommendFragment.searchContent, false);
        }
    }

    @Override
    public void showLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void showList(List<UserInfoDTO> list) {
        dataLoaded = true;
        // Swaps in the same adapter with removal of the existing item views, so rows are rebuilt
        // before the new data is set.
        mRecyclerView.swapAdapter(adapter, true);
        // Fallback creates an adapter already holding the list when none exists yet.
        if (adapter == null) {
            adapter = new UserRecommendListAdapter(this);
            adapter.setNewData(list);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(list);
        }
    }

    @Override
    public void hideRefreshing() {
        setRefreshing(false);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(XLApplication.getInstance(), msg);
    }

    @Override
    public void showRefreshing() {
        setRefreshing(true);
    }

    @Override
    public void showLoadMoreFailed() {
        adapter.loadMoreFail();
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        // The empty view is also clickable; onClick reloads from it.
        mDataEmpty.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void applyProduct(ProductDTO productDTO) {
        // Takes the option list and default code from the DTO and shows the matching option's
        // name. For example, with options {A,"Alpha"} and {B,"Beta"} and code B, the label reads
        // "Beta". Without a match the label stays unchanged.
        productList = productDTO.getLists();
        productCode = productDTO.getProductCode();
        for (ProductDTO productDTO1 : productList) {
            if (productCode.equals(productDTO1.getProductCode())) {
                mTvProductType.setText(productDTO1.getProductName());
                break;
            }
        }
        // The request after this is sent with an empty product code, whatever default the label
        // shows.
        productCode = "";
        loadData();
    }

    @Override
    public void showLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    /**
     * The clear icon only empties the search box, the search button and the empty view reload, and
     * the product label opens the popup.
     */
    @OnClick({R.id.iv_search_delete, R.id.tv_search, R.id.data_empty, R.id.tv_loan_status})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_delete:
                mEtSearchContent.setText("");
                break;
            case R.id.tv_search:
            case R.id.data_empty:
                loadData();
                break;
            case R.id.tv_loan_status:
                showProductTypePopup();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the presenter's work and event delivery before the fragment is torn down.
        if (presenter != null) {
            presenter.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        if (presenter != null) {
            // Uses the same product, tab and search text as loadData, so each page matches the
            // current filter.
            presenter.loadList(productCode, tabType, UserRecommendFragment.searchContent, true);
        }
    }

    /**
     * Delivered on the main thread. Every event clears productCode, even one for another tab, but
     * only an event whose tab equals tabType reloads this list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryListData(QueryListEvent queryDataEvent) {
        if (queryDataEvent == null) return;
        productCode = "";
        if (tabType.equals(queryDataEvent.getTab())) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows initView, which has already loaded the list
        if (resumed) {
            // Later resumes, such as returning from the details activity, refresh the list.
            loadData();
        } else {
            resumed = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible after a list has arrived, it reloads; before then,
        // initView's own load covers it.
        if (dataLoaded && isVisibleToUser) {
            loadData();
        }
    }
}
