package com.ixvavio.app.biz.login.findphone;

/**
 * 找回账号 (FindPhoneFragment) and its presenter: moves an account to a new phone number after
 * the user proves who he is (name, ID number, old number, a screenshot) and owns the new number.
 */
public interface FindPhoneContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void showScreenshot(String url);

        void showScreenshotLoadError();

        void showUploadError(String msg);

        void showIdCardError();

        void showNameError();

        void showSmsCodeError();

        void showPhoneError();

        /** false: the old and the new number are the same. */
        void showPhoneSameError(boolean same);

        void startCountdown();

        void focusSmsCode();

        void setSendButtonEnabled(boolean interval);

        void navigateToResult(boolean success, String msg);

        void showToast(String msg);
    }

    interface Presenter {
        /** Sends the SMS code to the new number. */
        void sendSmsCode(String newPhone);

        /** Uploads the compressed screenshot file. */
        void uploadScreenshot(String path);

        void submit(String name, String idCard, String oldPhone, String newPhone, String smsCode, String imageUrl);
    }
}
