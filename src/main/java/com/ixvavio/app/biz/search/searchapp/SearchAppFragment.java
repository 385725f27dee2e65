/*
 * Shows app-icon search results and opens whatever business a tapped result names. Searches go out
 * as presenter.search("ICON", keyword), and their results come back through onSearchResult, which
 * fills SearchAppAdapter or shows a no-match view. A tap goes to presenter.onBusinessClick for
 * non-visitor users. Otherwise it goes straight to handleBusiness, which dispatches on the item's
 * busiActive value to a web page, an RN page, login, a native screen or a presenter request. The
 * open* methods launch screens from the URLs or loan data passed to them, and the presenter itself
 * arrives through setPresenter.
 */
package com.ixvavio.app.biz.search.searchapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.accountant.AccountantActivity;
import com.ixvavio.app.biz.accountbook.AccountBookActivity;
import com.ixvavio.app.biz.bankbusiness.BankBusinessActivity;
import com.ixvavio.app.biz.bankbusiness.zhongbangbao.ZBBBusinessActivity;
import com.ixvavio.app.biz.broadcaststation.BroadcastStationActivity;
import com.ixvavio.app.biz.calculator.CalculateActivity;
import com.ixvavio.app.biz.home.HomeBusinessHandler;
import com.ixvavio.app.biz.home.HomeFragment;
import com.ixvavio.app.biz.home.all.loan.home.XlLoanHomeActivity;
import com.ixvavio.app.biz.home.all.loan.xlloan.XlLoanActivity;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.biz.monthly.MonthlyActivity;
import com.ixvavio.app.biz.otherbusiness.OtherBusinessActivity;
import com.ixvavio.app.biz.playgames.PlayGamesActivity;
import com.ixvavio.app.biz.villageaffairs.contacts.VillageContactsActivity;
import com.ixvavio.app.constant.AppConstants;
import com.ixvavio.app.data.loanbean.AuthorizationResultDTO;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.rn.RnLauncher;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessVo;

public class SearchAppFragment extends BaseFragment implements SearchAppContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.linear_title)
    LinearLayout linear_title;
    private SearchAppAdapter adapter;
    /**
     * Starting keyword, read from the arguments in onCreate and searched once in initView.
     */
    private String searchKey = "";
    /**
     * Null until setPresenter is called; searching, reload and several click paths check it first.
     */
    private SearchAppContract.Presenter presenter;
    /**
     * Empty view the adapter shows when a search has no results.
     */
    private View noDataView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_app;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The list size does not depend on its content.
        recyclerView.setHasFixedSize(true);
        adapter = new SearchAppAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        // Passing the RecyclerView's parent gives the view proper layout params, while
        // attachToRoot false leaves attaching it to the adapter through setEmptyView.
        noDataView = getActivity().getLayoutInflater().inflate(R.layout.view_home_no_data_search, (ViewGroup) recyclerView.getParent(), false);
        TextView noDataTxtView = noDataView.findViewById(R.id.none_data_tv_search);
        noDataTxtView.setText("没有找到匹配的应用");
        // Runs the first search with the starting keyword; it does nothing if no presenter has
        // been set yet.
        searchApp(searchKey);
        initListeners();
    }

    private void initListeners() {
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter == null) return;
                // The position indexes the adapter's data list directly.
                BusinessVo businessVo = (BusinessVo) adapter.getData().get(position);
                if (businessVo != null) {
                    // Visitors, and any user while no presenter is set, are handled locally; every
                    // other user goes through the presenter's click handling.
                    if (!(UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name()))
                            && presenter != null) {
                        presenter.onBusinessClick(businessVo);
                    } else {
                        handleBusiness(businessVo);
                    }
                }
            }
        });
    }

    @Override
    public void onSearchResult(BusinessArticleVo businessArticleVo) {
        // A null response, a null list and an empty list all count as no result. In each case the
        // empty view is set, the list is replaced by the response's list or by null, and the title
        // row is hidden.
        if (businessArticleVo == null || businessArticleVo.getBusinessVo() == null || businessArticleVo.getBusinessVo().size() <= 0) {
            adapter.setEmptyView(noDataView);
            adapter.setNewData(businessArticleVo == null ? null : businessArticleVo.getBusinessVo());
            adapter.notifyDataSetChanged();
            linear_title.setVisibility(View.GONE);
            return;
        } else {
            // The title row is only visible while there is at least one result.
            linear_title.setVisibility(View.VISIBLE);
            adapter.setNewData(businessArticleVo.getBusinessVo());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPresenter(SearchAppContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public static SearchAppFragment newInstance(String key) {
        SearchAppFragment searchAppFragment = new SearchAppFragment();
        Bundle bundle = new Bundle();
        // Stores the keyword under SEARCH_KEY, the key onCreate reads back.
        bundle.putString(SearchAppActivity.SEARCH_KEY, key);
        searchAppFragment.setArguments(bundle);
        return searchAppFragment;
    }

    @Override
    public void handleBusiness(BusinessVo businessVo) {
        if (businessVo == null) return;

        // Each branch compares busiActive with a fixed name, and the first match wins. A value
        // that matches no branch launches nothing but is still tracked at the end.
        if (Constant.BusinessActive.HTML.name().equals(businessVo.getBusiActive())) {//H5
            openHtml(businessVo.getHrefUrl(), businessVo.getBusiCode(), businessVo.getHtmlTitle());
            LogUtils.log(businessVo.getHrefUrl());
        } else if ("RN".equals(businessVo.getBusiActive())) {//RN页面
            // The RN page is skipped when StringUtils.isFastClick() returns true.
            if (!StringUtils.isFastClick()) {
                RnLauncher.launch(activity, businessVo.getHrefUrl());
            }
        } else if (Constant.BusinessActive.ACTIVE_LOGIN.name().equals(businessVo.getBusiActive())) {//登录
            LoginNavigator.startLogin(activity, null);
        } else if (Constant.BusinessActive.ACTIVE_PROFIT.name().equals(businessVo.getBusiActive())) {
            startActivity(OtherBusinessActivity.createIntent(getActivity(), new Bundle()));
        } else if (AppConstants.BusinessActiveType.ACTIVE_ZHONGBANG.name().equals(businessVo.getBusiActive())) {//中邦保
            // The analytics event is sent before the screen opens.
            AnalyticsUtils.onEvent(activity, getString(R.string.um_zybank_click_event));
            startActivity(ZBBBusinessActivity.newIntent(getActivity(), new Bundle()));
        } else if (Constant.NativeActivity.ACTIVE_BANK.name().equals(businessVo.getBusiActive())) {//银行业务
            startActivity(BankBusinessActivity.createIntent(getActivity(), new Bundle()));
        } else if (Constant.NativeActivity.CALXULATOR.name().equals(businessVo.getBusiActive())) {//计算器
            startActivity(CalculateActivity.newIntent(activity, null));
        } else if (Constant.NativeActivity.MONTHLY_REPORT.name().equals(businessVo.getBusiActive())) {//月报
            startActivity(MonthlyActivity.createIntent(activity, null));
        } else if (Constant.NativeActivity.FILOFAX.name().equals(businessVo.getBusiActive())) {//记账本
            // These three branches only ask the presenter for data; no screen is opened here.
            presenter.requestAccountBook();
        } else if (Constant.NativeActivity.ACTIVE_MERCHANT.name().equals(businessVo.getBusiActive())) {//商户管理
            presenter.requestMerchantManage();
        } else if (Constant.NativeActivity.ACTIVE_MERC_BUSI.name().equals(businessVo.getBusiActive())) {//商户经营
            presenter.requestMerchantBusiness();
        } else if (Constant.NativeActivity.ACTIVE_XL_LOAN.name().equals(businessVo.getBusiActive())) {//乡邻贷
            if (presenter != null) {
                presenter.queryLoanAuthorization();
            }
        } else if (Constant.NativeActivity.ACTIVE_BROADCAST.name().equals(businessVo.getBusiActive())) {//广播站
            // With a groupId of 0 the method returns before opening the page, so this click is not
            // tracked either.
            if (HomeFragment.groupId == 0) {
                return;
            }
            Bundle mBundle = new Bundle();
            // The broadcast page gets the group id and the manager flag from HomeFragment's static
            // fields.
            mBundle.putLong("GROUPID", HomeFragment.groupId);
            mBundle.putBoolean("ISMANAGER", HomeFragment.isManager);
            getActivity().startActivity(BroadcastStationActivity.newIntent(getActivity(), mBundle));
        } else if (Constant.NativeActivity.ACTIVE_GOVERN.name().equals(businessVo.getBusiActive())) {
            //不跳转
        } else if (Constant.NativeActivity.ACTIVE_FINANCE.name().equals(businessVo.getBusiActive())) {//理财
            //不跳转
        } else if (Constant.NativeActivity.ACTIVE_CONTACTS.name().equals(businessVo.getBusiActive())) {//通讯录
            // Same early return as the broadcast branch: without a group the contacts page does
            // not open and no tracking happens.
            if (HomeFragment.groupId == 0) {
                return;
            }
            Bundle mBundle = new Bundle();
            mBundle.putLong("GROUPID", HomeFragment.groupId);
            getActivity().startActivity(VillageContactsActivity.newIntent(getActivity(), mBundle));
        } else if (Constant.NativeActivity.ACTIVE_GAME.name().equals(businessVo.getBusiActive())) {//游戏
            AnalyticsUtils.onEvent(activity, getString(R.string.home_youxi));
            startActivity(PlayGamesActivity.createIntent(activity, null));
        }
        // Records the click for each item that reaches this point, including ones with no matching
        // branch or an inactive branch.
        HomeBusinessHandler.HomeBusinessTracker.track(businessVo);
    }

    @Override
    public void openAccountBook(String url) {
        Intent intent = AccountBookActivity.newIntent(activity, null);
        // The URL is added as an extra on top of the intent AccountBookActivity builds.
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public void openUrl(String url) {
        // Empty URLs are ignored; otherwise the URL goes both into the bundle and as PageRouter's
        // target argument.
        if (TextUtils.isEmpty(url)) return;
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        PageRouter.open(activity, bundle, url);
    }

    @Override
    public void openLoan(AuthorizationResultDTO authorizationResultDTO) {
        // An identity of "Y" opens the loan home. Any other value, null included, opens
        // XlLoanActivity with the whole DTO under "auth_code".
        if ("Y".equals(authorizationResultDTO.getIdentity())) {
            startActivity(XlLoanHomeActivity.createIntent(activity, null));
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("auth_code", authorizationResultDTO);
            startActivity(XlLoanActivity.createIntent(activity, bundle));
        }
    }

    @Override
    public void openMerchantManage(String url, String url2) {
        // Both URLs must be non-empty; otherwise nothing opens and nothing is shown.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(url2)) {
            Bundle bundle = new Bundle();
            bundle.putString("merchantOrderUrl", url);
            bundle.putString("merchantManageUrl", url2);
            startActivity(AccountantActivity.createIntent(activity, bundle));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads the keyword newInstance stored; a null key passed to newInstance comes back as
            // null here.
            searchKey = getArguments().getString(SearchAppActivity.SEARCH_KEY);
        }
    }

    public void openHtml(String url, String busiCode, String htmlTitle) {
        if (TextUtils.isEmpty(url)) return;
        // Only URLs beginning with the HTML code prefix are opened, with the business code under
        // "TRAIN" and the title under "title".
        if (url.startsWith(Constant.NativeActivity.HTML.code)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("TRAIN", busiCode);
            bundle.putString("title", htmlTitle);
            PageRouter.open(activity, bundle, url);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void searchApp(String appName) {
        // Without a presenter the search is dropped silently; the search type is always "ICON".
        if (presenter == null) return;
        presenter.search("ICON", appName);
    }

    @Override
    public void reload() {
        if (presenter != null) {
            // Reload repeats the loan authorization query, not the last search.
            presenter.queryLoanAuthorization();
        }
    }

    @Override
    public void showEmptyState(String message) {
    }

    @Override
    public void showTip(String message) {
        // Empty tips are skipped, whereas showMessage, showNotice and showToast pass every message
        // on.
        if (TextUtils.isEmpty(message)) return;
        ToastUtils.show(getActivity(), message);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showNotice(String message) {
        showToast(message);
    }

    @Override
    public void showToast(String msg) {
        // Uses the application instance as the context rather than the hosting activity.
        ToastUtils.show(XLApplication.getInstance(), msg);
    }
}
