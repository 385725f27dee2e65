/*
 * Shows two ranking lists, one for income ranks and one for performance ranks, each with a
 * pull-to-refresh spinner and a tappable network-error panel. initView creates the presenter,
 * which hands itself back through setPresenter, then sets up both RecyclerViews and the refresh
 * gesture, and calls subscribe last. The presenter answers through showRankData, setRefreshing and
 * showError, and both refresh paths call loadRankData(true). Tapping a row logs an analytics event
 * by the row's id and opens the row's rank URL with the presenter's nodePartyId added as a query
 * parameter. onDestroy calls unsubscribe to match the subscribe in initView.
 */
package com.ixvavio.app.biz.income;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.BaseRecyclerAdapter;
import com.ixvavio.app.data.bean.pojo.RankItemBean;
import com.ixvavio.app.di.provider.PresenterInjector;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.appserv.common.service.facade.model.BusiVisitDTO;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 收益榜单，业绩榜单Fragment
 */
public class RecordAndIncomeRankFragment extends BaseFragment implements IncomeRankContract.View2 {
    /**
     * The four view fields are filled by RecordAndIncomeRankFragment_ViewBinding and set back to
     * null by its unbind.
     */
    @BindView(R.id.rv_income_rank)
    RecyclerView rvIncomeRank;
    @BindView(R.id.rv_record_rank)
    RecyclerView rvRecordRank;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.earningdetail_network_error)
    RelativeLayout networkError;
    /**
     * Assigned through setPresenter while initView builds the presenter; the listeners, onDestroy
     * and the URL building all read it.
     */
    private IncomeRankContract.Presenter presenter;

    public static RecordAndIncomeRankFragment newInstance(){
        return new RecordAndIncomeRankFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income_rank;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the subscribe in initView, so the presenter stops calling back into this
        // fragment once it is destroyed.
        presenter.unsubscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the spinner when the page leaves the foreground, so it does not stay spinning on
        // return if a load was still running.
        setRefreshing(false);
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        // the presenter registers itself through setPresenter
        new RecordAndIncomeRankPresenter(this, PresenterInjector.provide(activity));

        initRecyclerView(rvIncomeRank);
        initRecyclerView(rvRecordRank);

        initSwipeRefresh();

        // Tapping the error panel runs the same reload as a pull-to-refresh gesture.
        networkError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadRankData(true);
            }
        });

        // Called after the lists, the refresh listener and the error-panel listener exist, so any
        // callback from the presenter finds them ready.
        presenter.subscribe();


    }


    private void initSwipeRefresh() {
        // The spinner cycles through three colours taken from resources.
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color), ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        presenter.loadRankData(true);
                    }
                }
        );

    }

    @Override
    public void showError(boolean show,String msg) {
        // The msg toast is shown whether the panel is being shown or hidden.
        networkError.setVisibility(show?View.VISIBLE:View.GONE);
        ToastUtils.show(XLApplication.getInstance(), msg);
    }

    @Override
    public void setRefreshing(final boolean refreshing) {
        if (swipeRefreshLayout == null) return;
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // Checked again because the posted task can run after unbind has set the field to
                // null.
                if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    private void initRecyclerView(RecyclerView recyclerView){
        // Turning off nested scrolling and turning on auto-measure lets each list take the height
        // of all its rows, so the two lists scroll with their parent and not on their own.
        ViewCompat.setNestedScrollingEnabled(recyclerView,false);
        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        ((LinearLayoutManager) layoutManager1).setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager1);
        // No divider is hidden, and showLastDivider also draws one below the last row. The colour
        // depends on position: 0 is white, the adapter's last position uses
        // list_divider_last_color, and all others use list_divider_color. For example, with an
        // item count of 4, position 0 is white, 1 and 2 use the normal colour and 3 uses the last
        // colour. With a count of 1, position 0 is white because that check runs first.
        HorizontalDividerItemDecoration build  = new HorizontalDividerItemDecoration.Builder(getActivity()).showLastDivider().visibilityProvider(new FlexibleDividerDecoration.VisibilityProvider() {
            @Override
            public boolean shouldHideDivider(int position, RecyclerView parent) {
                return false;
            }
        }).colorProvider(new FlexibleDividerDecoration.ColorProvider() {
            @Override
            public int dividerColor(int position, RecyclerView parent) {
                if (position == 0){
                    return  activity.getResources().getColor(R.color.white);
                }
                if (parent.getAdapter().getItemCount()-1 == position)
                    return activity.getResources().getColor(R.color.list_divider_last_color);

                return activity.getResources().getColor(R.color.list_divider_color);
            }
        }).sizeResId(R.dimen.space_1).build();

        recyclerView.addItemDecoration(build);
        // Keeps the list from taking focus.
        recyclerView.setFocusable(false);
    }




    /**
     * Handles a tap on an income row. Ids 1 to 3 match the ids given in showRankData and each logs
     * its own analytics event; any other id logs nothing. A row with an empty URL shows a "feature
     * under development" toast and does not navigate.
     */
    BaseRecyclerAdapter.OnItemClickListener2 incomeClickListener = new BaseRecyclerAdapter.OnItemClickListener2() {
        @Override
        public void onItemClick(BaseRecyclerAdapter recyclerAdapter, View view, int i) {
            RankItemBean rankItemBean = ((RankItemBean)recyclerAdapter.getItem(i));
            switch (rankItemBean.id){
                case 1:
                    AnalyticsUtils.onEvent(activity,getString(R.string.um_top_page_earnings_total_click_event));
                    break;
                case 2:
                    AnalyticsUtils.onEvent(activity,getString(R.string.um_top_page_earnings_bank_click_event));
                    break;
                case 3:
                    AnalyticsUtils.onEvent(activity,getString(R.string.um_top_page_earnings_ds_and_cz_click_event));
                    break;
            }

            if (TextUtils.isEmpty(rankItemBean.getRankUrl())){
                ToastUtils.show(activity,"功能正在开发中");
            }else {
                try {
                    String spitstr = "&";
                    String query = new URL(rankItemBean.getRankUrl()).getQuery();
                    if (StringUtils.isEmpty(query)){
                        spitstr = "?";
                    }
                    String spliterStr = rankItemBean.getRankUrl()+spitstr+"nodePartyId="+presenter.getNodePartyId();
                    Bundle bundle = new Bundle();
                    // The same joined URL goes into the bundle under "url" and is also passed to
                    // PageRouter.open.
                    bundle.putString("url",spliterStr);
                    PageRouter.open(activity,bundle,spliterStr);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }

        }
    };

    /**
     * Handles a tap on a performance row. It works like incomeClickListener, but ids 1 to 4 map to
     * the four performance analytics events.
     */
    BaseRecyclerAdapter.OnItemClickListener2 recordClickListener = new BaseRecyclerAdapter.OnItemClickListener2() {
        @Override
        public void onItemClick(BaseRecyclerAdapter recyclerAdapter, View view, int i) {
            RankItemBean rankItemBean = ((RankItemBean)recyclerAdapter.getItem(i));
            switch (rankItemBean.id){
                case 1:
                    AnalyticsUtils.onEvent(activity,getString(R.string.um_top_page_business_bank_click_event));
                    break;
                case 2:
                    AnalyticsUtils.onEvent(activity,getString(R.string.um_top_page_business_deposit_balance_click_event));
                    break;
                case 3:
                    AnalyticsUtils.onEvent(activity,getString(R.string.um_top_page_business_deposit_incremental_balance_click_event));
                    break;
                case 4:
                    AnalyticsUtils.onEvent(activity,getString(R.string.um_top_page_business_bank_card_click_event));
                    break;

            }
            if (TextUtils.isEmpty(rankItemBean.getRankUrl())){
                ToastUtils.show(activity,"功能正在开发中");
            }else {
                try {
                    String spitstr = "&";
                    String query = new URL(rankItemBean.getRankUrl()).getQuery();
                    if (StringUtils.isEmpty(query)){
                        spitstr = "?";
                    }
                    String spliterStr = rankItemBean.getRankUrl()+spitstr+"nodePartyId="+presenter.getNodePartyId();
                    Bundle bundle = new Bundle();
                    bundle.putString("url",spliterStr);
                    PageRouter.open(activity,bundle,spliterStr);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void setPresenter(IncomeRankContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showRankData(BusiVisitDTO rankDTO) {
        List<RankItemBean> list = new ArrayList<>();
        if (!TextUtils.isEmpty(rankDTO.getTotalProfitUrl()))
            list.add(new RankItemBean(1,"总收益榜单",rankDTO.getTotalProfitRank(),"",rankDTO.getTotalProfitUrl()));
        if (!TextUtils.isEmpty(rankDTO.getBankProfitTopUrl()))
            list.add(new RankItemBean(2,"银行收益榜单(省内)",rankDTO.getBankProfitTopRank(),"",rankDTO.getBankProfitTopUrl()));
        if (!TextUtils.isEmpty(rankDTO.getLifePayProfitUrl()))
            list.add(new RankItemBean(3,"电商&充值收益榜单",rankDTO.getLifePayProfitRank(),"",rankDTO.getLifePayProfitUrl()));
        IncomeRankAdapter incomeRankAdapter = new IncomeRankAdapter(getActivity(),list,incomeClickListener);
        rvIncomeRank.setAdapter(incomeRankAdapter);


        List<RankItemBean> recordList = new ArrayList<>();
        if (!TextUtils.isEmpty(rankDTO.getBankPerformanceUrl()))
            recordList.add(new RankItemBean(1,"银行业绩榜单",rankDTO.getBankPerformanceRank(),"银",rankDTO.getBankPerformanceUrl()));
        if (!TextUtils.isEmpty(rankDTO.getBankBalanceUrl()))
            recordList.add(new RankItemBean(2,"存款余额排名",rankDTO.getBankBalanceRank(),"银",rankDTO.getBankBalanceUrl()));
        if (!TextUtils.isEmpty(rankDTO.getBankIncrBalanceUrl()))
            recordList.add(new RankItemBean(3,"存款增量余额排名",rankDTO.getBankIncrBalanceRank(),"银",rankDTO.getBankIncrBalanceUrl()));
        if (!TextUtils.isEmpty(rankDTO.getBankCardNumUrl()))
            recordList.add(new RankItemBean(4,"银行卡排名",rankDTO.getBankCardNumRank(),"银",rankDTO.getBankCardNumUrl()));

        RecordRankAdapter recordRankAdapter = new RecordRankAdapter(getActivity(),recordList,recordClickListener);
        rvRecordRank.setAdapter(recordRankAdapter);
    }


    /**
     * Binds income rows. It uses a separate header layout and the shared item_income_rank_item row
     * layout, and routes taps to incomeClickListener.
     */
    private static class IncomeRankAdapter extends BaseRecyclerAdapter<RankItemBean> {

        public IncomeRankAdapter(Context context, List<RankItemBean> list, OnItemClickListener2 onItemClickListener2) {
            super(context, list, null, onItemClickListener2);
        }

        @Override
        public ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return new ViewHolder(this, getInflater().inflate(R.layout.item_income_rank_headerview,
                    parent, false), true, getOnItemClickListener());
        }

        @Override
        public ViewHolder onCreateItemViewHolder(ViewGroup parent) {
            return new ViewHolder(this, getInflater().inflate(R.layout.item_income_rank_item,
                    parent, false), false, getOnItemClickListener());
        }

        @Override
        public void onBindItemViewHolder(ViewHolder holder, final int i) {
            TextView tv_income_title = ButterKnife.findById(holder.itemView,R.id.tv_income_title);
            TextView tv_income_content = ButterKnife.findById(holder.itemView, R.id.tv_income_content);
            ImageView iv_income_icon = ButterKnife.findById(holder.itemView, R.id.iv_income_icon);

            tv_income_title.setText(getItem(i).getRankName());
            // An empty description hides the text view, so the row collapses to its title.
            if (TextUtils.isEmpty(getItem(i).getRankDescription())){
                tv_income_content.setVisibility(View.GONE);
            }else {
                tv_income_content.setVisibility(View.VISIBLE);
            }
            tv_income_content.setText(getItem(i).getRankDescription());

            // Icon by id: 1 is total, 2 is bank, 3 is shop.
            if (getItem(i).id == 1){
                iv_income_icon.setImageResource(R.drawable.icon_income_rank_total);
            }else if (getItem(i).id == 2){
                iv_income_icon.setImageResource(R.drawable.icon_income_rank_bank);
            }else if (getItem(i).id == 3){
                iv_income_icon.setImageResource(R.drawable.icon_income_rank_shop);
            }

        }

        /**
         * The header layout is inflated as it is and needs no data.
         */
        @Override
        public void onBindHeaderViewHolder(ViewHolder holder, int position) {

        }


    }

    /**
     * Binds performance rows. It uses its own header and the same row layout as the income list,
     * and adds a rank line formatted from the income_level string.
     */
    private static class RecordRankAdapter extends BaseRecyclerAdapter<RankItemBean> {

        public RecordRankAdapter(Context context, List list, OnItemClickListener2 onItemClickListener2) {
            super(context, list, null, onItemClickListener2);
        }

        @Override
        public ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return new ViewHolder(this, getInflater().inflate(R.layout.item_record_rank_headerview,
                    parent, false), true, getOnItemClickListener());
        }

        @Override
        public ViewHolder onCreateItemViewHolder(ViewGroup parent) {
            return new ViewHolder(this, getInflater().inflate(R.layout.item_income_rank_item,
                    parent, false), false, getOnItemClickListener());
        }

        @Override
        public void onBindItemViewHolder(ViewHolder holder, final int i) {
            TextView tv_income_title = ButterKnife.findById(holder.itemView,R.id.tv_income_title);
            TextView tv_income_content = ButterKnife.findById(holder.itemView, R.id.tv_income_content);
            TextView tv_income_level = ButterKnife.findById(holder.itemView, R.id.tv_income_level);
            ImageView iv_income_icon = ButterKnife.findById(holder.itemView, R.id.iv_income_icon);
            tv_income_title.setText(getItem(i).getRankName());
            tv_income_content.setText(getItem(i).getRankDescription());
            // String.format puts the item's rank level into the income_level resource text.
            tv_income_level.setText(String.format(getContext().getString(R.string.income_level), getItem(i).getRankLevel()));
            // Icon by id: 1 is record, 2 is balance, 3 is balance increment, 4 reuses the bank
            // icon.
            if (getItem(i).id == 1){
                iv_income_icon.setImageResource(R.drawable.icon_rank_record);
            }else if (getItem(i).id == 2){
                iv_income_icon.setImageResource(R.drawable.icon_rank_balance);
            }else if (getItem(i).id == 3){
                iv_income_icon.setImageResource(R.drawable.icon_balance_increment);
            }else if (getItem(i).id == 4){
                iv_income_icon.setImageResource(R.drawable.icon_income_rank_bank);
            }

            if (TextUtils.isEmpty(getItem(i).getRankDescription())){
                tv_income_content.setVisibility(View.GONE);
            }else {
                tv_income_content.setVisibility(View.VISIBLE);
            }

            tv_income_content.setText(getItem(i).getRankDescription());
        }

        /**
         * The header layout is inflated as it is and needs no data.
         */
        @Override
        public void onBindHeaderViewHolder(ViewHolder holder, int position) {

        }


    }


}
