package com.ixvavio.app.rx;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.gateway.common.service.facade.model.Response;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's stream transformers: work on the io scheduler and answers on the main thread, bound
 * to a screen's lifecycle where the caller gives one.
 */
public class RxTransformers {

    /** Subscribes on io, delivers on the main thread. */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** applySchedulers, and the stream ends when the screen (activity or fragment) goes away. */
    public static <T> ObservableTransformer<T, T> applySchedulers(LifecycleProvider<?> provider) {
        return upstream -> upstream.compose(RxTransformers.<T>applySchedulers())
                .compose(provider.<T>bindToLifecycle());
    }

    /** The stream ends when the screen goes away. */
    public static <T> ObservableTransformer<T, T> bindToLifecycle(LifecycleProvider<?> provider) {
        return upstream -> upstream.compose(provider.<T>bindToLifecycle());
    }

    /** applySchedulers for a gateway call whose Response carries a T. */
    public static <T> ObservableTransformer<Response<T>, Response<T>> ioToMain() {
        return upstream -> upstream.compose(RxTransformers.<Response<T>>applySchedulers());
    }

    /**
     * ioToMain that also turns a Response the server marked as failed into an error, so the
     * stream stops there.
     */
    public static <T> ObservableTransformer<Response<T>, Response<T>> handleResult() {
        return upstream -> upstream.flatMap(response -> response.isSuccess()
                ? Observable.just(response)
                : Observable.<Response<T>>error(new ApiException(response.getCode(),
                        response.getMessage() == null ? "请求失败" : response.getMessage())))
                .compose(RxTransformers.<T>ioToMain());
    }
}
