package com.ixvavio.app.biz.accountbook.charge.wallet.create;

/**
 * 新建账户 (CreateAccountFragment) and its presenter (CreateAccountPresenter).
 */
public interface AccountContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        /** The starting balance as it is saved (two decimals). */
        void showBalance(String initialAmount);

        void showMessage(String message);

        void closePage();
    }

    interface Presenter {
        /** Creates an account with its starting balance and whether it counts in the wallet total. */
        void saveAccount(String name, String balance, boolean statis);
    }
}
