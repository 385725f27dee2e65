package com.ixvavio.app.biz.mine.qrcode;

/**
 * 下载二维码 (QRCodeFragment) and its presenter: the QR code of the app's download page.
 */
public interface QRCodeContract {

    interface View {
        void setPresenter(Presenter presenter);

        void showQrCode(String url);

        /** A system parameter's value, by its key. */
        void onConfigLoaded(String value, String key);

        /** The QR image is saved to this file: lets the gallery find it. */
        void scanSavedImage(String path);

        void showToast(String msg);
    }

    interface Presenter {
        /** Loads the address of the QR code image. */
        void loadQrCode();

        void loadConfig(String key);

        /** Saves the QR code image in the pictures folder. */
        void downloadQrImage(String url);
    }
}
