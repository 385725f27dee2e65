package com.ixvavio.app.biz.home.all.loan.xlloan;

import android.support.v7.app.AppCompatActivity;

import com.ixvavio.app.data.loanbean.LoanHrefDTO;
import java.util.List;

/**
 * XlLoanFragment (the view) and its presenter XlLoanPresenter.
 */
public interface PublishAffairsContract {

    interface PublishAffairsView {
        void setLoanHrefs(List<LoanHrefDTO> loanHrefs);

        void showLoading(String message);

        void hideLoading();

        void showToast(String message);

        void setPresenter(PublishAffairsContract.PublishAffairsPresenter presenter);
    }

    interface PublishAffairsPresenter {
        void requestLoanHrefs();

        void detach();

        void loadLoanHrefs(AppCompatActivity activity);
    }
}
