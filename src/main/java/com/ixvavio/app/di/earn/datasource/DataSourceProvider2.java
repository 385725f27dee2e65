package com.ixvavio.app.di.earn.datasource;

import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.gateway.common.service.facade.model.Response;

import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.Observable;

/**
 * Data source of the earnings screens: one facade call through the app's network layer, answered
 * on the main thread.
 */
public class DataSourceProvider2 {

    public static DataSourceProvider2 provide() {
        return new DataSourceProvider2();
    }

    public <T> Observable<Response<T>> call(String facadeMethod, List<?> args, Type resultType) {
        return ApiClient.getInstance().<T>request(RequestBuilder.build(facadeMethod, args), resultType)
                .compose(RxTransformers.<T>ioToMain());
    }
}
