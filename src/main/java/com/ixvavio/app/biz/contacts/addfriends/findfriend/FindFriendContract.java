package com.ixvavio.app.biz.contacts.addfriends.findfriend;

import com.ixvavio.appserv.common.service.facade.model.vo.AppUserRelationVo;

import java.util.List;

/**
 * 找朋友: recommended users, search by name and hometown, follow / unfollow, and the invite link.
 */
public interface FindFriendContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void showRecommendations(List<AppUserRelationVo> data);

        /** The search results loaded so far. */
        void showFriends(List<AppUserRelationVo> friends);

        void showEmptyView();

        void showLoadMoreEnd();

        void showLoadMoreFail();

        void showLoadMoreComplete();

        void setShareUrl(String url);

        /** status: the relation after following, "FOLLOW" or "BOTH". */
        void updateFollowStatus(AppUserRelationVo appUserRelationVo, String status);

        void markUnfollowed(AppUserRelationVo appUserRelationVo);

        void showToast(String info);
    }

    interface Presenter {
        void loadShareUrl();

        void loadRecommendFriends();

        /** more: the next page of the same search; else a new search. */
        void searchFriends(String keyword, String areaCode, boolean more);

        void follow(AppUserRelationVo vo);

        void unfollow(AppUserRelationVo vo);
    }
}
