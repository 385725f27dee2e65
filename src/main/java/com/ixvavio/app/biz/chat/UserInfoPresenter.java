package com.ixvavio.app.biz.chat;

import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;
import com.ixvavio.gateway.common.service.facade.model.Response;

import io.reactivex.Observable;

/**
 * Another user's profile from the server, as the IM's user cache is filled with it
 * (RongYunUserInfoManager).
 */
public class UserInfoPresenter {

    private static UserInfoPresenter instance;

    public static synchronized UserInfoPresenter getInstance() {
        if (instance == null) {
            instance = new UserInfoPresenter();
        }
        return instance;
    }

    /** The profile of the user with this party id (the IM user id). */
    public Observable<Response<UserVo>> getUserInfo(String partyId) {
        return FacadeCall.call("UserService.queryUserInfo", UserVo.class, partyId);
    }
}
