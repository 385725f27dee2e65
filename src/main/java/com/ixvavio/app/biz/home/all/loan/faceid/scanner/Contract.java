package com.ixvavio.app.biz.home.all.loan.faceid.scanner;

/**
 * ScannerIDCardFragment (the view) and its presenter ScannerIDCardPresenter.
 */
public interface Contract {

    interface View2 {
        void onServiceAuthorized();

        void onServiceUnavailable();

        void dismiss();

        void setPresenter(Contract.Presenter presenter);

        void showLoading(String msg);

        String getResString(int res);

        void showToast(String msg);

        void handleOcrResult(String result);
    }

    interface Presenter {
        void authorize(String uuid);

        void recognize(byte[] frontImage, byte[] backImage);

        void detach();
    }
}
