package com.ixvavio.app.biz.home.scan.myqrcode;

import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

/**
 * 我的二维码 (MyQRCodeFragment) and its presenter.
 */
public interface MyQRCodeContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void showUserInfo(UserVo userInfo);

        /** Shows the QR code image at this address. */
        void showQrCode(String url);

        /** The address shared with the QR code (the app's download page). */
        void setShareUrl(String shareUrl);

        void showMessage(String msg);
    }

    interface Presenter {
        /** Loads the user's QR code image. */
        void start();

        void loadUserInfo();

        /** Loads the share address from the system parameter with this key. */
        void loadShareUrl(String key);
    }
}
