package com.ixvavio.app.biz.chat.launchgroupchat.phone;

import com.ixvavio.app.biz.chat.MemberContacts;
import com.ixvavio.app.data.bean.pojo.MyContactsModel;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the phone contacts picker (named as its screen creates it): the contacts with a
 * number become rows indexed by the pinyin initial of their names; none shows the empty state.
 */
public class PublishAffairsContract implements ContactsFriendsContract.ContactsPresenter {

    private final ContactsFriendsContract.ContactsView view;

    public PublishAffairsContract(ContactsFriendsContract.ContactsView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void createNativeMembers(List<MemberVo> nativeMembers) {
        List<MemberVo> withPhone = new ArrayList<>();
        if (nativeMembers != null) {
            for (MemberVo member : nativeMembers) {
                if (member.getMobilePhone() != null && !member.getMobilePhone().isEmpty()) {
                    withPhone.add(member);
                }
            }
        }
        List<MyContactsModel> contacts = MemberContacts.toContacts(withPhone, false);
        view.setViewState(!contacts.isEmpty(), contacts.isEmpty(), false);
        view.showContacts(contacts);
    }
}
