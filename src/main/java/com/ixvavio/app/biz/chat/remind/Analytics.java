package com.ixvavio.app.biz.chat.remind;

import android.net.Uri;

import com.ixvavio.appserv.common.service.facade.model.vo.ArticleTipV2;

import java.util.List;

/**
 * 提醒 (named as its screen names it): the comment / like / follow / reply reminders, paged, with
 * a text or voice reply to a reminder.
 */
public interface Analytics {

    interface View {
        void setPresenter(Presenter presenter);

        /** The reminders loaded so far. */
        void showArticleTips(List<ArticleTipV2> articleTips);

        void showEmptyView();

        void startRefreshing();

        void stopRefreshing();

        void onLoadMoreComplete();

        void onLoadMoreEnd();

        void onLoadMoreFailed();

        /** The reply being written: its text, voice file and voice length in seconds. */
        String getReplyText();

        Uri getReplyUri();

        int getReplyInputType();

        /** The reminder replied to: its id, its post and the user who wrote it. */
        Long getReplyTipId();

        Long getTipArticleId();

        Long getReplyPartyId();
    }

    interface Presenter {
        /** refresh: from the first page; else the next page. */
        void loadTips(boolean refresh);

        /** Sends the reply the view holds; uuid tells its publish result apart. */
        void sendReply(String uuid);
    }
}
