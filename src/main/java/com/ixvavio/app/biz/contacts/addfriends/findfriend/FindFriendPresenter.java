package com.ixvavio.app.biz.contacts.addfriends.findfriend;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.biz.chat.FacadeCall;
import com.ixvavio.app.biz.chat.PagedList;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.appserv.common.service.facade.model.vo.AppUserRelationVo;
import com.ixvavio.gateway.common.service.facade.model.Response;

import java.util.List;

import io.reactivex.Observable;

/**
 * 找朋友 presenter: the invite link, the recommended users, a paged search by name and hometown
 * area code, and following / unfollowing a user (UserRelationService.follow with true / false,
 * answered with the relation now).
 */
public class FindFriendPresenter implements FindFriendContract.Presenter {

    private final FindFriendContract.View2 view;
    private String keyword;
    private String areaCode;
    private final PagedList<AppUserRelationVo> results = new PagedList<AppUserRelationVo>() {
        @Override
        protected Observable<Response<List<AppUserRelationVo>>> request(int page, int pageSize) {
            return FacadeCall.call("UserRelationService.searchUsers", new TypeToken<List<AppUserRelationVo>>() {
            }.getType(), keyword, areaCode, page, pageSize);
        }

        @Override
        protected void onLoaded(List<AppUserRelationVo> all, boolean refresh, boolean end) {
            view.showFriends(all);
            if (end) {
                view.showLoadMoreEnd();
            } else {
                view.showLoadMoreComplete();
            }
        }

        @Override
        protected void onEmpty() {
            view.showEmptyView();
        }

        @Override
        protected void onFailed(ApiException e, boolean refresh) {
            view.showToast(e.getMessage());
            if (!refresh) {
                view.showLoadMoreFail();
            }
        }
    };

    public FindFriendPresenter(FindFriendContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadShareUrl() {
        FacadeCall.<String>call("UserRelationService.queryInviteUrl", String.class)
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String url) {
                        if (!TextUtils.isEmpty(url)) {
                            view.setShareUrl(url);
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        // The screen keeps its default link.
                    }
                });
    }

    @Override
    public void loadRecommendFriends() {
        FacadeCall.<List<AppUserRelationVo>>call("UserRelationService.queryRecommendUsers", new TypeToken<List<AppUserRelationVo>>() {
        }.getType()).subscribe(new ResponseObserver<List<AppUserRelationVo>>() {
            @Override
            public void onSuccess(List<AppUserRelationVo> users) {
                view.showRecommendations(users);
            }

            @Override
            public void _onError(ApiException e) {
                view.showToast(e.getMessage());
            }
        });
    }

    @Override
    public void searchFriends(String keyword, String areaCode, boolean more) {
        if (!more) {
            this.keyword = keyword;
            this.areaCode = areaCode;
        }
        results.load(!more);
    }

    @Override
    public void follow(final AppUserRelationVo vo) {
        FacadeCall.<String>call("UserRelationService.follow", String.class, vo.getPartyId(), true)
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String status) {
                        // The server answers the relation now: FOLLOW, or BOTH when followed back.
                        view.updateFollowStatus(vo, TextUtils.isEmpty(status) ? "FOLLOW" : status);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void unfollow(final AppUserRelationVo vo) {
        FacadeCall.<String>call("UserRelationService.follow", String.class, vo.getPartyId(), false)
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String status) {
                        view.markUnfollowed(vo);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }
}
