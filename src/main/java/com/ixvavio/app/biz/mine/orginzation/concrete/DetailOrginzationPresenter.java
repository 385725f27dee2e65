package com.ixvavio.app.biz.mine.orginzation.concrete;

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

import com.ixvavio.app.utils.PhoneUtils;
import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeVo;

import java.util.Collections;

/** One organisation: its members and notices, leaving it, adding and removing members. */
public class DetailOrginzationPresenter implements OrginzationContract.OrginzationPresenter {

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
        view.showMessage(msg);
    }

    static final String QUERY_ORGANIZE = FACADE + "OrganizeService.queryOrganize";
    static final String QUIT_ORGANIZE = FACADE + "OrganizeService.quitOrganize";
    static final String REMOVE_MEMBER = FACADE + "OrganizeService.removeMember";
    static final String ADD_MEMBER = FACADE + "OrganizeService.addMember";

    private final OrginzationContract.OrginzationView view;
    private final Activity activity;

    public DetailOrginzationPresenter(OrginzationContract.OrginzationView view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    @Override
    public void loadOrganize(String orginId) {
        if (TextUtils.isEmpty(orginId)) {
            return;
        }
        call(ApiClient.getInstance().queryOrganize(RequestBuilder.build(QUERY_ORGANIZE, Collections.singletonList(Long.parseLong(orginId)))),
                (OrganizeVo organize) -> {
                    if (organize != null) {
                        view.showOrganize(organize);
                    }
                });
    }

    @Override
    public void quitOrganize(String orginId) {
        call(post(QUIT_ORGANIZE, Long.parseLong(orginId)), result -> {
            view.showMessage("已退出组织");
            view.closeActivity();
        });
    }

    @Override
    public void removeMember(String orginId, String memberId) {
        call(post(REMOVE_MEMBER, Long.parseLong(orginId), Long.parseLong(memberId)), result -> {
            view.showMessage("已移除");
            loadOrganize(orginId);
        });
    }

    @Override
    public void addMember(String orginId, String userName, String userMobile) {
        if (TextUtils.isEmpty(userName)) {
            view.showMessage("请输入姓名");
            return;
        }
        if (!PhoneUtils.isMobile(userMobile)) {
            view.showMessage("请输入正确的手机号码");
            return;
        }
        call(post(ADD_MEMBER, Long.parseLong(orginId), userName, userMobile), result -> {
            view.showMessage("添加成功");
            loadOrganize(orginId);
        });
    }
}
