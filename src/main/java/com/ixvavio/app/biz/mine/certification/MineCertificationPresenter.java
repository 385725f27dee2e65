package com.ixvavio.app.biz.mine.certification;

import android.app.Activity;
import android.text.TextUtils;

import com.ixvavio.app.data.bean.pojo.MineCertificationEvent;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.vo.RealNameVo;

import java.util.Arrays;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

/** The user's real name and ID number, certified on the server. */
public class MineCertificationPresenter implements MineCertificationContract.Presenter {

    static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    static final String QUERY_REAL_NAME = FACADE + "UserService.queryRealName";
    static final String SUBMIT_REAL_NAME = FACADE + "UserService.submitRealName";
    /** 18 characters: 17 digits and a digit or X. */
    private static final String ID_NUMBER = "^\\d{17}[0-9Xx]$";

    private final Activity activity;
    private final MineCertificationContract.View2 view;

    public MineCertificationPresenter(Activity activity, MineCertificationContract.View2 view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadRealName() {
        ApiClient.getInstance().queryRealName(RequestBuilder.build(QUERY_REAL_NAME, Collections.emptyList()))
                .compose(RxTransformers.<RealNameVo>ioToMain())
                .subscribe(new ResponseObserver<RealNameVo>() {
                    @Override
                    public void onSuccess(RealNameVo vo) {
                        view.showRealName(vo);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void submitRealName(String name, String idNumber) {
        if (TextUtils.isEmpty(name == null ? null : name.trim())) {
            view.showToast("请输入真实姓名");
            view.setSubmitEnabled(true);
            return;
        }
        if (idNumber == null || !idNumber.trim().matches(ID_NUMBER)) {
            view.showToast("请输入正确的身份证号");
            view.setSubmitEnabled(true);
            return;
        }
        ApiClient.getInstance().post(RequestBuilder.build(SUBMIT_REAL_NAME, Arrays.asList(name.trim(), idNumber.trim().toUpperCase())))
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        view.showToast("认证成功");
                        EventBus.getDefault().post(new MineCertificationEvent());
                        view.closePage();
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.setSubmitEnabled(true);
                        view.showToast(e.getMessage());
                    }
                });
    }
}
