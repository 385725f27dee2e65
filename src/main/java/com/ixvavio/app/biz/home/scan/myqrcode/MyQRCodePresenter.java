package com.ixvavio.app.biz.home.scan.myqrcode;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.vo.SysParaVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

import java.util.Collections;

/**
 * 我的二维码 presenter: the user's card, the image of the user's QR code and the share address,
 * each from the server.
 */
public class MyQRCodePresenter implements MyQRCodeContract.Presenter {

    static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    static final String QUERY_MY_QR_CODE = FACADE + "UserService.queryMyQrCode";
    static final String QUERY_USER_INFO = FACADE + "UserService.queryUserInfo";
    static final String QUERY_PARA = FACADE + "SystemParaService.queryPara";

    private final MyQRCodeContract.View2 view;

    public MyQRCodePresenter(MyQRCodeContract.View2 view) {
        this.view = view;
        if (view != null) {
            view.setPresenter(this);
        }
    }

    @Override
    public void start() {
        ApiClient.getInstance().<String>request(RequestBuilder.build(QUERY_MY_QR_CODE, Collections.emptyList()), String.class)
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String url) {
                        view.showQrCode(url);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showMessage(e.getMessage());
                    }
                });
    }

    @Override
    public void loadUserInfo() {
        ApiClient.getInstance().<UserVo>request(RequestBuilder.build(QUERY_USER_INFO, Collections.emptyList()), UserVo.class)
                .compose(RxTransformers.<UserVo>ioToMain())
                .subscribe(new ResponseObserver<UserVo>() {
                    @Override
                    public void onSuccess(UserVo user) {
                        if (user != null) {
                            view.showUserInfo(user);
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showMessage(e.getMessage());
                    }
                });
    }

    @Override
    public void loadShareUrl(String key) {
        ApiClient.getInstance().queryPara(RequestBuilder.build(QUERY_PARA, Collections.singletonList(key)))
                .compose(RxTransformers.<SysParaVo>ioToMain())
                .subscribe(new ResponseObserver<SysParaVo>() {
                    @Override
                    public void onSuccess(SysParaVo para) {
                        if (para != null) {
                            view.setShareUrl(para.getValue());
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                    }
                });
    }
}
