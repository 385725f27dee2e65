package com.ixvavio.app.biz.home.all.loan.businessmanage.userconfidencelevel;

import com.ixvavio.app.data.loanbean.CredibilityInfoDTO;
import com.ixvavio.app.data.loanbean.UserGroupFieldDTO;
import java.util.ArrayList;
import java.util.List;

/**
 * UserConfidenceLevelFragment (the view) and its presenter UserConfidenceLevelPresenter.
 */
public interface UserConfidenceLevelContract {

    interface View2 {
        void handleNext();

        void showMessage(String message);

        void dismissLoading();

        void setPresenter(UserConfidenceLevelContract.Presenter presenter);

        void showData(List<UserGroupFieldDTO> data, boolean isFinish);

        void showToast(String message);

        void onFieldListReady(ArrayList<UserGroupFieldDTO> fieldList);
    }

    interface Presenter {
        void saveCredibilityInfo(CredibilityInfoDTO buildCredibilityInfo);

        void destroy();

        void setBusiType(String busiType);

        void loadUserFields(String busiType, String custNo);

        void loadPage(ArrayList<UserGroupFieldDTO> fieldList, int page);
    }
}
