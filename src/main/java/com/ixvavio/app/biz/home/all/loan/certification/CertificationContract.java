package com.ixvavio.app.biz.home.all.loan.certification;

import com.ixvavio.app.data.loanbean.AuthorizationResultDTO;
import com.ixvavio.app.data.loanbean.ContactorsDTO;
import com.ixvavio.app.data.loanbean.UserApplyDTO;

import java.util.List;

/**
 * The application checklist (CertificationFragment) and its presenter (CertificationPresenter).
 */
public interface CertificationContract {

    interface View {
        void setPresenter(Presenter presenter);

        void showLoading(boolean show);

        void showToast(String msg);

        /** The identity check: identity "Y" once the ID card and the face check passed. */
        void showAuthorization(AuthorizationResultDTO authorization);

        /** The application of this product: invitation code, photos still to upload, info filled. */
        void showApplyInfo(UserApplyDTO apply);

        void onContactsUploaded();
    }

    interface Presenter {
        void loadData(String busiType);

        void uploadContacts(String busiType, List<ContactorsDTO> contacts);

        void detach();
    }
}
