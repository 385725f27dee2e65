package com.ixvavio.app.biz.broadcaststation;

import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.util.List;

/**
 * 广播站: the broadcasts of one village group, page by page.
 */
public interface BroadcastStationContract {

    interface BroadcastStationContractView {
        void setPresenter(BroadcastStationContractPresenter presenter);

        void setupItemClickListener();

        /** The whole list shown so far (a refresh starts it again). */
        void setData(List<ArticleVo> articleList);

        void showLoadMoreFail();

        void showLoadMoreEnd();

        void showLoadMoreComplete();

        void showMessage(String msg);

        void hideRefreshing();
    }

    interface BroadcastStationContractPresenter {
        /** refresh: the first page again; else the next page. */
        void loadData(long groupId, boolean refresh);
    }
}
