package com.ixvavio.app.biz.bankbusiness;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.repository.ranking.RankingRepository;
import com.ixvavio.appserv.common.service.facade.model.vo.AgentDetailVo;
import com.ixvavio.appserv.common.service.facade.model.vo.BankAchieveVo;
import com.ixvavio.appserv.common.service.facade.model.vo.FinanceImportVo;
import com.ixvavio.appserv.common.service.facade.model.vo.NodeAchieveDetailVo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 银行业务: the user's node, its balances and card count, the latest financial record, the
 * dashboard's links and the trend of each figure.
 */
public class BankBusinessPresenter implements BankBusinessContract.Presenter {

    static final String QUERY_AGENT_DETAIL = RankingRepository.BANK_SERVICE + "queryAgentDetail";
    static final String QUERY_BANK_ACHIEVE = RankingRepository.BANK_SERVICE + "queryBankAchieve";
    static final String QUERY_FINANCE_IMPORT = RankingRepository.BANK_SERVICE + "queryFinanceImport";
    static final String QUERY_ACHIEVE_TREND = RankingRepository.BANK_SERVICE + "queryAchieveTrend";

    private final Context context;
    private final RankingRepository repository;
    private final BankBusinessContract.View2 view;

    public BankBusinessPresenter(Context context, RankingRepository repository, BankBusinessContract.View2 view) {
        this.context = context;
        this.repository = repository;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        long cached = repository.getCachedNodePartyId();
        if (cached != -1L) {
            view.setNodePartyId(cached);
        }
        repository.queryNodePartyId().subscribe(new ResponseObserver<Long>() {
            @Override
            public void onSuccess(Long nodePartyId) {
                view.setNodePartyId(nodePartyId == null ? -1L : nodePartyId);
                view.loadData();
            }

            @Override
            public void _onError(ApiException e) {
                view.showToast(e.getMessage());
                view.loadData();
            }
        });
    }

    @Override
    public void loadInitialData() {
        repository.<AgentDetailVo>call(QUERY_AGENT_DETAIL, Collections.emptyList(), AgentDetailVo.class)
                .subscribe(new ResponseObserver<AgentDetailVo>() {
                    @Override
                    public void onSuccess(AgentDetailVo agentDetail) {
                        view.setAgentDetail(agentDetail);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void loadNodeData(long nodePartyId) {
        repository.<BankAchieveVo>call(QUERY_BANK_ACHIEVE, Collections.singletonList(nodePartyId), BankAchieveVo.class)
                .subscribe(new ResponseObserver<BankAchieveVo>() {
                    @Override
                    public void onSuccess(BankAchieveVo achieve) {
                        view.showBankAchieve(achieve);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void refreshData() {
        repository.<List<FinanceImportVo>>call(QUERY_FINANCE_IMPORT, Collections.emptyList(),
                new TypeToken<List<FinanceImportVo>>() {
                }.getType())
                .subscribe(new ResponseObserver<List<FinanceImportVo>>() {
                    @Override
                    public void onSuccess(List<FinanceImportVo> records) {
                        view.showFinancialRecord(records);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.hideFinancialRecord();
                    }
                });
    }

    @Override
    public void loadAchieveTrend(int year, int month, String type) {
        repository.<List<NodeAchieveDetailVo>>call(QUERY_ACHIEVE_TREND, Arrays.asList(year, month, type),
                new TypeToken<List<NodeAchieveDetailVo>>() {
                }.getType())
                .subscribe(new ResponseObserver<List<NodeAchieveDetailVo>>() {
                    @Override
                    public void onSuccess(List<NodeAchieveDetailVo> trend) {
                        view.showChartData(trend);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                        view.showChartData(Collections.<NodeAchieveDetailVo>emptyList());
                    }
                });
    }
}
