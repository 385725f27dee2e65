package com.ixvavio.app.biz.mine.orginzation.announce.details;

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

import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeNoticeVo;

import java.util.Collections;

/** One notice of an organisation (the presenter's name is the one DetailFragment gives it). */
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
        ToastUtils.show(activity, msg);
    }

    static final String QUERY_NOTICE = FACADE + "OrganizeService.queryNotice";

    private final Contract.View2 view;
    private final Activity activity;

    public GroupPresenter(Contract.View2 view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    @Override
    public void loadNotice(String noticeId) {
        if (TextUtils.isEmpty(noticeId)) {
            return;
        }
        call(ApiClient.getInstance().queryNotice(RequestBuilder.build(QUERY_NOTICE, Collections.singletonList(Long.parseLong(noticeId)))),
                (OrganizeNoticeVo notice) -> {
                    view.hideLoading();
                    if (notice != null) {
                        view.showNotice(notice);
                    }
                });
    }
}
