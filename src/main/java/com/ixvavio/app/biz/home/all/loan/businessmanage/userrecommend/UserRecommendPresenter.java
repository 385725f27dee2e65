package com.ixvavio.app.biz.home.all.loan.businessmanage.userrecommend;

/**
 * The recommend applicants page's presenter (UserRecommendFragment): the page only holds its
 * search and tabs, whose lists have their own presenters, so this one only introduces itself.
 */
public class UserRecommendPresenter implements UserRecommendContract.Presenter {

    private final UserRecommendContract.View2 view;

    public UserRecommendPresenter(UserRecommendContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }
}
