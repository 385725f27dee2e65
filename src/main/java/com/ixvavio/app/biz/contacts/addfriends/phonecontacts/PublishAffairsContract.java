package com.ixvavio.app.biz.contacts.addfriends.phonecontacts;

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
 * Presenter of 手机通讯录 (named as its screen creates it): the server marks the contacts the
 * user already follows (follwoStatus "Y"); the rows are indexed by the pinyin initial of the
 * contact's name. An invitation goes out as a text message from the server.
 */
public class PublishAffairsContract implements GroupPresenter.ContactsPresenter {

    private final GroupPresenter.ContactsView view;

    public PublishAffairsContract(GroupPresenter.ContactsView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void createNativeMembers(final List<MemberVo> nativeMembers) {
        final List<MemberVo> withPhone = new ArrayList<>();
        if (nativeMembers != null) {
            for (MemberVo member : nativeMembers) {
                if (member.getMobilePhone() != null && !member.getMobilePhone().isEmpty()) {
                    withPhone.add(member);
                }
            }
        }
        if (withPhone.isEmpty()) {
            view.showLayoutState(false, true, false);
            return;
        }
        view.showLoading();
        FacadeCall.<List<MemberVo>>call("UserRelationService.matchContacts", new TypeToken<List<MemberVo>>() {
        }.getType(), withPhone).subscribe(new ResponseObserver<List<MemberVo>>() {
            @Override
            public void onSuccess(List<MemberVo> matched) {
                view.hideLoading();
                show(matched == null || matched.isEmpty() ? withPhone : matched);
            }

            @Override
            public void _onError(ApiException e) {
                view.hideLoading();
                view.showMsg(e.getMessage());
                // Without the server the contacts still show, all as not yet invited.
                show(withPhone);
            }
        });
    }

    private void show(List<MemberVo> members) {
        List<MyContactsModel> contacts = MemberContacts.toContacts(members, false);
        view.showLayoutState(!contacts.isEmpty(), contacts.isEmpty(), false);
        view.showContacts(contacts);
    }

    @Override
    public void sendMessage(String mobile) {
        FacadeCall.<Boolean>call("SmsService.sendInviteMessage", Boolean.class, mobile)
                .subscribe(new ResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean ok) {
                        if (Boolean.TRUE.equals(ok)) {
                            view.onSendMessageSuccess();
                        } else {
                            view.showMsg("发送失败");
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showMsg(e.getMessage());
                    }
                });
    }
}
