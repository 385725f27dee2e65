package com.ixvavio.app.biz.accountant.scan.scanner;

import android.content.Context;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.vo.MerchantOrderVo;
import com.ixvavio.appserv.common.service.facade.model.vo.MerchantSubAmountVo;

import java.util.Arrays;

/**
 * 扫码收款: the amounts of the order, and the payment with the payer's pay code; an order the
 * server has not seen paid (status other than "02") is handed to the scan service.
 */
public class CapturePresenter implements Analytics.Presenter {

    static final String SERVICE = "com.ixvavio.appserv.common.service.facade.app.AccountantMerchantService.";
    static final String QUERY_ORDER_AMOUNTS = SERVICE + "queryOrderAmounts";
    static final String SCAN_PAY = SERVICE + "scanPay";
    /** Order status: paid. */
    static final String STATUS_PAID = "02";

    private final Analytics.View view;
    private final Context context;

    public CapturePresenter(Analytics.View view, Context context) {
        this.view = view;
        this.context = context;
        view.setPresenter(this);
    }

    @Override
    public void getOrderAmounts(String shopCode, String amount) {
        view.showWaiting();
        ApiClient.getInstance().<MerchantSubAmountVo>request(RequestBuilder.build(QUERY_ORDER_AMOUNTS, Arrays.asList(shopCode, amount)),
                MerchantSubAmountVo.class)
                .compose(RxTransformers.<MerchantSubAmountVo>ioToMain())
                .subscribe(new ResponseObserver<MerchantSubAmountVo>() {
                    @Override
                    public void onSuccess(MerchantSubAmountVo vo) {
                        view.hideLoading();
                        view.showOrderAmounts(vo);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.hideLoading();
                        if ("NETWORK".equals(e.getCode())) {
                            view.showNetTips();
                        } else {
                            view.showToast(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void scanPay(String payCode, String amount, String shopCode) {
        view.showWaiting();
        ApiClient.getInstance().<MerchantOrderVo>request(RequestBuilder.build(SCAN_PAY, Arrays.asList(payCode, amount, shopCode)),
                MerchantOrderVo.class)
                .compose(RxTransformers.<MerchantOrderVo>ioToMain())
                .subscribe(new ResponseObserver<MerchantOrderVo>() {
                    @Override
                    public void onSuccess(MerchantOrderVo order) {
                        if (order == null) {
                            view.hideLoading();
                            view.showToast("收款失败");
                            view.restartScan();
                        } else if (STATUS_PAID.equals(order.getOrderStatus())) {
                            view.hideLoading();
                            view.showPaySuccess(order.getOrderNo(), order.getOrderAmount());
                        } else {
                            view.bindScanService(order.getOrderNo());
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.hideLoading();
                        view.showToast(e.getMessage());
                        view.restartScan();
                    }
                });
    }
}
