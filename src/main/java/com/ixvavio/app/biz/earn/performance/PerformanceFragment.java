/*
 * Shows the performance and earnings screen. When the view is created it checks the network and
 * either asks the presenter for data or shows a retry area. The contract setters store state:
 * setBusiVisit keeps the business URLs and rebuilds the entry tiles, showing each tile only when
 * its URL is non-empty, and setNodePartyId and setOpenState supply what the tile click handler
 * checks when a tile is tapped. Call order matters: onCreate needs the presenter field already
 * assigned through setPresenter, and updateBusinessEntries needs rootView from initView.
 */
package com.ixvavio.app.biz.earn.performance;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.ixvavio.app.biz.calculator.CalculateActivity;
import com.ixvavio.app.data.bean.pojo.EarnOpenStateBean;
import com.ixvavio.app.di.earn.EarnComponent;
import com.ixvavio.app.di.earn.datasource.DataSourceProvider2;
import com.ixvavio.app.di.earn.context.ContextProvider;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.NetworkUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.appserv.common.service.facade.model.BusiVisitDTO;

public class PerformanceFragment extends BaseFragment implements PerformanceContract.View2 {

    /**
     * Only assigned in setPresenter; onCreate and loadData dereference it, so it must be set
     * before either runs.
     */
    private PerformanceContract.Presenter presenter;

    @BindView(R.id.performance_empty)
    TextView performanceEmpty;
    @BindView(R.id.performance_all)
    LinearLayout performanceAll;
    @BindView(R.id.performance_network_error)
    RelativeLayout performanceNetworkError;

    private View rootView; // 业务界面根视图

    /**
     * Parallel arrays: index i of businessIds, businessTitles and businessIcons describes the same
     * entry, so bindBusinessItem can take the title and icon by the loop index. Keep all three in
     * the same order and length.
     */
    private int[] businessIds = { //一维数组 布局文件中业务入口区域ID
            R.id.makemoney_bank_bussiness, R.id.makemoney_shop_bussiness, R.id.makemoney_pay_bussiness};
    private int[] businessTitles = { //一维数组 业务名称
            R.string.makemoney_bank_business_tv, R.string.makemoney_shop_business_tv, R.string.makemoney_pay_business_tv};
    private int[] businessIcons = { //一维数组 业务图标
            R.drawable.makemoney_bank_icon, R.drawable.makemoney_shop_icon, R.drawable.makemoney_rechange};

    /**
     * Kept as a string so it can be appended to entry URLs. It stays null until setNodePartyId
     * gets a value other than -1, and while it is null a tile tap only shows a toast.
     */
    private String nodePartyId = null;

    private EarnOpenStateBean openState = null; // 开通的业务状态;

    /**
     * Null until setBusiVisit runs; while it is null, updateBusinessEntries hides every entry.
     */
    private BusiVisitDTO busiVisit = null; // 业务地址
    /**
     * 提供接口
     */
    private EarnComponent dataSource = null;

    public static PerformanceFragment newInstance() {
        return new PerformanceFragment();
    }


    /**
     * Hides the content first so old data is not shown during a request or while offline. Offline
     * it shows the error area instead, and tapping its icon calls loadData again.
     */
    @Override
    public void loadData() {
        performanceAll.setVisibility(View.GONE);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            performanceNetworkError.setVisibility(View.GONE);
            presenter.requestData();
        } else {
            performanceNetworkError.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showEmptyState(boolean empty) {
        // True shows a fixed message and hides the content; false hides the message and shows the
        // content.
        if (empty) {
            performanceEmpty.setVisibility(View.VISIBLE);
            performanceEmpty.setText(getString(R.string.earning_open_state));
            performanceAll.setVisibility(View.GONE);
        } else {
            performanceEmpty.setVisibility(View.GONE);
            performanceAll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 业务判断补漏
     */
    @Override
    public void updateBusinessEntries() {

        // Each entry is shown only when its URL in busiVisit is non-empty. For example, i = 1 is
        // the shop entry, shown with businessTitles[1] and businessIcons[1] when
        // getEshopManagerUrl() has text. rootView must already be set by initView, or findViewById
        // throws.
        for (int i = 0; i < businessIds.length; i++) {
            View businessEntry = rootView.findViewById(businessIds[i]);

            switch (businessIds[i]) {

                // The bank entry is shown or hidden by the loan manager URL.
                case R.id.makemoney_bank_bussiness:
                case R.id.makemoney_loan_bussiness:
                    if (busiVisit == null || TextUtils.isEmpty(busiVisit.getLoanManagerUrl())) {
                        businessEntry.setVisibility(View.GONE);
                    } else {
                        businessEntry.setVisibility(View.VISIBLE);
                        bindBusinessItem(businessEntry, i);
                    }
                    break;

                case R.id.makemoney_shop_bussiness:
                    if (busiVisit == null || TextUtils.isEmpty(busiVisit.getEshopManagerUrl())) {
                        businessEntry.setVisibility(View.GONE);
                    } else {
                        businessEntry.setVisibility(View.VISIBLE);
                        bindBusinessItem(businessEntry, i);
                    }
                    break;

                case R.id.makemoney_pay_bussiness:
                    if (busiVisit == null || TextUtils.isEmpty(busiVisit.getLifeMangerUrl())) {
                        businessEntry.setVisibility(View.GONE);
                    } else {
                        businessEntry.setVisibility(View.VISIBLE);
                        bindBusinessItem(businessEntry, i);
                    }
                    break;

                case R.id.makemoney_mobile_bussiness:
                    if (busiVisit == null || TextUtils.isEmpty(busiVisit.getMobileChargeUrl())) {
                        businessEntry.setVisibility(View.GONE);
                    } else {
                        businessEntry.setVisibility(View.VISIBLE);
                        bindBusinessItem(businessEntry, i);
                    }
                    break;
            }

        }
    }

    @OnClick({R.id.performance_calculator_title, R.id.performance_network_iv})
    public void onClick(View view) {
        // The calculator title logs an analytics event, then opens CalculateActivity with a null
        // second argument. The network icon reruns the load.
        switch (view.getId()) {
            case R.id.performance_calculator_title:
                AnalyticsUtils.onEvent(activity, getString(R.string.um_yeji_more_page_earnings_calculate_entrance_click_event));
                //点击收益计算入口
                Intent intent = CalculateActivity.newIntent(activity, null);
                startActivity(intent);
                break;
            case R.id.performance_network_iv:
                loadData();
                break;
            default:
                break;

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component and presenter are built here, before initView, so the presenter is ready
        // when loadData calls requestData.
        dataSource = EarnComponent.create(DataSourceProvider2.provide(), ContextProvider.provide()); // 注入对象
        // The new presenter is not stored in this method. presenter.start() below works only if
        // setPresenter has already assigned the field.
        new PerformancePresenter(this, dataSource); //创建Presenter

        presenter.start();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Saved for updateBusinessEntries, which looks up the entry views under it.
        rootView = view;
        // Binding has to come before loadData, because loadData touches the bound views.
        ButterKnife.bind(this, view);
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_performance;
    }

    @Override
    public void setPresenter(PerformanceContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void setNodePartyId(Long nodePartyId) {
        // -1 is ignored and the previous value is kept. The Long is unboxed for this comparison,
        // so it must not be null.
        if (nodePartyId == Long.parseLong("-1")) return;
        this.nodePartyId = String.valueOf(nodePartyId);
    }

    @Override
    public void showToast(String toastStr) {
        // Skips the toast when the fragment has no activity to show it in.
        if (activity == null) {
            return;
        }
        ToastUtils.show(activity, toastStr);
    }

    @Override
    public void setOpenState(EarnOpenStateBean openState) {
        this.openState = openState;
    }

    /**
     * 业务入口点击
     */
    @Override
    public void bindClickListener( View bussinessEntry) {
        // The listener reads nodePartyId, openState and busiVisit when a tap happens, not when it
        // is bound, so later setter calls change its behavior. If either of the first two is null,
        // the user only gets the not-opened toast.
        bussinessEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nodePartyId == null || openState == null) {
                    ToastUtils.show(activity, getString(R.string.common_no_openeran));
                    return;
                }
                // Only the pay and shop entries navigate. Any other entry, including bank, does
                // nothing after the null checks.
                switch (view.getId()) {
                    case R.id.makemoney_pay_bussiness:
                        //"交易流水页面----》充值缴费
                        AnalyticsUtils.onEvent(activity, getString(R.string.um_yeji_more_page_czjf_click_event));

                        //查询开通状态
                        if (!openState.isRechangeState()) {
                            //如果没有打开充值缴费  弹出toast提示
                            ToastUtils.show(activity, getString(R.string.common_no_openeran));
                            return;
                        }
                        // The node id is added as a query string: a base URL U and id 123 give
                        // U?nodePartyId=123. This URL goes into the bundle under url and is also
                        // the route target.
                        String url = busiVisit.getLifeMangerUrl() + "?nodePartyId=" + nodePartyId;
                        Bundle bundle0 = new Bundle();
                        bundle0.putString("url", url);
                        PageRouter.open(activity, bundle0, url);
                        break;
                    case R.id.makemoney_shop_bussiness:
                        //"交易流水页面----》小店
                        AnalyticsUtils.onEvent(activity, getString(R.string.um_yeji_more_page_electricity_click_event));

                        //查询开通状态
                        if (!openState.isShopState()) {
                            //如果没有打开小店  弹出toast提示
                            ToastUtils.show(activity, getString(R.string.common_no_openeran));
                            return;
                        }
                        String url1 = busiVisit.getEshopManagerUrl() + "?nodePartyId=" + nodePartyId;
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("url", url1);
                        PageRouter.open(activity, bundle1, url1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void setBusiVisit(BusiVisitDTO busiVisit) {
        // Storing the DTO and then rebuilding the entries keeps the visible tiles matched to the
        // latest URLs; passing null hides them all.
        this.busiVisit = busiVisit;
        updateBusinessEntries(); //更新业务入口
    }

    /**
     * 设置业务入口图标，名称，以及绑定事件
     * @param businessEntry 业务入口视图
     * @param position 一维数组 业务名称位置
     */
    @Override
    public void bindBusinessItem(View businessEntry, int position) {
        //绑定事件
        bindClickListener(businessEntry);

        // The entry layout must contain these two child ids. The bindClickListener call above
        // replaces any earlier listener on the entry, so rebinding does not stack handlers.
        TextView businessText = businessEntry.findViewById(R.id.makemoney_bussiness_tv);
        businessText.setText(getString(businessTitles[position]));
        ImageView businessIcon = businessEntry.findViewById(R.id.makemoney_bussiness_icon);
        businessIcon.setImageResource(businessIcons[position]);
    }

}
