package com.ixvavio.app.biz.home.all.loan;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.gateway.common.service.facade.model.Response;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

/**
 * The loan screens' server calls: one facade method of the app server
 * ("com.ixvavio.appserv.common.service.facade.app.&lt;Service&gt;.&lt;method&gt;") with its
 * arguments, its answer read as the given type and handed to the observer on the main thread.
 * When the view is a screen (an RxFragment or RxAppCompatActivity) the call ends with it.
 */
public final class LoanApi {

    public static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";

    private LoanApi() {
    }

    /** Receives a call's result. */
    public interface Success<T> {
        void accept(T result);
    }

    /** Receives a call's failure (a message for the user). */
    public interface Failure {
        void accept(ApiException e);
    }

    /** The type of a list of the given element type. */
    public static Type listOf(Class<?> element) {
        return TypeToken.getParameterized(List.class, element).getType();
    }

    /**
     * @param view          the screen the answer is for (bound to its lifecycle), or null
     * @param serviceMethod "&lt;Service&gt;.&lt;method&gt;" of the app facade
     * @param resultType    the type of the facade method's result
     */
    public static <T> void call(Object view, String serviceMethod, Type resultType, ResponseObserver<T> observer, Object... args) {
        Observable<Response<T>> call = ApiClient.getInstance()
                .request(RequestBuilder.build(FACADE + serviceMethod, Arrays.asList(args)), resultType);
        if (view instanceof LifecycleProvider) {
            call = call.compose(RxTransformers.<Response<T>>applySchedulers((LifecycleProvider<?>) view));
        } else {
            call = call.compose(RxTransformers.<T>ioToMain());
        }
        call.subscribe(observer);
    }

    /** call, with the answer handed to two lambdas. */
    public static <T> void call(Object view, String serviceMethod, Type resultType, Success<T> success, Failure failure, Object... args) {
        call(view, serviceMethod, resultType, new ResponseObserver<T>() {
            @Override
            public void onSuccess(T result) {
                success.accept(result);
            }

            @Override
            public void _onError(ApiException e) {
                failure.accept(e);
            }
        }, args);
    }
}
