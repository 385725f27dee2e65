package com.ixvavio.app.biz.home.all.loan.businessmanage.userrecommend.details;

/**
 * RecommendDetailsFragment (the view) and its presenter RecommendDetailsPresenter.
 */
public interface RecommendDetailsContract {

    interface View {
        void setPresenter(RecommendDetailsContract.Presenter presenter);

        void showLoading(String msg);

        void hideLoading();

        void showMsg(String s);

        void openUserReview(String type);

        void finishView();
    }

    interface Presenter {
        void recommendCustomer(String custNo);

        void submitRecommendResult(String applyNo, String status);

        void detach();
    }
}
