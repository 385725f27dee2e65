package com.ixvavio.app.repository.ranking;

import com.ixvavio.app.repository.ranking.local.DataSourceProvider;
import com.ixvavio.app.repository.ranking.remote.ApiServiceProvider;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.gateway.common.service.facade.model.Response;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

/**
 * Data of the bank business dashboards and ranking lists: the server's answers (on the io
 * thread, delivered on the main thread) and the node the user manages, kept locally.
 */
public class RankingRepository {

    public static final String BANK_SERVICE = "com.ixvavio.appserv.common.service.facade.app.BankAchieveService.";
    /** The node (service station) of the user; -1 when the user manages none. */
    public static final String QUERY_NODE_PARTY_ID = BANK_SERVICE + "queryNodePartyId";

    private static RankingRepository instance;

    private final ApiServiceProvider remote;
    private final DataSourceProvider local;

    private RankingRepository(ApiServiceProvider remote, DataSourceProvider local) {
        this.remote = remote;
        this.local = local;
    }

    public static synchronized RankingRepository getInstance(ApiServiceProvider remote, DataSourceProvider local) {
        if (instance == null) {
            instance = new RankingRepository(remote, local);
        }
        return instance;
    }

    public <T> Observable<Response<T>> call(String facadeMethod, List<?> args, Type resultType) {
        return remote.<T>call(facadeMethod, args, resultType).compose(RxTransformers.<T>ioToMain());
    }

    /** The node last known, -1 when none. */
    public long getCachedNodePartyId() {
        return local.getNodePartyId();
    }

    /** Asks the server for the user's node and keeps it. */
    public Observable<Response<Long>> queryNodePartyId() {
        return this.<Long>call(QUERY_NODE_PARTY_ID, Collections.emptyList(), Long.class)
                .doOnNext(response -> {
                    if (response.isSuccess() && response.getResult() != null) {
                        local.saveNodePartyId(response.getResult());
                    }
                });
    }
}
