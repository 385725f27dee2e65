package com.ixvavio.app.biz.chat;

import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.gateway.common.service.facade.model.Response;

import java.lang.reflect.Type;
import java.util.Arrays;

import io.reactivex.Observable;

/**
 * One app facade call of the chat, contacts, message and red packet presenters:
 * "com.ixvavio.appserv.common.service.facade.app.&lt;Service&gt;.&lt;method&gt;" with its arguments in
 * order, answered as a Response of the given result type on the main thread.
 */
public final class FacadeCall {

    public static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";

    private FacadeCall() {
    }

    /**
     * @param serviceMethod "Service.method", e.g. "GroupService.queryGroupByRUId"
     * @param resultType    the facade method's result type
     * @param args          its arguments in order
     */
    public static <T> Observable<Response<T>> call(String serviceMethod, Type resultType, Object... args) {
        return callMethod(FACADE + serviceMethod, resultType, args);
    }

    /** A facade call by its full method name (a service outside "facade.app", as MessageService). */
    public static <T> Observable<Response<T>> callMethod(String method, Type resultType, Object... args) {
        return ApiClient.getInstance().<T>request(RequestBuilder.build(method, Arrays.asList(args)), resultType)
                .compose(RxTransformers.<T>ioToMain());
    }
}
