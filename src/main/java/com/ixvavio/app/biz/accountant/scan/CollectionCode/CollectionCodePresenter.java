package com.ixvavio.app.biz.accountant.scan.CollectionCode;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.vo.MerchantSubAmountVo;

import java.util.Arrays;

import io.reactivex.Observable;

/**
 * 收款码: the amounts of the order and its payment address, drawn as a QR code.
 */
public class CollectionCodePresenter implements CollectionCodeContract.Presenter {

    static final String QUERY_ORDER_AMOUNTS = "com.ixvavio.appserv.common.service.facade.app.AccountantMerchantService.queryOrderAmounts";

    private final CollectionCodeContract.View view;
    private final Context context;

    public CollectionCodePresenter(CollectionCodeContract.View view, Context context) {
        this.view = view;
        this.context = context;
        view.setPresenter(this);
    }

    @Override
    public void getOrderAmounts(String shopCode, String amount) {
        ApiClient.getInstance().<MerchantSubAmountVo>request(RequestBuilder.build(QUERY_ORDER_AMOUNTS, Arrays.asList(shopCode, amount)),
                MerchantSubAmountVo.class)
                .compose(RxTransformers.<MerchantSubAmountVo>ioToMain())
                .subscribe(new ResponseObserver<MerchantSubAmountVo>() {
                    @Override
                    public void onSuccess(MerchantSubAmountVo vo) {
                        view.showOrderAmounts(vo);
                        if (vo == null || vo.getUrl() == null || vo.getUrl().isEmpty()) {
                            view.showEmptyCode();
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                        view.showEmptyCode();
                    }
                });
    }

    @Override
    public void createQrCode(String url) {
        int size = (int) (240 * context.getResources().getDisplayMetrics().density);
        Observable.fromCallable(() -> QrCodeEncoder.encode(url, size))
                .compose(RxTransformers.<Bitmap>applySchedulers())
                .subscribe(view::showQrCode, e -> view.showEmptyCode());
    }
}
