package com.ixvavio.app.biz.chat.buy;

import com.ixvavio.appserv.common.service.facade.model.vo.MsgVo;

import java.util.List;

/**
 * 小六买买 (e-shop) messages: the paged list of e-shop notices and the way into the shop.
 */
public interface BuyMessageContract {

    interface BuyMessageView {
        void setPresenter(BuyMessagePresenter presenter);

        /** The whole list loaded so far. */
        void showMessages(List<MsgVo> list);

        void showEmptyView();

        void openUrl(String url);

        void showLoading();

        void hideLoading();

        void onLoadMoreComplete();

        void onLoadMoreEnd();

        void onLoadMoreFail();

        void showMsg(String msg);
    }

    interface BuyMessagePresenter {
        /** refresh: from the first page; else the next page. */
        void loadData(boolean refresh);

        void openBuyPage();
    }
}
