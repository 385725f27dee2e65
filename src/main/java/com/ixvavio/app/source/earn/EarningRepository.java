package com.ixvavio.app.source.earn;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.source.earn.remote.ApiProvider;
import com.ixvavio.app.source.earn.schedulers.SchedulerProvider;
import com.ixvavio.appserv.common.service.facade.model.ProfitDetailDTO;
import com.ixvavio.gateway.common.service.facade.model.Response;

import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

/**
 * Earnings of the user's businesses (收益明细), from the server.
 */
public class EarningRepository {

    static final String QUERY_PROFIT_DETAILS = "com.ixvavio.appserv.common.service.facade.app.EarningService.queryProfitDetails";

    private static EarningRepository instance;

    private final ApiProvider api;
    private final SchedulerProvider schedulers;

    private EarningRepository(ApiProvider api, SchedulerProvider schedulers) {
        this.api = api;
        this.schedulers = schedulers;
    }

    public static synchronized EarningRepository getInstance(ApiProvider api, SchedulerProvider schedulers) {
        if (instance == null) {
            instance = new EarningRepository(api, schedulers);
        }
        return instance;
    }

    /**
     * One page of the monthly profit details of a kind (MonthAchieveType), newest month first.
     *
     * @param month yyyyMM, empty for all months
     */
    public Observable<Response<List<ProfitDetailDTO>>> queryProfitDetails(String month, String type, int page, int size) {
        return api.<List<ProfitDetailDTO>>call(QUERY_PROFIT_DETAILS, Arrays.asList(month, type, page, size),
                new TypeToken<List<ProfitDetailDTO>>() {
                }.getType())
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui());
    }
}
