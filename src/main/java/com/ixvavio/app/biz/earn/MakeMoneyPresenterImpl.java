package com.ixvavio.app.biz.earn;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.di.earn.EarnComponent;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.appserv.common.service.facade.model.BusinessDTO;
import com.ixvavio.appserv.common.service.facade.model.EarningDTO;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 赚钱: the user's node and organisation, the businesses opened and this month's profits.
 */
public class MakeMoneyPresenterImpl implements MakeMoneyContract.MakeMoneyPresenter {

    static final String SERVICE = "com.ixvavio.appserv.common.service.facade.app.EarningService.";
    static final String QUERY_PARTY_IDS = SERVICE + "queryPartyIds";
    static final String QUERY_BUSINESS_LIST = SERVICE + "queryBusinessList";
    static final String QUERY_EARNINGS = SERVICE + "queryEarnings";

    private final MakeMoneyContract.MakeMoneyView view;
    private final EarnComponent component;

    public MakeMoneyPresenterImpl(MakeMoneyContract.MakeMoneyView view, EarnComponent component) {
        this.view = view;
        this.component = component;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        component.<Map<String, Long>>call(QUERY_PARTY_IDS, Collections.emptyList(),
                new TypeToken<Map<String, Long>>() {
                }.getType())
                .subscribe(new ResponseObserver<Map<String, Long>>() {
                    @Override
                    public void onSuccess(Map<String, Long> ids) {
                        view.setNodePartyId(idOf(ids, "nodePartyId"));
                        view.setOrgPartyId(idOf(ids, "orgPartyId"));
                    }

                    @Override
                    public void _onError(ApiException e) {
                    }
                });
    }

    static Long idOf(Map<String, Long> ids, String key) {
        Long id = ids == null ? null : ids.get(key);
        return id == null ? -1L : id;
    }

    @Override
    public void loadOpenState() {
        component.<List<BusinessDTO>>call(QUERY_BUSINESS_LIST, Collections.emptyList(),
                new TypeToken<List<BusinessDTO>>() {
                }.getType())
                .subscribe(new ResponseObserver<List<BusinessDTO>>() {
                    @Override
                    public void onSuccess(List<BusinessDTO> businesses) {
                        view.handleBusinessList(businesses);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showError(e.getMessage());
                    }
                });
    }

    @Override
    public void loadEarnings() {
        view.setRefreshing(true);
        component.<EarningDTO>call(QUERY_EARNINGS, Collections.emptyList(), EarningDTO.class)
                .subscribe(new ResponseObserver<EarningDTO>() {
                    @Override
                    public void onSuccess(EarningDTO earnings) {
                        view.showEarnings(earnings);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showError(e.getMessage());
                    }
                });
    }
}
