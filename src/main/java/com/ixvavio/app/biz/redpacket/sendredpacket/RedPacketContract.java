package com.ixvavio.app.biz.redpacket.sendredpacket;

import java.math.BigDecimal;

/**
 * 发红包: an amount (at most 200 yuan) and a greeting, paid from the user's balance with the
 * six-digit transaction password.
 */
public interface RedPacketContract {

    interface RedPacketView {
        void setPresenter(RedPacketPresenter presenter);

        void initView();

        void addTextWatchers();

        /** Starts a send: checks the password is set, then the balance. */
        void sendRedPacket();

        void checkPassword();

        void onCheckPasswordResult(boolean hasTransPassword);

        void checkBalance(BigDecimal balance);

        void showPasswordDialog(BigDecimal balance, String inputAmount);

        void openPasswordSetting(String strPhone);

        void openPasswordPage(long partyId, String phone, boolean hasPassword);

        void showForgetPasswordDialog(String message);

        void showRetryPasswordDialog(String message);

        void onSendSuccess(long envelopesId);

        void onSendError(String errorMessage);
    }

    interface RedPacketPresenter {
        void queryPasswordStatus(long partyId);

        void queryBalance(long partyId);

        void sendRedPacket(String message, String password, String amount, long partyId, long targetId);
    }
}
