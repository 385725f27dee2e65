package com.ixvavio.app.biz.chat.buy;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.biz.chat.FacadeCall;
import com.ixvavio.app.config.ApiConfig;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.MsgVo;

import java.util.ArrayList;
import java.util.List;

/**
 * E-shop messages presenter: pages through the user's e-shop notices (PAGE_SIZE a page) and opens
 * the shop's web page.
 */
public class BuyMessagePresenterImpl implements BuyMessageContract.BuyMessagePresenter {

    static final int PAGE_SIZE = 10;
    static final String ESHOP_PAGE = "/eshop/index.html";

    private final BuyMessageContract.BuyMessageView view;
    private final List<MsgVo> messages = new ArrayList<>();
    private int page = 1;
    private boolean loading;

    public BuyMessagePresenterImpl(BuyMessageContract.BuyMessageView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadData(final boolean refresh) {
        if (loading) {
            return;
        }
        loading = true;
        final int wanted = refresh ? 1 : page + 1;
        FacadeCall.<List<MsgVo>>callMethod("com.ixvavio.appserv.common.service.facade.MessageService.queryMsgList", new TypeToken<List<MsgVo>>() {
        }.getType(), Constant.BusinessType.ESHOP.name(), wanted, PAGE_SIZE).subscribe(new ResponseObserver<List<MsgVo>>() {
            @Override
            public void onSuccess(List<MsgVo> list) {
                loading = false;
                view.hideLoading();
                page = wanted;
                if (refresh) {
                    messages.clear();
                }
                if (list != null) {
                    messages.addAll(list);
                }
                if (messages.isEmpty()) {
                    view.showEmptyView();
                    return;
                }
                view.showMessages(new ArrayList<>(messages));
                if (list == null || list.size() < PAGE_SIZE) {
                    view.onLoadMoreEnd();
                } else {
                    view.onLoadMoreComplete();
                }
            }

            @Override
            public void _onError(ApiException e) {
                loading = false;
                view.hideLoading();
                view.showMsg(e.getMessage());
                if (refresh && messages.isEmpty()) {
                    view.showEmptyView();
                } else {
                    view.onLoadMoreFail();
                }
            }
        });
    }

    @Override
    public void openBuyPage() {
        view.openUrl(ApiConfig.baseUrl + ESHOP_PAGE);
    }
}
