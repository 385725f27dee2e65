package com.ixvavio.app.biz.contacts.addfriends;

/**
 * 添加好友 presenter: attaches itself to the hub screen, whose rows only open other screens.
 */
public class AddFriendsPresenter implements AddFriendsContract.Presenter {

    private final AddFriendsContract.View2 view;

    public AddFriendsPresenter(AddFriendsContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }
}
