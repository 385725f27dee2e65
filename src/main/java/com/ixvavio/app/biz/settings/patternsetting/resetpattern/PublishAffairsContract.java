package com.ixvavio.app.biz.settings.patternsetting.resetpattern;

/**
 * 设置手势密码 (ResetPatternFragment) and its presenter, under the name the screen gives the
 * contract.
 */
public interface PublishAffairsContract {

    interface PublishAffairsView {
        void setPresenter(PublishAffairsPresenter presenter);

        /** The pattern is saved: remind the user to remember it. */
        void showRememberTip(boolean isSuccess);

        void showMessage(String msg);
    }

    interface PublishAffairsPresenter {
        /**
         * Saves the hash of the new pattern for the user.
         *
         * @param skip true when the pattern is set outside the login (no reminder to set one
         *             after the next login)
         */
        void savePattern(boolean skip, String patternHash);
    }
}
