package com.ixvavio.app.biz.home.all.loan.loanproduct;

import android.support.v7.app.AppCompatActivity;

import com.ixvavio.app.data.loanbean.UserApplyDTO;
import java.util.List;

/**
 * LoanProductFragment (the view) and its presenter Analytics.
 */
public interface Constants2 {

    interface LoanRealMessageView {
        void goPrattIntroduce();

        void goUserRecommend();

        void showSetPasswordDialog();

        void goWishesLoan();

        void goMyOrder();

        void goTimelyRain();

        void dismiss();

        void showCertificationDialog(String type, String message);

        void showApplyDialog(String message);

        void showPasswordDialog();

        void showLoanAlert(UserApplyDTO userApplyDTO);

        void showProductList(List<UserApplyDTO> list);

        void setPresenter(Constants2.LoanRealMessagePresenter presenter);

        void showSupplementDialog(final String tag, final String busiType);

        void showMessage(String message);

        void openHtmlPage(String url, String title);

        void showToast(String message);

        void openWebView(String url, long partyId, String mobilePhone);

        void showTipDialog(String busiType, String message, boolean isTipAgainNeeded);

        void setEmptyVisible(boolean isVisible);
    }

    interface LoanRealMessagePresenter {
        void applyBusiType(String busiType);

        void updateStatus(String flag, String busiType);

        void detach();

        void loadData(AppCompatActivity activity);

        void refresh(String busiType);

        void fetchUserRecommend();

        void forgetPassword();

        void submitPassword(String password, String pendingAction);

        void skipCertification();

        void onTipCancel();
    }
}
