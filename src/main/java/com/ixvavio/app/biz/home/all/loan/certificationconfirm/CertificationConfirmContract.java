package com.ixvavio.app.biz.home.all.loan.certificationconfirm;

import com.ixvavio.app.biz.home.all.MultiNodeItem;
import com.ixvavio.app.data.loanbean.UserApplyDTO;
import com.ixvavio.app.data.loanbean.UserFieldItemDTO;
import java.util.List;

/**
 * CertificationConfirmFragment (the view) and its presenter CertificationConfirmPresenterImpl.
 */
public interface CertificationConfirmContract {

    interface CertificationConfirmView {
        void setContentState(boolean showContent, boolean showError);

        void onConfirmed();

        void showMessage(String message);

        void dismiss();

        void showFieldList(List<MultiNodeItem<UserFieldItemDTO>> fieldList);

        void openHtmlPage(String url);

        void showLoading(boolean b);

        void showToast(String msg);

        void onApplyLoaded(UserApplyDTO userApply);

        void setPresenter(CertificationConfirmContract.CertificationConfirmPresenter presenter);
    }

    interface CertificationConfirmPresenter {
        void submitApply(String loanType, String applyType);

        void uploadFile(String code);

        void loadApply(String loanType);

        void destroy();

        void loadFieldList(String loanType);
    }
}
