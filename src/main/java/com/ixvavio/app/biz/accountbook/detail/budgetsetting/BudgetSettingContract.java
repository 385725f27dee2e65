package com.ixvavio.app.biz.accountbook.detail.budgetsetting;

/**
 * 预算设置 (BudgetSettingFragment) and its presenter (BudgetSettingPresenter).
 */
public interface BudgetSettingContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        /** The budget set for the period, two decimals. */
        void setMoney(String str);

        void onSaveSuccess();

        void showToast(String msg);
    }

    interface Presenter {
        /** The budget of the period between two days (yyyyMMdd). */
        void loadBudget(String startDate, String endDate);

        void saveBudget(String startDate, String endDate, String money);
    }
}
