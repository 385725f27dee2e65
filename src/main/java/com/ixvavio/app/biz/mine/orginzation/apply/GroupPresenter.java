package com.ixvavio.app.biz.mine.orginzation.apply;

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

import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeApplyVo;

import java.util.Collections;
import java.util.List;

/** The applications to join an organisation: approving or deleting them (the presenter's name is the one the screen gives it). */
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
        view.showError(msg);
    }

    static final String QUERY_APPLIES = FACADE + "OrganizeService.queryApplies";
    static final String APPROVE_APPLY = FACADE + "OrganizeService.approveApply";
    static final String DELETE_APPLY = FACADE + "OrganizeService.deleteApply";

    private final Activity activity;
    private final Contract.View2 view;

    public GroupPresenter(Activity activity, Contract.View2 view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadApplies(String orginId) {
        if (TextUtils.isEmpty(orginId)) {
            return;
        }
        view.showLoading();
        call(ApiClient.getInstance().queryApplies(RequestBuilder.build(QUERY_APPLIES, Collections.singletonList(Long.parseLong(orginId)))),
                (List<OrganizeApplyVo> list) -> view.showApplyList(list));
    }

    @Override
    public void approve(String applyId, String orginId) {
        call(post(APPROVE_APPLY, Long.parseLong(orginId), Long.parseLong(applyId)), result -> loadApplies(orginId));
    }

    @Override
    public void deleteApply(String orginId, String applyId) {
        call(post(DELETE_APPLY, Long.parseLong(orginId), Long.parseLong(applyId)), result -> loadApplies(orginId));
    }
}
