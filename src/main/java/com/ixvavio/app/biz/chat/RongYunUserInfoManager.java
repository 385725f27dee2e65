/*
 * Feeds RongIM's group and user display caches from the app server. loadGroupInfo first checks
 * RongIM's local group cache and reuses an entry only when it is complete. Otherwise it queries
 * the server by group id and writes the result into RongIM's group cache. refreshUserInfo always
 * fetches the user through UserInfoPresenter, converts it with UserManager and writes it into
 * RongIM's user cache. One shared instance is created by init and handed out by getInstance, and
 * server failures leave both caches untouched.
 */
package com.ixvavio.app.biz.chat;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class RongYunUserInfoManager {

    /**
     * Holds this manager's subscriptions; loadGroupInfo clears it, disposing whatever it holds,
     * before each server query.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public RongYunUserInfoManager(Context context) {
    }

    /**
     * Shared instance; it is null until init runs, and each later init call replaces it.
     */
    private static RongYunUserInfoManager instance;

    public static void init(Context context) {
        LogUtils.log((Object) "SealUserInfoManager init");
        instance = new RongYunUserInfoManager(context);
    }

    /**
     *  初始化群組信息
     */
    public void loadGroupInfo(String groupId) {
        // A null or empty id is ignored, with no lookup and no request.
        if (TextUtils.isEmpty(groupId))
            return;
        //先從本地獲取
        if (RongUserInfoManager.getInstance() != null && RongIM.getInstance() != null) {
            Group groupCache = RongUserInfoManager.getInstance().getGroupInfo(groupId);
            // A cached group is reused only if it has both a non-empty name and a portrait URI;
            // for example, a group cached with a name but no portrait falls through to the server
            // query.
            if (groupCache != null && !TextUtils.isEmpty(groupCache.getName()) && groupCache.getPortraitUri() != null) {
                RongIM.getInstance().refreshGroupInfoCache(groupCache);
                return;
            }
        }
        // The server method takes a list of ids, so the single id is sent as a one-element list.
        List<String> ryGroupIds = new ArrayList<>();
        ryGroupIds.add(groupId);
        disposables.clear();
        // The request carries the remote GroupService method name plus the id list, and the
        // response arrives as one GroupVo.
        ApiClient.getInstance().queryGroupByRUId(RequestBuilder.build("com.ixvavio.appserv.common.service.facade.app.GroupService.queryGroupByRUId", ryGroupIds)).compose(RxTransformers.applySchedulers())
                .subscribe(new ResponseObserver<GroupVo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(GroupVo groupVo) {
                        // RongIM can be unavailable by the time the response arrives; the result
                        // is then dropped.
                        if (groupVo == null || RongIM.getInstance() == null) {
                            return;
                        }
                        LogUtils.log((Object) ("ChatAppContext getUserInfo from " + " cache " + groupId + " " + groupVo.getName() + " " + groupVo.getImageUrl()));
                        // The cache entry is keyed by the server's ryGroupId, not by the requested
                        // groupId, and an empty image URL becomes a null portrait rather than an
                        // empty Uri.
                        Group group = new Group(groupVo.getRyGroupId(),
                                groupVo.getName() , TextUtils.isEmpty(groupVo.getImageUrl()) ? null : Uri.parse(groupVo.getImageUrl()));
                        RongIM.getInstance().refreshGroupInfoCache(group);
                    }

                    @Override
                    public void _onError(ApiException exception) {
                    }

                });
    }

    /**
     * 刷新userinfo
     * 用于融云刷新userinfo
     *
     * @param userId
     */
    public void refreshUserInfo(final String userId) {
        // A null or empty id is ignored without a request.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        UserInfoPresenter.getInstance().getUserInfo(userId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ResponseObserver<UserVo>() {
                    @Override
                    public void onSuccess(UserVo userVo) {
                        if (userVo == null) {
                            return;
                        }
                        // UserManager maps the server user onto RongIM's UserInfo (id, name,
                        // portrait).
                        UserInfo resouce = UserManager.getInstance().toRongUserInfo(userVo);
                        LogUtils.log((Object) ("ChatAppContext getUserInfo from"
                                + " XL server " + userId
                                + " " + resouce.getName() + " " + resouce.getPortraitUri()));
                        // Replaces RongIM's cached entry for this user with the fresh server data.
                        RongIM.getInstance().refreshUserInfoCache(resouce);
                    }

                    @Override
                    public void _onError(ApiException exception) {
                    }
                });
    }

    /**
     * Returns null until init has been called.
     */
    public static RongYunUserInfoManager getInstance() {
        return instance;
    }
}
