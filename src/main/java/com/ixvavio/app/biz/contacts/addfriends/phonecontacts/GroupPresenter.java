package com.ixvavio.app.biz.contacts.addfriends.phonecontacts;

import com.ixvavio.app.data.bean.pojo.MyContactsModel;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.util.List;

/**
 * 手机通讯录 (the contract, named as its screen names it): the phone's contacts, which of them
 * already use the app, and an invitation by text message to the others.
 */
public interface GroupPresenter {

    interface ContactsView {
        void setPresenter(ContactsPresenter presenter);

        void showContacts(List<MyContactsModel> results);

        void showLayoutState(boolean hasData, boolean isEmpty, boolean isNopermission);

        void onSendMessageSuccess();

        void showMsg(String msg);

        void showLoading();

        void hideLoading();

        void showError();

        void showEmpty();

        void showNoNetwork();
    }

    interface ContactsPresenter {
        /** Matches the contacts read from the phone with the app's users and shows them. */
        void createNativeMembers(List<MemberVo> nativeMembers);

        /** Sends an invitation text message to this number. */
        void sendMessage(String mobile);
    }
}
