package com.ixvavio.app.biz.mine.goods.payjump;

import android.app.Activity;
import android.content.Intent;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.wxapi.WXPayEntryActivity;

import java.util.Arrays;

/**
 * Pays for goods by WeChat: the server makes the pay order, WeChat pays it (its answer comes to
 * WXPayEntryActivity), and back on the page the order's state on the server tells whether it is
 * paid (the presenter's name is the one PayJumpActivity gives it).
 */
public class GroupPresenter implements Contract.Presenter {

    static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    static final String CREATE_PAY_ORDER = FACADE + "GoodsService.createPayOrder";
    static final String QUERY_PAY_STATUS = FACADE + "GoodsService.queryPayStatus";
    static final String PAY_TYPE_WECHAT = "WXPAY";

    private final Contract.View2 view;
    private final Activity activity;
    /** The goods whose payment was started, null while none is. */
    private String payingGoodsNumber;

    public GroupPresenter(Contract.View2 view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        if (payingGoodsNumber == null) {
            return;
        }
        String goodsNumber = payingGoodsNumber;
        payingGoodsNumber = null;
        ApiClient.getInstance().post(RequestBuilder.build(QUERY_PAY_STATUS, Arrays.asList(goodsNumber)))
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String paid) {
                        if (Boolean.parseBoolean(paid)) {
                            view.showToast("支付成功");
                            view.close();
                        } else {
                            view.showToast("支付未完成");
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void pay(String goodsNumber, String goodsUseType) {
        ApiClient.getInstance().post(RequestBuilder.build(CREATE_PAY_ORDER, Arrays.asList(goodsNumber, goodsUseType, PAY_TYPE_WECHAT)))
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String orderNo) {
                        payingGoodsNumber = goodsNumber;
                        activity.startActivity(new Intent(activity, WXPayEntryActivity.class).putExtra("orderNo", orderNo));
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }
}
