package com.ixvavio.app.biz.mine.orginzation.announce.publish;

import android.app.Activity;
import android.text.TextUtils;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.gateway.common.service.facade.model.Response;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;


/** Publishes a notice in an organisation (the presenter's name is the one the screen gives it). */
public class GroupPresenter implements Contract.Presenter {

    static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";

    /** Runs the call; the answer reaches answer on the main thread, an error the view. */
    private <T> void call(Observable<Response<T>> request, Consumer<T> answer) {
        request.compose(RxTransformers.<T>ioToMain()).subscribe(new ResponseObserver<T>() {
            @Override
            public void onSuccess(T result) {
                try {
                    answer.accept(result);
                } catch (Exception e) {
                    fail(e.getMessage());
                }
            }

            @Override
            public void _onError(ApiException e) {
                fail(e.getMessage());
            }
        });
    }

    private Observable<Response<String>> post(String method, Object... args) {
        return ApiClient.getInstance().post(RequestBuilder.build(method, java.util.Arrays.asList(args)));
    }

    private void fail(String msg) {
        view.hideLoading();
        view.showToast(msg);
    }

    static final String PUBLISH_NOTICE = FACADE + "OrganizeService.publishNotice";

    private final Contract.View2 view;
    private final Activity activity;

    public GroupPresenter(Contract.View2 view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    @Override
    public void publish(String title, String content, String orginId) {
        if (TextUtils.isEmpty(title == null ? null : title.trim())) {
            view.showToast("请输入公告标题");
            return;
        }
        if (TextUtils.isEmpty(content == null ? null : content.trim())) {
            view.showToast("请输入公告内容");
            return;
        }
        call(post(PUBLISH_NOTICE, Long.parseLong(orginId), title.trim(), content.trim()), result -> {
            view.hideLoading();
            view.onPublishSuccess(true);
        });
    }
}
