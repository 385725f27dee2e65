package com.ixvavio.app.network;

import com.google.gson.JsonParseException;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.gateway.common.service.facade.model.Response;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observer of gateway answers: a successful Response hands its result to onSuccess; a Response
 * the server marked as failed, an HTTP error, a lost connection or an unreadable answer reaches
 * _onError as an ApiException with a message for the user.
 */
public abstract class ResponseObserver<T> implements Observer<Response<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Response<T> response) {
        if (response == null) {
            _onError(new ApiException("PARSE", "服务器无应答"));
        } else if (response.isSuccess()) {
            onSuccess(response.getResult());
        } else {
            String message = response.getMessage();
            _onError(new ApiException(response.getCode(), message == null || message.isEmpty() ? "请求失败" : message));
        }
    }

    @Override
    public void onError(Throwable e) {
        _onError(toApiException(e));
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T result);

    public abstract void _onError(ApiException e);

    static ApiException toApiException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            int status = ((HttpException) e).code();
            return new ApiException("HTTP_" + status, "服务器错误(" + status + ")", e);
        }
        if (e instanceof IOException) {
            return new ApiException("NETWORK", "网络连接失败，请检查网络", e);
        }
        if (e instanceof JsonParseException) {
            return new ApiException("PARSE", "数据解析错误", e);
        }
        return new ApiException("UNKNOWN", e.getMessage() == null ? "未知错误" : e.getMessage(), e);
    }
}
