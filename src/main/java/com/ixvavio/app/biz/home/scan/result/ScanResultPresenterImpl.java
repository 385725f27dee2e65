package com.ixvavio.app.biz.home.scan.result;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;

import java.util.Collections;

/**
 * 扫一扫结果 presenter: joins the user to the scanned group on the server.
 */
public class ScanResultPresenterImpl implements ScanResultContract.ScanResultPresenter {

    static final String JOIN_GROUP = "com.ixvavio.appserv.common.service.facade.app.GroupService.joinGroup";

    private final ScanResultContract.ScanResultView view;

    public ScanResultPresenterImpl(ScanResultContract.ScanResultView view) {
        this.view = view;
        if (view != null) {
            view.setPresenter(this);
        }
    }

    @Override
    public void joinGroup(Long groupId) {
        ApiClient.getInstance().<Boolean>request(RequestBuilder.build(JOIN_GROUP, Collections.singletonList(groupId)), Boolean.class)
                .compose(RxTransformers.<Boolean>ioToMain())
                .subscribe(new ResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean joined) {
                        boolean ok = Boolean.TRUE.equals(joined);
                        if (!ok) {
                            view.showToast("加入群组失败");
                        }
                        view.onJoinResult(ok);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                        view.onJoinResult(false);
                    }
                });
    }
}
