package com.ixvavio.app.biz.mine.goods;

import android.app.Activity;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.data.bean.pojo.MyGoodsBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The user's goods from the server, by sign status, and signing for delivered goods (the
 * presenter's name is the one MyGoodsFragment gives it).
 */
public class GroupPresenter implements Contract.Presenter {

    static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    static final String QUERY_MY_GOODS = FACADE + "GoodsService.queryMyGoods";
    static final String SIGN_GOODS = FACADE + "GoodsService.signGoods";
    static final int PAGE_SIZE = 20;

    private final Activity activity;
    private final Contract.View2 view;
    private final List<MyGoodsBean.ResultBean> goods = new ArrayList<>();
    private int pageNo = 1;

    public GroupPresenter(Activity activity, Contract.View2 view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadMyGoods(String signStatus, boolean loadMore) {
        int page = loadMore ? pageNo + 1 : 1;
        ApiClient.getInstance().queryMyGoods(RequestBuilder.build(QUERY_MY_GOODS, Arrays.asList(signStatus == null ? "" : signStatus, page, PAGE_SIZE)))
                .compose(RxTransformers.<List<MyGoodsBean.ResultBean>>ioToMain())
                .subscribe(new ResponseObserver<List<MyGoodsBean.ResultBean>>() {
                    @Override
                    public void onSuccess(List<MyGoodsBean.ResultBean> result) {
                        pageNo = page;
                        if (!loadMore) {
                            goods.clear();
                        }
                        if (result != null) {
                            goods.addAll(result);
                        }
                        view.updateState(false, goods.isEmpty(), goods.isEmpty());
                        view.showGoods(new ArrayList<>(goods), result != null && result.size() >= PAGE_SIZE);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        if (goods.isEmpty()) {
                            view.updateState(true, false, false);
                        }
                        view.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void signGoods(MyGoodsBean.ResultBean item) {
        ApiClient.getInstance().post(RequestBuilder.build(SIGN_GOODS, Arrays.asList(item.getGoodsNumber())))
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        view.showSignedDialog();
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }
}
