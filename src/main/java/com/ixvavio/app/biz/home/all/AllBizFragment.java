/*
 * Shows a grid of businesses in sections with pinned headers and turns a tapped business into
 * navigation. A presenter created in initView loads the list and reports back through
 * setBusinessList, showNetworkError, showToast, showError and the open callbacks. Swipe-to-refresh
 * and taps on the error view both re-run presenter.loadData. A tapped grid cell goes to
 * handleBusinessClick directly for visitors or when no presenter is set, and otherwise to
 * presenter.onBusinessClick. handleBusinessClick picks a target screen by comparing the business's
 * busiActive string with enum names. The bound views are null after unbinding, so the callbacks
 * that touch them check first.
 */
package com.ixvavio.app.biz.home.all;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.BaseHeaderAdapter;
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
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.app.widget.dialog.MyProgressDialog;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessVo;

import java.util.ArrayList;
import java.util.List;

public class AllBizFragment extends BaseFragment implements Contract.View2{

    /**
     * Error panel toggled by showNetworkError; a tap on it reloads the list.
     */
    @BindView(R.id.earningdetail_network_error)
    LinearLayout earningdetail_network_error;

    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.rv_menu)
    RecyclerView rv_menu;

    /**
     * Rows have two view types: 1 is a section header carrying a header string, and 2 is a
     * business cell carrying a BusinessVo. Binding and click handling both branch on this type.
     */
    BaseHeaderAdapter<ApplyListItem<BusinessVo>> adapter;

    private MyProgressDialog progressDialog;

    private Contract.Presenter presenter;

    private Constant.NativeActivity nativeActivity;

    /**
     * Colors the refresh spinner and makes a pull gesture re-run presenter.loadData;
     * showNetworkError stops the spinner through setSwipeRefreshing.
     */
    private void initSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(),
            R.color.blue_btn_bg_color),
            ContextCompat.getColor(getActivity(), R.color.colorAccent),
            ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadData();
            }
        });
    }

    private void setSwipeRefreshing(final boolean refreshing) {
        if (swipeRefreshLayout == null) {
            return;
        }
        // Posting defers the change to the view's message queue. The view can be unbound before
        // the Runnable runs, so the field is checked for null again inside it.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(refreshing);
                }
            }
        });
    }

    public static AllBizFragment newInstance(){
        return new AllBizFragment();
    }


    @Override
    public void showNetworkError(boolean isError) {
        setSwipeRefreshing(false);
        // Both views must still be bound; once they are unbound, this call only stops the spinner.
        if (earningdetail_network_error != null && rv_menu != null) {
            earningdetail_network_error.setVisibility(isError ? View.VISIBLE : View.GONE);
            // On error the grid is emptied so only the error panel shows. A false argument hides
            // the panel but keeps whatever data the adapter already holds.
            if (isError){
                adapter.setNewData(new ArrayList<ApplyListItem<BusinessVo>>());
            }
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(XLApplication.getInstance(), msg);

    }

    @Override
    public void openWebPage(String s) {
        // Null or empty URLs are ignored; otherwise the URL serves both as the router target and
        // as the url extra.
        if (TextUtils.isEmpty(s )){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", s);
        PageRouter.open(activity ,bundle, s);
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }


    @Override
    public void setBusinessList(List<ApplyListItem<BusinessVo>> chatList) {
        // Results that arrive after unbinding are dropped. setNewData replaces the whole list
        // rather than appending to it.
        if (rv_menu == null) {
            return;
        }
        adapter.setNewData(chatList);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The presenter object is not kept here; the presenter field is filled only by
        // setPresenter. The loadData call at the end of this method and the refresh and
        // error-panel listeners depend on it having been set by then.
        new GroupPresenter(this, activity);

        initSwipeRefresh();

        /***************************以下是数据相关**********************************/
        earningdetail_network_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadData();
            }
        });
        adapter = new BaseHeaderAdapter<ApplyListItem<BusinessVo>>(new ArrayList<ApplyListItem<BusinessVo>>()){

            @Override
            protected void initLayouts() {
                addItemType(1, R.layout.item_data_with_small_pinned_header);
                addItemType(2, R.layout.convenience_gview_item);
            }

            @Override
            protected void convert(BaseViewHolder helper, ApplyListItem<BusinessVo> item) {
                switch (helper.getItemViewType()) {
                    case 1:
                        // Only the header at layout position 0 gets the first setting of the top
                        // padding view, so the first section's header is spaced differently from
                        // later ones.
                        if (helper.getLayoutPosition() == 0) {
                            helper.setGone(R.id.view_padding_top, false);
                        } else {
                            helper.setGone(R.id.view_padding_top, true);
                        }
                        helper.setText(R.id.tv_head, item.getHeader());
                        break;
                    case 2:
                        helper.setText(R.id.item_convenience_gridview_text, item.getData().getBusiName());
                        ImageLoader.getInstance().loadImage(AllBizFragment.this, item.getData().getBusiIcon(), R.drawable.icon_my_station, (ImageView)helper.getView(R.id.item_convenience_gridview_image));
                        break;
                }
            }
        };

        rv_menu.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter1, View view, int i) {

                // Header rows (type 1) ignore taps. Position i indexes adapter.getData() directly,
                // so the data list is expected to line up one-to-one with adapter positions.
                if (adapter.getItemViewType(i) != 2) {
                    return;
                }

                BusinessVo businessVo = adapter.getData().get(i).getData();

                if (businessVo == null) {
                    return;
                }

                //游客或没有 presenter 时直接处理点击,否则交给 presenter 处理
                if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name()) || presenter == null) {
                    handleBusinessClick(businessVo);
                }else{
                    presenter.onBusinessClick(businessVo);
                }

            }
        });
        rv_menu.setLayoutManager(new GridLayoutManager(getContext() ,4 ,GridLayoutManager.VERTICAL,false));
        // The decoration is built for item type 1, matching the header type in initLayouts, so
        // section headers stay pinned while the grid scrolls.
        rv_menu.addItemDecoration(new com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration.Builder(1).create());
        rv_menu.setAdapter(adapter);



        // The first load starts only after the adapter is attached, so setBusinessList has an
        // adapter to fill.
        presenter.loadData();
    }

    @Override
    public void openAccountBookUrl(String merchantOrderUrl) {
        // No bundle is passed to newIntent; the URL is added to the intent as the url extra
        // instead.
        Intent intent = AccountBookActivity.newIntent(activity,null);
        intent.putExtra("url",merchantOrderUrl);
        startActivity(intent);

    }

    /**
     * busiActive value that launches a page through RnLauncher. Unlike the other branches, it is a
     * plain string rather than an enum name.
     */
    public static final String BUSI_ACTIVE_RN = "RN";
    /**
     * Compares busiActive, in order, with names from Constant.BusinessActive,
     * Constant.NativeActivity and AppConstants.BusinessActiveType, plus BUSI_ACTIVE_RN, and takes
     * the first branch that matches. An unmatched value, or GOVERN or FINANCE, opens nothing but
     * is still tracked at the end. The broadcast and contacts branches return early when
     * HomeFragment.groupId is 0, which also skips tracking. Example: busiActive "RN" during a fast
     * repeat tap opens nothing yet is still tracked.
     */
    @Override
    public void handleBusinessClick(BusinessVo businessVo) {
        if (businessVo == null) {
            return;
        }
        if (Constant.BusinessActive.HTML.name().equals(businessVo.getBusiActive())) {
            openHtmlPage(businessVo.getHrefUrl(), businessVo.getBusiCode(), businessVo.getHtmlTitle());
            // The URL is logged even when openHtmlPage rejects it.
            LogUtils.info(businessVo.getHrefUrl());
        } else if (BUSI_ACTIVE_RN.equals(businessVo.getBusiActive())) {
                // The launch is skipped when StringUtils.isFastClick reports a fast click.
                if(!StringUtils.isFastClick()){
                    RnLauncher.launch(activity, businessVo.getHrefUrl());
                }

        } else if (Constant.BusinessActive.ACTIVE_LOGIN.name().equals(businessVo.getBusiActive())){
            LoginNavigator.startLogin(activity,null);
        }else if (Constant.BusinessActive.ACTIVE_PROFIT.name().equals(businessVo.getBusiActive())){//跳转赚一点
            startActivity(OtherBusinessActivity.createIntent(this.getActivity(),new Bundle()));
        }else if (Constant.NativeActivity.ACTIVE_BANK.name().equals(businessVo.getBusiActive())){//跳转银行业务界面
            startActivity(BankBusinessActivity.createIntent(this.getActivity(),new Bundle()));
        }else if ( AppConstants.BusinessActiveType.ACTIVE_ZHONGBANG.name().equals(businessVo.getBusiActive())){
            AnalyticsUtils.onEvent(activity,getString(R.string.um_zybank_click_event));
            startActivity(ZBBBusinessActivity.newIntent(this.getActivity(),new Bundle()));
        }else if (Constant.NativeActivity.CALXULATOR.name().equals(businessVo.getBusiActive())){
            startActivity(CalculateActivity.newIntent(activity,null));
        }else if(Constant.NativeActivity.MONTHLY_REPORT.name().equals(businessVo.getBusiActive())){
            startActivity(MonthlyActivity.createIntent(activity,null));
        }else if(Constant.NativeActivity.FILOFAX.name().equals(businessVo.getBusiActive())){
            presenter.openFiloFax();
        }else if(Constant.NativeActivity.ACTIVE_MERCHANT.name().equals(businessVo.getBusiActive())){
            presenter.openMerchant();
        }else if(Constant.NativeActivity.ACTIVE_MERC_BUSI.name().equals(businessVo.getBusiActive())){
            presenter.openMercBusi();
        }else if(Constant.NativeActivity.ACTIVE_XL_LOAN.name().equals(businessVo.getBusiActive())){
            if (presenter!=null){
                presenter.loadXlLoan();
            }
        }else if(Constant.NativeActivity.ACTIVE_BROADCAST.name().equals(businessVo.getBusiActive())){
            // With no group id the method returns before tracking. Otherwise the group id and the
            // manager flag go to the broadcast screen as GROUPID and ISMANAGER.
            if (HomeFragment.groupId == 0) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putLong("GROUPID", HomeFragment.groupId);
            bundle.putBoolean("ISMANAGER", HomeFragment.isManager);
            getActivity().startActivity(BroadcastStationActivity.newIntent(getActivity(), bundle));
        }else if (Constant.NativeActivity.ACTIVE_GOVERN.name().equals(businessVo.getBusiActive()) ||
                  Constant.NativeActivity.ACTIVE_FINANCE.name().equals(businessVo.getBusiActive())){
            // 这两种类型不做跳转
        }else if (Constant.NativeActivity.ACTIVE_CONTACTS.name().equals(businessVo.getBusiActive())){
            // Uses the same group check as the broadcast branch, but passes only GROUPID.
            if (HomeFragment.groupId == 0) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putLong("GROUPID", HomeFragment.groupId);
            getActivity().startActivity(VillageContactsActivity.newIntent(getActivity(), bundle));
        }else if(Constant.NativeActivity.ACTIVE_GAME.name().equals(businessVo.getBusiActive())){
            AnalyticsUtils.onEvent(activity, getString(R.string.home_youxi));
            startActivity(PlayGamesActivity.createIntent(activity,null));
        }
        // 业务埋点
        HomeBusinessHandler.HomeBusinessTracker.track(businessVo);
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        // Until this is called, presenter is null and grid taps go straight to
        // handleBusinessClick.
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_convenience;
    }

    /**
     * Opens a page only when url is non-empty and starts with the HTML code prefix from
     * Constant.NativeActivity; any other value is dropped silently. train carries the business
     * code under TRAIN, and title is passed as the page title.
     */
    public void openHtmlPage(String url, String train, String title) {
        if(TextUtils.isEmpty(url)){
            return;
        }
        if(!url.startsWith(Constant.NativeActivity.HTML.code)){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("TRAIN", train);
        bundle.putString("title",title);
        PageRouter.open(activity,bundle, url);
    }

    @Override
    public void openAccountant(String merchantOrderUrl, String merchantManageUrl) {
        // Both URLs are required; if either is null or empty, nothing opens.
        if(TextUtils.isEmpty(merchantOrderUrl) || TextUtils.isEmpty(merchantManageUrl)){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("merchantOrderUrl", merchantOrderUrl);
        bundle.putString("merchantManageUrl", merchantManageUrl);
        startActivity(AccountantActivity.createIntent(activity,bundle));
    }

    @Override
    public void openXlLoan(AuthorizationResultDTO loanDTO) {
        // An identity of "Y" opens the loan home screen with no extras. Any other value, including
        // null, sends the whole DTO as a Serializable under auth_code.
        if("Y".equals(loanDTO.getIdentity())){
            startActivity(XlLoanHomeActivity.createIntent(activity,null));
        }else{
            Bundle bundle = new Bundle();
            bundle.putSerializable("auth_code",loanDTO);
            startActivity(XlLoanActivity.createIntent(activity,bundle));
        }

    }
}
