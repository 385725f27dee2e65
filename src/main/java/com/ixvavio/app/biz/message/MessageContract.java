package com.ixvavio.app.biz.message;

import com.ixvavio.appserv.common.service.facade.model.vo.MsgVo;

import java.util.List;

/**
 * 小六通知: the user's notice messages, paged, with deleting several at once.
 */
public interface MessageContract {

    interface LoanRealMessageView {
        void setPresenter(LoanRealMessagePresenter presenter);

        /** The messages loaded so far. */
        void showMessages(List<MsgVo> msgVos);

        void showState(boolean showNetworkError, boolean showEmpty, boolean showList);

        void exitEditMode();

        void startRefreshing();

        void stopRefreshing();

        void onLoadMoreComplete();

        void onLoadMoreEnd();

        void onLoadMoreFail();

        void showLoading(String msg);

        void dismiss();

        void showMsg(String msg);
    }

    interface LoanRealMessagePresenter {
        /** more: the next page; else from the first. */
        void loadData(boolean more);

        void deleteMessages(List<Long> ids);

        void release();
    }
}
