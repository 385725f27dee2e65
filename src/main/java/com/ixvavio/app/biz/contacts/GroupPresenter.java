package com.ixvavio.app.biz.contacts;

import com.ixvavio.app.data.bean.pojo.ContactsModel;

import java.util.List;

/**
 * 通讯录 (the contract, named as its screen names it): the user's friends, indexed by letter.
 */
public interface GroupPresenter {

    /** Whether a load starts the list over or adds to it. */
    enum LoadType {
        REFRESH,
        LOAD_MORE
    }

    interface View {
        void setPresenter(Presenter presenter);

        void onContactsLoaded(List<ContactsModel> contactsModelList, LoadType loadType);

        void onLoadFinished();

        void showMsg(String msg);

        void showIntToast(int resId);
    }

    interface Presenter {
        void loadData(LoadType loadType);

        void detachView();
    }
}
