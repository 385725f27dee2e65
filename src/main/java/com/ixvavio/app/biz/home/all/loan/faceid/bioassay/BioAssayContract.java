package com.ixvavio.app.biz.home.all.loan.faceid.bioassay;

import com.ixvavio.app.data.loanbean.OCRIDCardRespDTO;
import android.os.Bundle;
/**
 * BioAssayFragment (the view) and its presenter BioAssayPresenter.
 */
public interface BioAssayContract {

    interface View2 {
        void onVerifyFail();

        void showAssayButton();

        void onVerifySuccess();

        String getStringRes(int resId);

        void showLoading(String msg);

        void showAuthButton();

        void dismiss();

        void setPresenter(BioAssayContract.Presenter presenter);

        void showMessage(String msg);
    }

    interface Presenter {
        void authorize(String uuid);

        void verify(Bundle extras, OCRIDCardRespDTO idCardInfo);

        void destroy();
    }
}
