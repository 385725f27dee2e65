package com.ixvavio.app.biz.mine.updatainform;

import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

/**
 * The editors of UpdataInformActivity (nick name, introduction, sex, phone) and their presenter,
 * which rebinds the phone number: the old number is proved by an SMS code, then the new one.
 */
public interface UpdataInformContract {

    interface View {
        void setPresenter(Presenter presenter);

        /** Shows the value being edited. */
        void showCurrentValue();

        void showValue(String value);

        void setSaveEnabled(boolean enabled);

        /** The old number could not be proved. */
        void showEmpty();

        /** The code was sent: starts the resend countdown. */
        void showError();

        /** The code was sent: focuses the code field. */
        void hideError();

        /** The new number is bound. */
        void showProgress();

        /** The old number is proved: on to the new number. */
        void hideProgress();

        void onUserUpdated(UserVo u);

        void showMessage(String msg);
    }

    interface Presenter {
        void sendSmsCode(String phone);

        void verifyOldPhone(String phone, String code);

        void bindNewPhone(String oldPhone, String oldCode, String newPhone, String code);
    }
}
