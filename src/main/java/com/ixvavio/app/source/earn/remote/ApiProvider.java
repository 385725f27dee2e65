package com.ixvavio.app.source.earn.remote;

import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.gateway.common.service.facade.model.Response;

import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.Observable;

/**
 * Remote side of the earnings repository: one facade call through the app's network layer.
 */
public class ApiProvider {

    private static ApiProvider instance;

    public static synchronized ApiProvider getInstance() {
        if (instance == null) {
            instance = new ApiProvider();
        }
        return instance;
    }

    public <T> Observable<Response<T>> call(String facadeMethod, List<?> args, Type resultType) {
        return ApiClient.getInstance().request(RequestBuilder.build(facadeMethod, args), resultType);
    }
}
