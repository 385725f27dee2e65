package com.ixvavio.app.biz.contacts;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.R;
import com.ixvavio.app.biz.chat.FacadeCall;
import com.ixvavio.app.data.bean.pojo.ContactsModel;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.utils.pinyin.CharacterParser;
import com.ixvavio.appserv.common.service.facade.model.vo.AppUserRelationVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 通讯录 presenter: loads the user's friends (the users who follow each other) and hands them on
 * indexed and sorted by the pinyin initial of their names ("#" after Z).
 */
public class ContactsPresenter implements GroupPresenter.Presenter {

    private GroupPresenter.View view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ContactsPresenter(GroupPresenter.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadData(final GroupPresenter.LoadType loadType) {
        FacadeCall.<List<AppUserRelationVo>>call("UserRelationService.queryFriendList", new TypeToken<List<AppUserRelationVo>>() {
        }.getType()).subscribe(new ResponseObserver<List<AppUserRelationVo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(List<AppUserRelationVo> friends) {
                if (view == null) {
                    return;
                }
                view.onContactsLoaded(toContacts(friends), loadType);
                view.onLoadFinished();
            }

            @Override
            public void _onError(ApiException e) {
                if (view == null) {
                    return;
                }
                if ("NETWORK".equals(e.getCode())) {
                    view.showIntToast(R.string.common_net_error);
                } else {
                    view.showMsg(e.getMessage());
                }
                view.onLoadFinished();
            }
        });
    }

    static List<ContactsModel> toContacts(List<AppUserRelationVo> friends) {
        List<ContactsModel> contacts = new ArrayList<>();
        if (friends == null) {
            return contacts;
        }
        CharacterParser parser = new CharacterParser();
        for (AppUserRelationVo friend : friends) {
            ContactsModel model = new ContactsModel();
            String name = friend.getShowName() == null ? "" : friend.getShowName();
            String spelling = TextUtils.isEmpty(name) ? "" : parser.getSpelling(name);
            String letter = TextUtils.isEmpty(spelling) ? "" : spelling.substring(0, 1).toUpperCase();
            model.setName(name);
            model.setAppVo(friend);
            model.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
            contacts.add(model);
        }
        Collections.sort(contacts, new Comparator<ContactsModel>() {
            @Override
            public int compare(ContactsModel o1, ContactsModel o2) {
                boolean other1 = "#".equals(o1.getSortLetters());
                boolean other2 = "#".equals(o2.getSortLetters());
                if (other1 != other2) {
                    return other1 ? 1 : -1;
                }
                return o1.getSortLetters().compareTo(o2.getSortLetters());
            }
        });
        return contacts;
    }

    @Override
    public void detachView() {
        disposables.clear();
        view = null;
    }
}
