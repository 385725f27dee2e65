package com.ixvavio.app.biz.income;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.di.earn.EarnComponent;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.appserv.common.service.facade.model.EarningDTO;

import java.util.Collections;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 收益 & 业绩排行: the user's node and the ranks of the user's businesses with their pages.
 */
public class RecordAndIncomeRankPresenter implements IncomeRankContract.Presenter {

    static final String SERVICE = "com.ixvavio.appserv.common.service.facade.app.EarningService.";
    static final String QUERY_PARTY_IDS = SERVICE + "queryPartyIds";
    static final String QUERY_EARNINGS = SERVICE + "queryEarnings";

    private final IncomeRankContract.View2 view;
    private final EarnComponent component;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Long nodePartyId = -1L;

    public RecordAndIncomeRankPresenter(IncomeRankContract.View2 view, EarnComponent component) {
        this.view = view;
        this.component = component;
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        component.<Map<String, Long>>call(QUERY_PARTY_IDS, Collections.emptyList(),
                new TypeToken<Map<String, Long>>() {
                }.getType())
                .subscribe(new ResponseObserver<Map<String, Long>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(Map<String, Long> ids) {
                        Long node = ids == null ? null : ids.get("nodePartyId");
                        nodePartyId = node == null ? -1L : node;
                        loadRankData(false);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showError(true, e.getMessage());
                    }
                });
    }

    @Override
    public void unsubscribe() {
        disposables.clear();
    }

    @Override
    public void loadRankData(boolean refresh) {
        view.setRefreshing(true);
        component.<EarningDTO>call(QUERY_EARNINGS, Collections.emptyList(), EarningDTO.class)
                .subscribe(new ResponseObserver<EarningDTO>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(EarningDTO earnings) {
                        view.setRefreshing(false);
                        if (earnings == null || earnings.getBusiVisisDto() == null) {
                            view.showError(true, "暂无排行数据");
                        } else {
                            view.showRankData(earnings.getBusiVisisDto());
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.setRefreshing(false);
                        view.showError(true, e.getMessage());
                    }
                });
    }

    @Override
    public Long getNodePartyId() {
        return nodePartyId;
    }
}
