package com.ixvavio.app.biz.mine.goods.payjump;

/**
 * 支付 (PayJumpFragment) and its presenter: pays for goods by WeChat.
 */
public interface Contract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void setButtonStates(boolean cancelButton, boolean okButton, boolean resendButton);

        /** Paid: leaves the page. */
        void close();

        void showToast(String msg);
    }

    interface Presenter {
        /** Back on the page: checks the payment started last. */
        void start();

        void pay(String goodsNumber, String goodsUseType);
    }
}
