package com.ixvavio.app.biz.home.all.loan.businessmanage.userreview;

import android.app.Activity;

import com.ixvavio.app.biz.home.all.loan.LoanApi;
import com.ixvavio.app.data.loanbean.CredibilityInfoDTO;

/**
 * The review questionnaire's presenter (UserReviewFragment): submits the answers; the server
 * says whether the confidence grading follows (next step) or the recommendation is complete.
 */
public class UserReviewPresenter implements UserReviewContract.Presenter {

    static final String SERVICE = "LoanManageService.";

    private Activity activity;
    private UserReviewContract.View2 view;

    public UserReviewPresenter(Activity activity, UserReviewContract.View2 view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void submitCredibilityInfo(CredibilityInfoDTO info) {
        LoanApi.call(view, SERVICE + "submitCredibilityInfo", Boolean.class,
                (Boolean gradingFollows) -> {
                    if (view == null) return;
                    view.hideLoading();
                    if (Boolean.TRUE.equals(gradingFollows)) {
                        view.onNextStep();
                    } else {
                        view.onSubmitSuccess();
                    }
                },
                e -> {
                    if (view == null) return;
                    view.hideLoading();
                    view.showError(e.getMessage());
                }, info);
    }

    @Override
    public void unsubscribe() {
        view = null;
        activity = null;
    }
}
