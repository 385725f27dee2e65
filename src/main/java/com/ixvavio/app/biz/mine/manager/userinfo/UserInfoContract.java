package com.ixvavio.app.biz.mine.manager.userinfo;

import com.ixvavio.app.data.bean.db.UserEntity;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

/**
 * 个人资料 (UserInfoFragment) and its presenter: the user's own profile, edited field by field.
 */
public interface UserInfoContract {

    interface View {
        void setPresenter(Presenter presenter);

        void showUserInfo(UserVo userInfo);

        /** The user kept on this device. */
        void setDbEntity(UserEntity entity);

        /** The new avatar's address. */
        void setHeadImage(String headImg);

        void showAvatarPicker();

        /** The profile is saved: tells the other pages. */
        void postUpdateEvent();

        void showTitle(String title);

        void showError(String errorMsg);

        void showMessage(String message);
    }

    interface Presenter {
        void loadUserInfo();

        /** Loads the user kept on this device. */
        void loadAreas();

        void uploadAvatar(String path);

        /** Saves the whole profile. */
        void updateUser(UserVo user);
    }
}
