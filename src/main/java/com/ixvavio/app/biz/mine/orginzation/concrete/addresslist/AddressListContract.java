package com.ixvavio.app.biz.mine.orginzation.concrete.addresslist;

import com.ixvavio.app.data.bean.pojo.MyContactsModel;

import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.util.List;

/**
 * 手机通讯录 (AddressListFragment) and its presenter: the phone's contacts to add to an
 * organisation.
 */
public interface AddressListContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        /** The contacts, in index order. */
        void showContacts(List<MyContactsModel> data);

        void showEmptyView(boolean flag);

        void showMsg(String msg);
    }

    interface Presenter {
        /**
         * Checks the phone's contacts (name and number) with the server, which tells who uses
         * the app, and shows them as contact rows.
         */
        void createNativeMembers(List<MemberVo> contacts);
    }
}
