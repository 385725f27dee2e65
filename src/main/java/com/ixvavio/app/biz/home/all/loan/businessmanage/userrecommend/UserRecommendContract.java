package com.ixvavio.app.biz.home.all.loan.businessmanage.userrecommend;

/**
 * UserRecommendFragment (the view) and its presenter UserRecommendPresenter.
 */
public interface UserRecommendContract {

    interface View2 {
        void setPresenter(UserRecommendContract.Presenter presenter);
    }

    interface Presenter {
    }
}
