package com.ixvavio.app.biz.home.all.loan.businessmanage.usermanage;

/**
 * The user management page (UserManageFragment) presenter: the page does its work itself (its tabs and lists have
 * their own presenters, or it shows what it is handed), so this one only introduces itself to it.
 */
public class GroupPresenter implements Contract.Presenter {

    private final Contract.View2 view;

    public GroupPresenter(Contract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }
}
