package com.ixvavio.app.biz.mine.about.suggest;

/**
 * 意见反馈 (SuggestFragment) and its presenter.
 */
public interface SuggestContract {

    interface View {
        void setPresenter(Presenter presenter);

        String getSuggestion();

        void clearSuggestion();

        /** Tells the result and closes the page. */
        void showMsg(String msg);
    }

    interface Presenter {
        /** Sends the suggestion (at most 150 characters). */
        void submitSuggestion(String suggestion);
    }
}
