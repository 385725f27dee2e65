package com.ixvavio.app.biz.accountant.scan;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.vo.MerchantInfoVo;

import java.util.Collections;

/**
 * 收银台: loads the merchant the user collects for.
 */
public class ScanPresenter implements Contract.Presenter {

    static final String QUERY_DEFAULT_MERCHANT = "com.ixvavio.appserv.common.service.facade.app.AccountantMerchantService.queryDefaultMerchant";

    private final Contract.View view;

    public ScanPresenter(Contract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void queryDefaultMerchant() {
        ApiClient.getInstance().<MerchantInfoVo>request(RequestBuilder.build(QUERY_DEFAULT_MERCHANT, Collections.emptyList()), MerchantInfoVo.class)
                .compose(RxTransformers.<MerchantInfoVo>ioToMain())
                .subscribe(new ResponseObserver<MerchantInfoVo>() {
                    @Override
                    public void onSuccess(MerchantInfoVo merchant) {
                        if (merchant == null) {
                            view.showMessage("未找到商户信息");
                        } else {
                            view.showMerchantInfo(merchant);
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showMessage(e.getMessage());
                    }
                });
    }
}
