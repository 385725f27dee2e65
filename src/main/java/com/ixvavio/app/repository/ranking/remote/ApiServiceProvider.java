package com.ixvavio.app.repository.ranking.remote;

import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.gateway.common.service.facade.model.Response;

import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.Observable;

/**
 * Remote side of the ranking repository (bank business, 众邦宝, ranking lists): one facade call
 * through the app's network layer.
 */
public class ApiServiceProvider {

    private static ApiServiceProvider instance;

    public static synchronized ApiServiceProvider getInstance() {
        if (instance == null) {
            instance = new ApiServiceProvider();
        }
        return instance;
    }

    public <T> Observable<Response<T>> call(String facadeMethod, List<?> args, Type resultType) {
        return ApiClient.getInstance().request(RequestBuilder.build(facadeMethod, args), resultType);
    }
}
