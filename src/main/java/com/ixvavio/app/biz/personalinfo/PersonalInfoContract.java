package com.ixvavio.app.biz.personalinfo;

import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;

import java.util.List;

/**
 * 个人主页 (PersonalInfoFragment) and its presenter: a user's card, his posts, following him,
 * chatting with him and the more menu (block, report).
 */
public interface PersonalInfoContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void initViews();

        void bindListeners();

        void addHeadView();

        void showUser(UserVo user);

        void showUserInfo();

        void showErrorUserInfo();

        /** The user's posts so far (the whole list). */
        void showArticles(List<ArticleVo> articles);

        void setEmptyState(boolean empty);

        void onLoadMoreComplete();

        void onLoadMoreEnd();

        void onLoadMoreFailed();

        void hideRefreshing();

        /** Shows the more menu; blocked tells whether the user is on the black list. */
        void showMoreMenu(boolean blocked);

        /** FOLLOW or BOTH: the user is followed now. */
        void updateFollowButton(String followType);

        void setFollowButtonToFollow();

        void toggleCollect(ArticleVo articleVo);

        void togglePraise(ArticleVo articleVo);

        void share(WechatShareInfo shareInfo, ArticleVo articleVo);

        void onShareCountChanged(ArticleVo result);

        void stopVoice();

        /** A tap on a part of a post row (head, praise, collect, share...). */
        void onItemChildClick(android.view.View view, ArticleVo articleVo, int position);

        void showMessage(String msg);
    }

    interface Presenter {
        /** Loads the user. */
        void start();

        /** Loads the user's posts: the first page on refresh, else the next one. */
        void loadArticles(boolean refresh, long partyId);

        void followUser();

        void unfollowUser();

        void startChat();

        void openMoreMenu();

        /** The more menu's second item: put the user on the black list. */
        void onSecondMenuItemClick();

        /** The more menu's fourth item: take the user off the black list. */
        void onFourthMenuItemClick();

        void collectArticle(ArticleVo articleVo);

        void cancelCollect(ArticleVo articleVo);

        /** Praises the post, or takes the praise back. */
        void enterLive(ArticleVo articleVo);

        void prepareShare(ArticleVo articleVo);

        void recordShare(ArticleVo articleVo);
    }
}
