package com.ixvavio.app.biz.calculator;

/**
 * The calculator pages: the work is local, so the presenter has nothing to do for them.
 */
public interface CalculateContract {

    interface Presenter {
    }

    interface View2 {

        void setPresenter(Presenter presenter);

        /** Checks the three fields in order; the first bad one shows its message. */
        boolean validateInput();

        void clearInput();

        void fillDefaultValues();
    }
}
