package com.ixvavio.app.biz.home.all.loan.businessmanage.userreview;

import com.ixvavio.app.data.loanbean.CredibilityInfoDTO;
import com.ixvavio.app.data.loanbean.UserGroupFieldDTO;
import java.util.List;

/**
 * UserReviewFragment (the view) and its presenter UserReviewPresenter.
 */
public interface UserReviewContract {

    interface View2 {
        void setPresenter(UserReviewContract.Presenter presenter);

        void showReviewList(List<UserGroupFieldDTO> list);

        void showError(String error);

        void onSubmitSuccess();

        void onNextStep();

        void hideLoading();

        void showToast(String msg);
    }

    interface Presenter {
        void submitCredibilityInfo(CredibilityInfoDTO credibilityInfoDTO);

        void unsubscribe();
    }
}
