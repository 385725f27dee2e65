package com.ixvavio.app.biz.chat.launchgroupchat.phone;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.biz.chat.FacadeCall;
import com.ixvavio.app.biz.chat.MemberContacts;
import com.ixvavio.app.data.bean.pojo.MyContactsModel;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the phone contacts picker (named as its screen creates it): the contacts with a
 * number, matched with the app's users on the server (the users come back active, "Y", and can be
 * picked), become rows indexed by the pinyin initial of their names; none shows the empty state.
 */
public class PublishAffairsContract implements ContactsFriendsContract.ContactsPresenter {

    private final ContactsFriendsContract.ContactsView view;

    public PublishAffairsContract(ContactsFriendsContract.ContactsView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void createNativeMembers(List<MemberVo> nativeMembers) {
        final List<MemberVo> withPhone = new ArrayList<>();
        if (nativeMembers != null) {
            for (MemberVo member : nativeMembers) {
                if (member.getMobilePhone() != null && !member.getMobilePhone().isEmpty()) {
                    withPhone.add(member);
                }
            }
        }
        if (withPhone.isEmpty()) {
            view.setViewState(false, true, false);
            return;
        }
        FacadeCall.<List<MemberVo>>call("UserRelationService.matchContacts", new TypeToken<List<MemberVo>>() {
        }.getType(), withPhone).subscribe(new ResponseObserver<List<MemberVo>>() {
            @Override
            public void onSuccess(List<MemberVo> matched) {
                show(matched == null ? withPhone : matched);
            }

            @Override
            public void _onError(ApiException e) {
                view.showMsg(e.getMessage());
                // Without the server no contact is known as a user, so none can be picked.
                show(withPhone);
            }
        });
    }

    private void show(List<MemberVo> members) {
        List<MyContactsModel> contacts = MemberContacts.toContacts(members, false);
        view.setViewState(!contacts.isEmpty(), contacts.isEmpty(), false);
        view.showContacts(contacts);
    }
}
