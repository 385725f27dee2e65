package com.ixvavio.app.biz.mine.orginzation.Join;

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

import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeVo;

import java.util.Collections;
import java.util.List;

/** Finds organisations by name and applies to join one. */
public class JoinOrginzationPresenter implements OrginzationContract.Presenter {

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
        view.showToast(msg);
    }

    static final String SEARCH_ORGANIZES = FACADE + "OrganizeService.searchOrganizes";
    static final String APPLY_JOIN = FACADE + "OrganizeService.applyJoin";

    private final OrginzationContract.View2 view;
    private final Activity activity;

    public JoinOrginzationPresenter(OrginzationContract.View2 view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    @Override
    public void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            view.showToast("请输入组织名称");
            return;
        }
        call(ApiClient.getInstance().queryOrganizes(RequestBuilder.build(SEARCH_ORGANIZES, Collections.singletonList(keyword))),
                (List<OrganizeVo> list) -> view.showOrganizes(list));
    }

    @Override
    public void join(Long id) {
        call(post(APPLY_JOIN, id), result -> {
            view.showToast("申请已提交，请等待管理员审核");
            view.refreshView();
        });
    }
}
