package com.ixvavio.app.biz.chat.launchgroupchat.phone;

import com.ixvavio.app.data.bean.pojo.MyContactsModel;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.util.List;

/**
 * 手机通讯录 (group chat): pick people from the phone's contacts.
 */
public interface ContactsFriendsContract {

    interface ContactsView {
        void setPresenter(ContactsPresenter presenter);

        void showContacts(List<MyContactsModel> list);

        void setViewState(boolean showList, boolean showNoData, boolean showNoPermission);

        void showMsg(String msg);
    }

    interface ContactsPresenter {
        /** Turns the contacts read from the phone into letter-indexed rows. */
        void createNativeMembers(List<MemberVo> nativeMembers);
    }
}
