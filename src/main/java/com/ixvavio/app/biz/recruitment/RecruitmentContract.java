package com.ixvavio.app.biz.recruitment;

import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

import java.util.List;

/**
 * 招聘 posts: the list of an area (RecruitmentFragment) and the user's own posts (MyPostFragment),
 * both served by RecruitmentPresenter. The two screens implement this one view under different
 * callbacks; a callback only the other screen answers is left to its default, which the presenter
 * never calls on this screen.
 */
public interface RecruitmentContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void showLoading();

        void hideLoading();

        void onLoadMoreComplete();

        void onLoadMoreEnd();

        void showToast(String msg);

        /** The posts of an area (RecruitmentFragment). */
        default void onListLoaded(List<ArticleVo> list) {
            throw new UnsupportedOperationException("onListLoaded");
        }

        /** The user's own posts, shown as the button to them (RecruitmentFragment). */
        default void toggleReleaseButton(List<ArticleVo> myArticles) {
            throw new UnsupportedOperationException("toggleReleaseButton");
        }

        default void setUserVo(UserVo userVo) {
            throw new UnsupportedOperationException("setUserVo");
        }

        default void hideRefresh() {
            throw new UnsupportedOperationException("hideRefresh");
        }

        default void onLoadMoreFailed() {
            throw new UnsupportedOperationException("onLoadMoreFailed");
        }

        default void showStateViews(boolean showNetworkErrorView, boolean showEmptyView, boolean showList, String msg) {
            throw new UnsupportedOperationException("showStateViews");
        }

        /** All the user's posts loaded so far (MyPostFragment). */
        default void showArticles(List<ArticleVo> mArticleVos) {
            throw new UnsupportedOperationException("showArticles");
        }

        default void showMyPosts(List<ArticleVo> posts) {
            throw new UnsupportedOperationException("showMyPosts");
        }

        default void showUser(UserVo userVo) {
            throw new UnsupportedOperationException("showUser");
        }

        default void stopRefreshing() {
            throw new UnsupportedOperationException("stopRefreshing");
        }

        default void onLoadMoreFail() {
            throw new UnsupportedOperationException("onLoadMoreFail");
        }

        default void updateEmptyState(boolean shouldShowErrorView, boolean shouldShowEmptyView, boolean shouldShowList, String tips) {
            throw new UnsupportedOperationException("updateEmptyState");
        }
    }

    interface Presenter {
        /**
         * The posts of one type in an area (the deepest level given counts); refresh loads the
         * first page again, else the next one.
         */
        void loadArticles(String publishType, Long groupId, String provinceName, String cityName, String countyName,
                          String townName, String villageName, boolean refresh);

        /** Whether the user has posts of this type (the button to them). */
        void queryMyArticles(String publishType, Long partyId, boolean refresh);

        /** The user's profile (name and phone a new post is signed with). */
        void queryPersonal();

        /** The user's own posts of this type; refresh loads the first page again. */
        void loadPosts(String publishType, Long partyId, boolean refresh);
    }
}
