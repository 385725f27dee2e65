package com.ixvavio.app.biz.mine;

import com.ixvavio.app.biz.home.all.ApplyListItem;
import com.ixvavio.app.data.bean.db.UserEntity;
import com.ixvavio.appserv.common.service.facade.model.vo.AppVersionVo;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessVo;
import com.ixvavio.appserv.common.service.facade.model.vo.PersonalVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

import java.util.List;

/**
 * 我的 (MineFragment) and its presenter, under the name the screen gives the contract.
 */
public interface GroupPresenter {

    interface View {
        void setPresenter(Presenter presenter);

        void initMenu();

        /** The user kept on this device. */
        void setDbUser(UserEntity dbUser);

        void showUserInfo(UserVo userVo);

        void onUserLoaded(UserVo userVo);

        /** Coupons, certification and the coupon page. */
        void showPersonalInfo(PersonalVo vo);

        /** The business menu: a header item (type 1) before each group's entries (type 2). */
        void setMenuData(List<ApplyListItem<BusinessVo>> menuList);

        void onBusinessClick(BusinessVo businessVo);

        void onMessageCount(int count);

        void refreshTips();

        void refreshViews();

        void onLoadingChanged(boolean isLoading);

        void showAvatarPicker();

        /** The uploaded avatar's address. */
        void showHeadImg(String url);

        void onUploadFailed(String msg);

        void showUpdateDialog(AppVersionVo appVersionVo);

        void onLinkClick(String url);

        void openWebUrl(String url);

        void showToast(String text);
    }

    interface Presenter {
        void loadDbUser();

        void loadUserInfo();

        void loadUserData(long partyId);

        void loadPersonalInfo();

        void loadMenu();

        void loadMessageCount();

        /** The floating activity button's setting under this key. */
        void loadActivityButton(String key);

        /** Offers a newer version of the app when there is one. */
        void checkAppVersion();

        void uploadHeadImage(String path);

        /** Saves the user (with his new avatar). */
        void saveUser(UserVo userVo);
    }
}
