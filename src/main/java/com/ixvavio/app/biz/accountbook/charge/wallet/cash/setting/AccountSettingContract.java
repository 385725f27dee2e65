package com.ixvavio.app.biz.accountbook.charge.wallet.cash.setting;

/**
 * 账户设置 (AccountSettingFragment) and its presenter (AccountSettingPresenter).
 */
public interface AccountSettingContract {

    interface View {
        void setPresenter(Presenter presenter);

        /** The balance as it is saved (two decimals). */
        void setBalance(String balance);

        void showMessage(String message);

        void closePage();
    }

    interface Presenter {
        /**
         * Saves the account's name, balance and whether it counts in the wallet total.
         */
        void saveAccount(String accountId, String name, String balance, boolean statis);
    }
}
