package com.ixvavio.app.biz.mine.orginzation;

import android.app.Activity;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.gateway.common.service.facade.model.Response;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeVo;

import java.util.Collections;
import java.util.List;

/** The user's organisations on the server, and new ones he creates. */
public class MineOrginizationPresenter implements OrginizationContract.OrginizationPresenter {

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

    static final String QUERY_MY_ORGANIZES = FACADE + "OrganizeService.queryMyOrganizes";
    static final String CREATE_ORGANIZE = FACADE + "OrganizeService.createOrganize";

    private final OrginizationContract.OrginizationView view;
    private final Activity activity;

    public MineOrginizationPresenter(OrginizationContract.OrginizationView view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    @Override
    public void loadOrginizations() {
        call(ApiClient.getInstance().queryOrganizes(RequestBuilder.build(QUERY_MY_ORGANIZES, Collections.emptyList())),
                (List<OrganizeVo> list) -> view.showOrginizations(list));
    }

    @Override
    public void createOrginization(String name) {
        String trimmed = name == null ? "" : name.trim();
        if (trimmed.length() < 3 || trimmed.length() > 10) {
            view.showError("请填写3～10个字");
            return;
        }
        call(post(CREATE_ORGANIZE, trimmed), result -> view.retryLoad());
    }
}
