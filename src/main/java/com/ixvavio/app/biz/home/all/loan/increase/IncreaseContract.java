package com.ixvavio.app.biz.home.all.loan.increase;

import android.support.v7.app.AppCompatActivity;

import com.ixvavio.app.data.loanbean.AuthorizationResultDTO;

/**
 * IncreaseCreditFragment (the view) and its presenter IncreasePresenterImpl.
 */
public interface IncreaseContract {

    interface IncreaseView {
        void setPresenter(IncreaseContract.IncreasePresenter presenter);

        void showAuthorizationStatus(AuthorizationResultDTO authorizationResultDTO);

        void showLoading(String msg);

        void showToast(String msg);
    }

    interface IncreasePresenter {
        void submitApply();

        void queryStatus(AppCompatActivity activity);
    }
}
