/*
 * Runs the earnings page: it asks the presenter for earnings, turns the returned business list
 * into open/closed flags and H5 links, and uses them to show or hide entrances and business tiles.
 * The same data feeds the monthly and total amounts, the per-business amounts and a doughnut chart
 * of each business's share. Clicks on entrances and tiles open H5 pages through PageRouter. The
 * state shared between calls is earnOpenState, the three H5 URLs, busiVisitDto and nodePartyId, so
 * the earnings callback must fill them before any visibility update or click reads them.
 */
package com.ixvavio.app.biz.earn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.earn.earningdetail.EarningDetailActivity;
import com.ixvavio.app.data.bean.pojo.ChartBean;
import com.ixvavio.app.data.bean.pojo.EarnOpenStateBean;
import com.ixvavio.app.di.earn.EarnComponent;
import com.ixvavio.app.di.earn.datasource.DataSourceProvider2;
import com.ixvavio.app.di.earn.context.ContextProvider;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.MoneyUtils;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.view.DoughnutChart;
import com.ixvavio.appserv.common.service.facade.model.BusiVisitDTO;
import com.ixvavio.appserv.common.service.facade.model.BusinessDTO;
import com.ixvavio.appserv.common.service.facade.model.EarningDTO;
import com.ixvavio.appserv.common.service.facade.model.ProfitDTO;
import com.ixvavio.appserv.common.service.facade.model.ProfitDetailDTO;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Passive view of the earnings screen; all loading goes through the presenter and comes back
 * through the MakeMoneyView callbacks.
 */
public class MakeMoneyFragment extends BaseFragment implements MakeMoneyContract.MakeMoneyView {

    /**
     * Only assigned in setPresenter, so it stays null until the presenter built in onCreate has
     * been handed in.
     */
    private MakeMoneyContract.MakeMoneyPresenter presenter;
    /**
     * Built once per fragment in onCreate and passed to the presenter constructor.
     */
    private EarnComponent component;


    public static MakeMoneyFragment newInstance() {
        return new MakeMoneyFragment();
    }

    @BindView(R.id.rank_money_one)
    TextView rankMoneyOne;//本月个人总收益
    @BindView(R.id.rank_money_two)
    TextView rankMoneyTwo;//累计收益
    @BindView(R.id.rank_number_one)
    TextView rankNumberOne;
    @BindView(R.id.rank_number_two)
    TextView rankNumberTwo;
    @BindView(R.id.makemoney_earning_detail)
    DoughnutChart makemoneyEarningDetail;
    @BindView(R.id.makemoney_month_tv)
    TextView makemoneyMonthTv;//月份
    @BindView(R.id.makemoney_more_tv)
    TextView makemoneyMoreTv;//更多点击
    @BindView(R.id.makemoney_bank_ll)
    LinearLayout makemoneyBankLl;
    @BindView(R.id.makemoney_bank_money_tv)
    TextView makemoneyBankMoneyTv;//移动充值收益
    @BindView(R.id.makemoney_rechange_ll)
    LinearLayout makemoneyRechangeLl;//缴费
    @BindView(R.id.makemoney_pay_money_tv)
    TextView makemoneyPayMoneyTv;
    @BindView(R.id.makemoney_shop_ll)
    LinearLayout makemoneyShopLl;
    @BindView(R.id.makemoney_shop_money_tv)
    TextView makemoneyShopMoneyTv;//网购收益
    @BindView(R.id.makemoney_earn_open)
    LinearLayout makemoneyEarnOpen;
    @BindView(R.id.makemoney_earn_allnoopen)
    LinearLayout makemoneyEarnAllnoopen;
    @BindView(R.id.makemoeny_earn_open_tv)
    TextView makemoenyEarnOpenTv;
    @BindView(R.id.divide_line)
    View divideLine;
    @BindView(R.id.makemoney_swiperefresh_id)
    SwipeRefreshLayout makemoneySwiperefreshId;//下拉刷新
    /**
     * Per-business management URLs from the last earnings result; read both by tile visibility and
     * by tile clicks.
     */
    private BusiVisitDTO busiVisitDto;
    private View rootView;
    /**
     * Last business list received; it is reparsed into earnOpenState and the H5 URLs on every
     * earnings result.
     */
    private List<BusinessDTO> businessList;

    /**
     * The three H5 fields persist across refreshes and change only when a later list contains an
     * entry of that business type.
     */
    private String shopH5Url;//网购H5url
    private String mobileH5Url;//移动充值h5链接
    private String lifeH5Url;//生活充值h5链接

    @BindView(R.id.rl_xlbuy)
    RelativeLayout rlXlbuy;//网购
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;//手机充值
    @BindView(R.id.rl_utilites)
    RelativeLayout rlUtilites;//生活缴费

    @BindView(R.id.rl_business)
    LinearLayout rlBusiness;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_make_money;
    }

    @Override
    public void setPresenter(MakeMoneyContract.MakeMoneyPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Parallel arrays: index i pairs a tile view id with its title string and its icon, so all
     * three must keep the same order and length.
     */
    private int[] businessViewIds = {R.id.makemoney_mobile_bussiness, R.id.makemoney_shop_bussiness, R.id.makemoney_pay_bussiness};
    private int[] businessTitleIds = {R.string.makemoney_mobile_business_tv, R.string.home_xlbuy, R.string.makemoney_pay_business_tv};
    private int[] businessIconIds = {R.drawable.makemoney_rechange, R.drawable.makemoney_shop_icon1, R.drawable.makemoney_life_icon};
    /**
     * Null until the first business list is parsed; clicks and visibility updates treat null as
     * "nothing open yet".
     */
    private EarnOpenStateBean earnOpenState;
    /**
     * Stay null until a partyId other than -1 arrives; a null nodePartyId blocks every tile click.
     */
    private String orgPartyId = null, nodePartyId = null;
    /**
     * Original pixel text sizes, captured so they can be restored after the 14sp fallback used for
     * missing amounts.
     */
    private float rankMoneyOneTextSize, rankMoneyTwoTextSize;


    /**
     * Binds the views before anything reads them; the text sizes must be captured here, before
     * showEarnings can shrink them.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        rankMoneyOneTextSize = rankMoneyOne.getTextSize();
        rankMoneyTwoTextSize = rankMoneyTwo.getTextSize();
        initSwipeRefresh();
        // Kept for updateBusinessVisibility, which looks the tiles up again by id.
        rootView = view;
        initBusinessItems(view);
    }


    /**
     * Rebuilds the top entrance row from earnOpenState and the H5 URLs; it quits early if the
     * views are not bound.
     */
    private void updateEntranceVisibility(){
        if(rlXlbuy == null || rlPhone == null || rlUtilites == null || rlBusiness == null || divideLine == null){
            return;
        }
        // Everything is hidden first so that an entrance opened in a previous result disappears
        // when it is no longer open.
        rlXlbuy.setVisibility(View.GONE);
        rlPhone.setVisibility(View.GONE);
        rlUtilites.setVisibility(View.GONE);
        rlBusiness.setVisibility(View.GONE);
        divideLine.setVisibility(View.GONE);

        // With no open state parsed yet, every entrance stays hidden.
        if (earnOpenState==null) return ;
        //设置入口是否可见
        rlBusiness.setVisibility(View.GONE);
        divideLine.setVisibility(View.GONE);
        // Mobile and life entrances need both the open flag and a non-empty H5 URL; the shop
        // entrance needs only its URL.
        if (earnOpenState.isMobileState()&& !TextUtils.isEmpty(mobileH5Url)){
            rlPhone.setVisibility(View.VISIBLE);
        }
        if (earnOpenState.isRechangeState()&& !TextUtils.isEmpty(lifeH5Url)){
            rlUtilites.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(shopH5Url)){
            rlXlbuy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared by pull-to-refresh and by the fragment becoming visible again.
     */
    @Override
    public void refreshData() {
        //刷新当月收益
        presenter.loadEarnings();
    }

    /**
     * Passes the current open state, possibly null, to the detail screen under the "MPARTENT" key.
     */
    @Override
    public void openEarningDetail() {
        Intent intent = new Intent(activity, EarningDetailActivity.class);
        intent.putExtra("MPARTENT", earnOpenState);
        startActivity(intent);
    }

    /**
     * Shows a tile only when busiVisitDto holds its management URL and the matching open flag is
     * set; the same URL is later used by the tile's click handler.
     */
    @Override
    public void updateBusinessVisibility() {
        // Leaves the tiles as they are when no open state has been parsed yet.
        if (earnOpenState == null) return;
        for (int i = 0; i < businessViewIds.length; i++) {
            // Needs rootView from initView, so this must not run before the view is created.
            View view = rootView.findViewById(businessViewIds[i]);
            switch (businessViewIds[i]) {
                case R.id.makemoney_mobile_bussiness:
                    if (busiVisitDto != null && !TextUtils.isEmpty(busiVisitDto.getMobileChargeUrl()) && earnOpenState.isMobileState()) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                    break;
                case R.id.makemoney_pay_bussiness:
                    if (busiVisitDto != null && !TextUtils.isEmpty(busiVisitDto.getLifeMangerUrl()) && earnOpenState.isRechangeState()) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                    break;
                case R.id.makemoney_shop_bussiness:
                    if (busiVisitDto != null && !TextUtils.isEmpty(busiVisitDto.getEshopManagerUrl()) && earnOpenState.isShopState()) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showEarnOpen() {
        makemoneyEarnOpen.setVisibility(View.VISIBLE);
        makemoneyEarnAllnoopen.setVisibility(View.GONE);
    }

    /**
     * Sets each tile's click handler, title and icon from the parallel arrays; each tile layout
     * must contain the makemoney_bussiness_tv and makemoney_bussiness_icon children.
     */
    @Override
    public void initBusinessItems(View view) {
        for (int i = 0; i < businessViewIds.length; i++) {
            View businessView = view.findViewById(businessViewIds[i]);
            bindBusinessClick(businessView);
            TextView businessTitleText = businessView.findViewById(R.id.makemoney_bussiness_tv);
            businessTitleText.setText(getString(businessTitleIds[i]));
            ImageView businessTitleImage = businessView.findViewById(R.id.makemoney_bussiness_icon);
            businessTitleImage.setImageResource(businessIconIds[i]);
        }
    }

    /**
     * Stops the spinner as well, so a failed load does not leave pull-to-refresh spinning.
     */
    @Override
    public void showError(String message) {
        ToastUtils.show(activity, message);
        hideRefresh();
    }

    @Override
    public void hideRefresh() {
        setRefreshing(false);
    }

    /**
     * Pull-to-refresh reloads earnings; showEarnings or showError turns the spinner off again.
     */
    @Override
    public void initSwipeRefresh() {
        makemoneySwiperefreshId.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        makemoneySwiperefreshId.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    /**
     * Handles the "more" link and the three top entrances; each entrance logs an analytics event
     * and opens its H5 URL, passing the same URL in the bundle under "url".
     */
    @OnClick({R.id.makemoney_more_tv,R.id.rl_utilites,R.id.rl_phone,R.id.rl_xlbuy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.makemoney_more_tv:
                AnalyticsUtils.onEvent(activity, getString(R.string.um_make_money_page_more_month_click_event));
                // Same target and extra as openEarningDetail.
                Intent intent = new Intent(activity, EarningDetailActivity.class);
                intent.putExtra("MPARTENT", earnOpenState);
                startActivity(intent);
                break;
            case R.id.rl_phone://手机充值
                AnalyticsUtils.onEvent(activity, getString(R.string.um_other_business_page_top_mobile_click_event));
                Bundle mobileBundle = new Bundle();
                mobileBundle.putString("url", mobileH5Url);
                PageRouter.open(activity, mobileBundle, mobileH5Url);
                break;
            case R.id.rl_utilites://生活缴费
                AnalyticsUtils.onEvent(activity, getString(R.string.um_other_business_page_top_life_click_event));
                Bundle lifeBundle = new Bundle();
                lifeBundle.putString("url", lifeH5Url);
                PageRouter.open(activity, lifeBundle, lifeH5Url);
                break;
            case R.id.rl_xlbuy://网购
                AnalyticsUtils.onEvent(activity, getString(R.string.um_other_business_page_top_shop_click_event));
                Bundle shopBundle = new Bundle();
                shopBundle.putString("url", shopH5Url);
                PageRouter.open(activity, shopBundle, shopH5Url);
                break;
        }
    }


    /**
     * Creates the component and presenter, then starts loading the open state as soon as the
     * fragment is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 创建presenter
        component = EarnComponent.create(DataSourceProvider2.provide(),ContextProvider.provide());
        // The result is not kept here; the presenter field must be set through setPresenter before
        // start() on the next line runs.
        new MakeMoneyPresenterImpl(this, component);
        presenter.start();
        presenter.loadOpenState();
    }

    /**
     * Stops any running spinner when the view is torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setRefreshing(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Refreshes earnings whenever the fragment is shown again, but not when it is hidden.
        if (!hidden) {
            refreshData();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 设置是否刷新
     *
     * @param isRefresh
     */
    @Override
    public void setRefreshing(final boolean isRefresh) {
        // Returns without doing anything when the layout has not been bound yet.
        if (makemoneySwiperefreshId == null) {
            return;
        }
        makemoneySwiperefreshId.setRefreshing(isRefresh);
    }


    /**
     * Parses the business list into a fresh EarnOpenStateBean and stores it with setOpenState; a
     * null or empty list still stores an empty bean, so earnOpenState is never left holding older
     * flags.
     */
    @Override
    public void handleBusinessList(List<BusinessDTO> businessList) {

        // A new bean on each call, so flags never carry over from a previous result.
        EarnOpenStateBean earnOpenStateBean = new EarnOpenStateBean();

        if (businessList == null || businessList.size() == 0) {
            setOpenState(earnOpenStateBean);
            return;
        }
        for (int i = 0; i < businessList.size(); i++) {
            BusinessDTO businessDTO = businessList.get(i);
            // Entries with no status or no type are skipped and change neither the URLs nor the
            // flags.
            if (null == businessDTO || null == businessDTO.getBusinessStatus() || TextUtils.isEmpty(businessDTO.getBusinessType()))
                continue;
            //易购h5链接
            if (businessDTO.getBusinessType().equals(Constant.BusinessType.ESHOP.name())) {
                // If a type appears more than once, the last entry's URL wins, even when that
                // entry is not open.
                shopH5Url = businessDTO.getH5url();
            }
            //生活充值h5链接
            if (businessDTO.getBusinessType().equals(Constant.BusinessType.LIVE.name())) {
                lifeH5Url = businessDTO.getH5url();
            }
            //移动充值h5链接
            if (businessDTO.getBusinessType().equals(Constant.BusinessType.MOBILERECHARGE.name())) {
                mobileH5Url = businessDTO.getH5url();
            }
            //是否开通了易购
            if (businessDTO.getBusinessType().equals(Constant.BusinessType.ESHOP.name()) && (businessDTO.getBusinessStatus().equals(Constant.BusinessStatus.OPENING.name()) || (businessDTO.getBusinessStatus().equals(Constant.BusinessStatus.SIGNED.name())))) {
                earnOpenStateBean.setShopState(true);
            }
            //是否开通了生活充值
            if (businessDTO.getBusinessType().equals(Constant.BusinessType.LIVE.name()) && (businessDTO.getBusinessStatus().equals(Constant.BusinessStatus.OPENING.name()) || (businessDTO.getBusinessStatus().equals(Constant.BusinessStatus.SIGNED.name())))) {
                earnOpenStateBean.setRechangeState(true);
            }
            //是否开通了移动充值
            if (businessDTO.getBusinessType().equals(Constant.BusinessType.MOBILERECHARGE.name()) && (businessDTO.getBusinessStatus().equals(Constant.BusinessStatus.OPENING.name()) || businessDTO.getBusinessStatus().equals(Constant.BusinessStatus.SIGNED.name()))) {
                earnOpenStateBean.setMobileState(true);
            }
        }
        setOpenState(earnOpenStateBean);
    }

    /**
     * Stops the spinner first, so it also stops when the result is null.
     */
    @Override
    public void showEarnings(EarningDTO earningDTO) {
        setRefreshing(false);
        if (null == earningDTO) return;
        ProfitDetailDTO profitDetailDto = earningDTO.getProfitDetailDto();
        ProfitDTO profitDto = earningDTO.getProfitDto();
        // These fields must be set before handleBusinessList and the visibility updates below,
        // which read them in this order.
        busiVisitDto = earningDTO.getBusiVisisDto();
        businessList = earningDTO.getBusinessDtoList();
        handleBusinessList(businessList);
        // Runs after handleBusinessList so that it sees the new open state and URLs.
        updateEntranceVisibility();
        showEarnOpen();
        updateBusinessVisibility();
        if (profitDto != null) {
            if (profitDto.getCurrentTotal() != null) {
                rankMoneyOne.setText("" + MoneyUtils.format(profitDto.getCurrentTotal()));
                // Restores the captured pixel size, in case an earlier result set the 14sp
                // fallback.
                rankMoneyOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, rankMoneyOneTextSize);
            } else {
                rankMoneyOne.setText("0.00");
                // The one-argument setTextSize uses sp, so a missing amount shows "0.00" at 14sp.
                rankMoneyOne.setTextSize(14);
            }
            if (profitDto.getTotal() != null) {
                rankMoneyTwo.setText("" + MoneyUtils.format(profitDto.getTotal()));
                rankMoneyTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, rankMoneyTwoTextSize);
            } else {
                rankMoneyTwo.setText("0.00");
                rankMoneyTwo.setTextSize(14);
            }
        } else {
            rankMoneyOne.setText("0.00");
            rankMoneyTwo.setText("0.00");
            rankMoneyOne.setTextSize(14);
            rankMoneyTwo.setTextSize(14);
        }
        // A missing detail shows zeros for mobile and shop and hides the life row; the life row is
        // also hidden whenever its own profit is null.
        if (profitDetailDto != null) {
            // The chart draws only when at least one business has a non-zero profit.
            showProfitChart(profitDetailDto);
            rankNumberOne.setText(profitDetailDto.getMonth() + getString(R.string.makemoney_month_earnings));
            makemoneyMonthTv.setText(profitDetailDto.getMonth() + getString(R.string.makemoney_month_earnings_detail_tv));
            if (profitDetailDto.getMobileEchargeProfit() == null) {
                makemoneyBankMoneyTv.setText("0.00" + getString(R.string.earningdetail_yuan));
            } else {
                makemoneyBankMoneyTv.setText(MoneyUtils.format(profitDetailDto.getMobileEchargeProfit()) + getString(R.string.earningdetail_yuan));
            }
            if (profitDetailDto.getLiveEchargeProfit() == null) {
                makemoneyRechangeLl.setVisibility(View.GONE);
            } else {
                makemoneyRechangeLl.setVisibility(View.VISIBLE);
                makemoneyPayMoneyTv.setText(MoneyUtils.format(profitDetailDto.getLiveEchargeProfit()) + getString(R.string.earningdetail_yuan));
            }
            if (profitDetailDto.getEshopProfit() == null) {
                makemoneyShopMoneyTv.setText("0.00" + getString(R.string.earningdetail_yuan));
            } else {
                makemoneyShopMoneyTv.setText(MoneyUtils.format(profitDetailDto.getEshopProfit()) + getString(R.string.earningdetail_yuan));
            }
        } else {
            makemoneyEarnOpen.setVisibility(View.VISIBLE);
            makemoneyEarnAllnoopen.setVisibility(View.GONE);
            makemoneyBankMoneyTv.setText("0.00" + getString(R.string.earningdetail_yuan));
            makemoneyShopMoneyTv.setText("0.00" + getString(R.string.earningdetail_yuan));
            makemoneyRechangeLl.setVisibility(View.GONE);
        }
    }

    /**
     * -1 is ignored, so the earlier value, null at first, is kept; for example 1001 is stored as
     * "1001". Comparing against the long value unboxes partyId.
     */
    @Override
    public void setNodePartyId(Long partyId) {
        if (partyId == Long.parseLong("-1")) {
            return;
        }
        nodePartyId = String.valueOf(partyId);
    }

    /**
     * Same -1 rule as setNodePartyId.
     */
    @Override
    public void setOrgPartyId(Long partyId) {
        if (partyId == Long.parseLong("-1")) {
            return;
        }
        orgPartyId = String.valueOf(partyId);
    }

    /**
     * Each click first checks that nodePartyId and earnOpenState are both known; if either is
     * missing it only shows the "not opened" toast.
     */
    @Override
    public void bindBusinessClick(View view) {
        view.setOnClickListener(v -> {
            if (nodePartyId == null || earnOpenState == null) {
                ToastUtils.show(activity, getString(R.string.common_no_openeran));
                return;

            }
            switch (v.getId()) {
                case R.id.makemoney_mobile_bussiness:
                    AnalyticsUtils.onEvent(activity, getString(R.string.um_sjcz_click_event));
                    if (!earnOpenState.isMobileState()) {
                        ToastUtils.show(activity, getString(R.string.common_no_openeran));
                    } else {
                        // The node id is appended as a query string: a base URL U with node 1001
                        // opens U?nodePartyId=1001.
                        String phoneRechangeh5Url = busiVisitDto.getMobileChargeUrl() + "?nodePartyId=" + nodePartyId;
                        Bundle bundle = new Bundle();
                        bundle.putString("url", phoneRechangeh5Url);
                        PageRouter.open(activity, bundle, phoneRechangeh5Url);
                    }
                    break;
                case R.id.makemoney_shop_bussiness:
                    AnalyticsUtils.onEvent(activity, getString(R.string.um_make_money_page_electricity_click_event));
                    if (!earnOpenState.isShopState()) {
                        ToastUtils.show(activity, getString(R.string.common_no_openeran));
                    } else {
                        // Built the same way from the shop management URL.
                        String shopUrl = busiVisitDto.getEshopManagerUrl() + "?nodePartyId=" + nodePartyId;
                        Bundle bundle = new Bundle();
                        bundle.putString("url", shopUrl);
                        PageRouter.open(activity, bundle, shopUrl);
                    }
                    break;
                case R.id.makemoney_pay_bussiness:
                    AnalyticsUtils.onEvent(activity, getString(R.string.um_make_money_page_czjf_click_event));
                    if (!earnOpenState.isRechangeState()) {
                        ToastUtils.show(activity, getString(R.string.common_no_openeran));
                    } else {
                        // Built the same way from the life management URL.
                        String payUrl = busiVisitDto.getLifeMangerUrl() + "?nodePartyId=" + nodePartyId;
                        Bundle lifeBundle = new Bundle();
                        lifeBundle.putString("url", payUrl);
                        PageRouter.open(activity, lifeBundle, payUrl);
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Replaces the state that visibility updates and click handlers read.
     */
    @Override
    public void setOpenState(EarnOpenStateBean openState) {
        this.earnOpenState = openState;
    }

    /**
     * 收益占比
     */
    private void showProfitChart(ProfitDetailDTO profitDetailDTO) {
        float mobile = profitDetailDTO.getMobileEchargeProfit() == null ? 0f : profitDetailDTO.getMobileEchargeProfit().floatValue();
        float rechange = profitDetailDTO.getLiveEchargeProfit() == null ? 0f : profitDetailDTO.getLiveEchargeProfit().floatValue();
        float shop = profitDetailDTO.getEshopProfit() == null ? 0f : profitDetailDTO.getEshopProfit().floatValue();
        float total = 0f;
        if (mobile != 0) {
            total = mobile;
        }
        if (rechange != 0) {
            total += rechange;
        }
        if (shop != 0) {
            total += shop;
        }
        List<ChartBean> list = new ArrayList<>();
        if (mobile != 0) {
            ChartBean mobileBean = new ChartBean();
            mobileBean.setNames(getString(R.string.earning_detail_mobile));
            mobileBean.setValues(mobile);
            list.add(mobileBean);
        }
        if (rechange != 0) {
            ChartBean rechangeBean = new ChartBean();
            rechangeBean.setNames(getString(R.string.earning_detail_rechange));
            rechangeBean.setValues(rechange);
            list.add(rechangeBean);
        }
        if (shop != 0) {
            ChartBean shopBean = new ChartBean();
            shopBean.setNames(getString(R.string.earning_detail_shop));
            shopBean.setValues(shop);
            list.add(shopBean);
        }
        float[] xValue = null;
        String[] yValue = null;
        // Names and values stay in index order, so slice i matches label i.
        if (list.size() > 0) {
            xValue = new float[list.size()];
            yValue = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                xValue[i] = list.get(i).getValues();
                yValue[i] = list.get(i).getNames();
            }
        } else {
            // With no non-zero profit the total is 0 as well, so this single empty slice is never
            // drawn.
            xValue = new float[1];
            yValue = new String[1];
            xValue[0] = total;
            yValue[0] = "";
        }
        // Skipping a zero total keeps toPercentages from dividing by zero.
        if (total != 0) {
            makemoneyEarningDetail.setData(toPercentages(xValue, total), yValue);
        }
    }

    /**
     * 各项收益换算为占总收益的百分比
     */
    private float[] toPercentages(float[] values, float total) {
        float[] percentages = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            percentages[i] = values[i] / total * 100.0F;
        }
        return percentages;
    }
}
