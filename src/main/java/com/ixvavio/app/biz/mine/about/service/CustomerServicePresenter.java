package com.ixvavio.app.biz.mine.about.service;

import android.app.Activity;
import android.text.TextUtils;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.vo.SysParaVo;

import java.util.Collections;

/** The customer-service hotline, a system parameter on the server. */
public class CustomerServicePresenter implements CustomerServiceContract.Presenter {

    static final String QUERY_PARA = "com.ixvavio.appserv.common.service.facade.app.SystemParaService.queryPara";
    static final String HOTLINE_KEY = "SERVICE_HOTLINE";

    private final CustomerServiceContract.View2 view;
    private final Activity activity;

    public CustomerServicePresenter(CustomerServiceContract.View2 view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    @Override
    public void onHotlineClick() {
        ApiClient.getInstance().queryPara(RequestBuilder.build(QUERY_PARA, Collections.singletonList(HOTLINE_KEY)))
                .compose(RxTransformers.<SysParaVo>ioToMain())
                .subscribe(new ResponseObserver<SysParaVo>() {
                    @Override
                    public void onSuccess(SysParaVo para) {
                        if (para == null || TextUtils.isEmpty(para.getValue())) {
                            view.showToast("暂无客服热线");
                        } else {
                            view.showHotline(para.getValue());
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }
}
