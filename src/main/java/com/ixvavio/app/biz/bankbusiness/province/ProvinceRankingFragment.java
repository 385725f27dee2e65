package com.ixvavio.app.biz.bankbusiness.province;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.bankbusiness.flowers.FlowersListActivity;
import com.ixvavio.app.biz.bankbusiness.reward.RewardListActivity;
import com.ixvavio.app.data.bean.pojo.BankBusinessRankingBean;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.repository.ranking.RankingRepository;
import com.ixvavio.app.repository.ranking.local.DataSourceProvider;
import com.ixvavio.app.repository.ranking.remote.ApiServiceProvider;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.view.BankBusinessScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.BindView;

/**
 * 本省排名: the user's own node (rank, balance, cards, rewards and flowers received) above the
 * ranking of the province's nodes. A node's reward or flower button gives it one (once a day,
 * mark "0"), or, once given, opens the list of what it received; the own counts open the user's
 * lists.
 */
public class ProvinceRankingFragment extends BaseFragment {

    static final String QUERY_MY_RANKING = RankingRepository.BANK_SERVICE + "queryMyRanking";
    static final String QUERY_PROVINCE_RANKING = RankingRepository.BANK_SERVICE + "queryProvinceRanking";
    static final String SEND_REWARD = RankingRepository.BANK_SERVICE + "sendReward";
    static final String SEND_FLOWER = RankingRepository.BANK_SERVICE + "sendFlower";

    @BindView(R.id.bankbuiness_myranking_number_id)
    TextView bankbuinessMyrankingNumberId;
    @BindView(R.id.bankbuiness_ranking_rl)
    RelativeLayout bankbuinessRankingRl;
    @BindView(R.id.bankbuiness_myranking_title_id)
    TextView bankbuinessMyrankingTitleId;
    @BindView(R.id.bankbuiness_myranking_dashang_iv)
    ImageView bankbuinessMyrankingDashangIv;
    @BindView(R.id.bankbuiness_myranking_dashang_number)
    TextView bankbuinessMyrankingDashangNumber;
    @BindView(R.id.bankbuiness_myranking_dashang_ll)
    LinearLayout bankbuinessMyrankingDashangLl;
    @BindView(R.id.bankbuiness_myranking_xianhua_iv)
    ImageView bankbuinessMyrankingXianhuaIv;
    @BindView(R.id.bankbuiness_myranking_xianhua_number)
    TextView bankbuinessMyrankingXianhuaNumber;
    @BindView(R.id.bankbuiness_myranking_xianhua_ll)
    LinearLayout bankbuinessMyrankingXianhuaLl;
    @BindView(R.id.bankbusiness_dashang_and_xianhua_ll)
    LinearLayout bankbusinessDashangAndXianhuaLl;
    @BindView(R.id.bankbuiness_myranking_opencard_tv)
    TextView bankbuinessMyrankingOpencardTv;
    @BindView(R.id.bankbuiness_myranking_opencard_number)
    TextView bankbuinessMyrankingOpencardNumber;
    @BindView(R.id.bankbuiness_myranking_opencard_ll)
    LinearLayout bankbuinessMyrankingOpencardLl;
    @BindView(R.id.bankbuiness_myranking_stationbalance_iv)
    TextView bankbuinessMyrankingStationbalanceIv;
    @BindView(R.id.bankbuiness_myranking_stationbalance_number)
    TextView bankbuinessMyrankingStationbalanceNumber;
    @BindView(R.id.bankbuiness_myranking_stationbalance_ll)
    LinearLayout bankbuinessMyrankingStationbalanceLl;
    @BindView(R.id.bankbuiness_ranking_rv)
    RecyclerView bankbuinessRankingRv;
    @BindView(R.id.bankbuiness_ranking_network_iv)
    ImageView bankbuinessRankingNetworkIv;
    @BindView(R.id.bankbuiness_ranking_network_error)
    RelativeLayout bankbuinessRankingNetworkError;
    @BindView(R.id.bankbuiness_ranking_empty_data)
    RelativeLayout bankbuinessRankingEmptyData;
    @BindView(R.id.scrollView)
    BankBusinessScrollView scrollView;
    @BindView(R.id.bankbusiness_swiperefresh_id)
    SwipeRefreshLayout bankbusinessSwiperefreshId;

    private RankingRepository repository;
    private ProvinceRankingAdapter adapter;
    private BankBusinessRankingBean myRanking;

    public static ProvinceRankingFragment newInstance() {
        return new ProvinceRankingFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_province_ranking;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        repository = RankingRepository.getInstance(ApiServiceProvider.getInstance(), DataSourceProvider.getInstance());
        adapter = new ProvinceRankingAdapter(activity, this, new ArrayList<>(),
                (bean, canReward, v) -> {
                    v.setEnabled(true);
                    v.setFocusable(true);
                    if (canReward) {
                        give(SEND_REWARD, bean, "打赏成功");
                    } else {
                        openRewards(bean.getNodePartyId(), bean.getNodeManagerPartyId());
                    }
                },
                (bean, canSend, v) -> {
                    v.setEnabled(true);
                    v.setFocusable(true);
                    if (canSend) {
                        give(SEND_FLOWER, bean, "送花成功");
                    } else {
                        openFlowers(bean.getNodePartyId(), bean.getNodeManagerPartyId());
                    }
                });
        adapter.setItemClickListener((v, bean) -> {
            if (bean != null && "yes".equals(bean.getIsLogin())) {
                openFlowers(bean.getNodePartyId(), bean.getNodeManagerPartyId());
            }
        });
        bankbuinessRankingRv.setLayoutManager(new LinearLayoutManager(activity));
        bankbuinessRankingRv.setNestedScrollingEnabled(false);
        bankbuinessRankingRv.setAdapter(adapter);
        bankbusinessSwiperefreshId.setOnRefreshListener(this::loadData);
        loadData();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bankbuiness_myranking_dashang_ll:
                if (myRanking != null) {
                    openRewards(myRanking.getNodePartyId(), myRanking.getNodeManagerPartyId());
                }
                break;
            case R.id.bankbuiness_myranking_xianhua_ll:
                if (myRanking != null) {
                    openFlowers(myRanking.getNodePartyId(), myRanking.getNodeManagerPartyId());
                }
                break;
            case R.id.bankbuiness_ranking_network_iv:
                loadData();
                break;
            default:
                break;
        }
    }

    private void loadData() {
        bankbusinessSwiperefreshId.setRefreshing(true);
        repository.<BankBusinessRankingBean>call(QUERY_MY_RANKING, Collections.emptyList(), BankBusinessRankingBean.class)
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver<BankBusinessRankingBean>() {
                    @Override
                    public void onSuccess(BankBusinessRankingBean mine) {
                        showMyRanking(mine);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        showMyRanking(null);
                    }
                });
        repository.<List<BankBusinessRankingBean>>call(QUERY_PROVINCE_RANKING, Collections.emptyList(),
                new TypeToken<List<BankBusinessRankingBean>>() {
                }.getType())
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver<List<BankBusinessRankingBean>>() {
                    @Override
                    public void onSuccess(List<BankBusinessRankingBean> ranking) {
                        bankbusinessSwiperefreshId.setRefreshing(false);
                        List<BankBusinessRankingBean> list = ranking == null ? new ArrayList<>() : new ArrayList<>(ranking);
                        adapter.setBeans(list);
                        adapter.notifyDataSetChanged();
                        bankbuinessRankingNetworkError.setVisibility(View.GONE);
                        bankbuinessRankingEmptyData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        bankbuinessRankingRv.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        bankbusinessSwiperefreshId.setRefreshing(false);
                        ToastUtils.show(activity, e.getMessage());
                        bankbuinessRankingNetworkError.setVisibility(View.VISIBLE);
                        bankbuinessRankingEmptyData.setVisibility(View.GONE);
                        bankbuinessRankingRv.setVisibility(View.GONE);
                    }
                });
    }

    private void showMyRanking(BankBusinessRankingBean mine) {
        myRanking = mine;
        if (mine == null) {
            bankbuinessRankingRl.setVisibility(View.GONE);
            return;
        }
        bankbuinessRankingRl.setVisibility(View.VISIBLE);
        bankbuinessMyrankingNumberId.setText(TextUtils.isEmpty(mine.getBalanceRank()) ? "-" : mine.getBalanceRank());
        bankbuinessMyrankingTitleId.setText(mine.getNodeName());
        bankbuinessMyrankingStationbalanceNumber.setText(mine.getBalance() + getString(R.string.earningdetail_yuan));
        bankbuinessMyrankingOpencardNumber.setText(mine.getCardCount() + getString(R.string.bankbusiness_myranking_zhang_tv));
        bankbuinessMyrankingDashangNumber.setText(mine.getRewords() + getString(R.string.bankbusiness_myranking_dashang_tv));
        bankbuinessMyrankingXianhuaNumber.setText(mine.getFlowers() + getString(R.string.bankbusiness_myranking_xianhua_tv));
    }

    /** Gives one reward or flower to the node and reloads the ranking. */
    private void give(String facadeMethod, BankBusinessRankingBean bean, String done) {
        if (bean == null) {
            return;
        }
        repository.<Boolean>call(facadeMethod, java.util.Arrays.asList(bean.getNodePartyId(), bean.getNodeManagerPartyId()), Boolean.class)
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean given) {
                        ToastUtils.show(activity, done);
                        loadData();
                    }

                    @Override
                    public void _onError(ApiException e) {
                        ToastUtils.show(activity, e.getMessage());
                    }
                });
    }

    private void openRewards(String nodePartyId, String nodeManagerPartyId) {
        Bundle bundle = new Bundle();
        bundle.putString(RewardListActivity.NODE_PARTY_ID_KEY, nodePartyId);
        bundle.putString(RewardListActivity.NODE_MANAGER_PARTY_ID_KEY, nodeManagerPartyId);
        startActivity(RewardListActivity.newIntent(activity, bundle));
    }

    private void openFlowers(String nodePartyId, String nodeManagerPartyId) {
        Bundle bundle = new Bundle();
        bundle.putString(FlowersListActivity.NODE_PARTY_ID_KEY, nodePartyId);
        bundle.putString(FlowersListActivity.NODE_MANAGER_PARTY_ID_KEY, nodeManagerPartyId);
        startActivity(FlowersListActivity.newIntent(activity, bundle));
    }
}
