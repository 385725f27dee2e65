package com.ixvavio.app.core;

import android.net.Uri;
import android.text.TextUtils;

import com.ixvavio.app.data.bean.db.UserEntity;
import com.ixvavio.app.data.bean.pojo.UserBean;
import com.ixvavio.app.repository.login.LoginDataProvider;
import com.ixvavio.app.repository.login.account.AccountProvider;
import com.ixvavio.app.repository.login.config.ClientConfig;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.LoginVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

import io.rong.imlib.model.UserInfo;

/**
 * The user of this run of the app: the user type the session has (visitor until a login says
 * otherwise), the current user as the screens show it, and the publish scope picked last (its
 * name and group ids) for the publish screen to start from.
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    private String userType = Constant.UserType.visitor.name();
    private LoginVo loginVo;
    private String scopeName;
    private Long[] scopeIds;

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** visitor, user or nodeManager (Constant.UserType names). */
    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setLoginVo(LoginVo loginVo) {
        this.loginVo = loginVo;
    }

    /**
     * The current user from the stored login, or null while nobody is stored. Without a nickname
     * the phone number is the name shown.
     */
    public UserBean getUser() {
        UserEntity entity = LoginDataProvider.getInstance(ClientConfig.getInstance(), AccountProvider.getInstance()).getUser();
        if (entity == null || entity.getPartyId() == 0) {
            return null;
        }
        UserBean bean = new UserBean();
        bean.setPartyId(String.valueOf(entity.getPartyId()));
        bean.setPhoneNum(entity.getPhone());
        bean.setShowName(TextUtils.isEmpty(entity.getShowName()) ? entity.getPhone() : entity.getShowName());
        bean.setHeadImg(entity.getHeadImg());
        return bean;
    }

    /** Name of the publish scope picked last, or null. */
    public String getScopeName() {
        return scopeName;
    }

    /** Group ids of the publish scope picked last (0 stands for public), or null. */
    public Long[] getScopeIds() {
        return scopeIds;
    }

    public void setGroupIds(Long[] groupIds) {
        this.scopeIds = groupIds;
    }

    public void setOrginName(String orginName) {
        this.scopeName = orginName;
    }

    /** The user as RongIM shows him in chats: party id, display name and avatar. */
    public UserInfo toRongUserInfo(UserVo userVo) {
        String name = !TextUtils.isEmpty(userVo.getShowName()) ? userVo.getShowName() : userVo.getNikerName();
        Uri portrait = TextUtils.isEmpty(userVo.getHeadImg()) ? null : Uri.parse(userVo.getHeadImg());
        return new UserInfo(String.valueOf(userVo.getPartyId()), name, portrait);
    }
}
