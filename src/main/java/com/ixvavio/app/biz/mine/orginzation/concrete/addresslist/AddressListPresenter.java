package com.ixvavio.app.biz.mine.orginzation.concrete.addresslist;

import android.text.TextUtils;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.data.bean.pojo.MyContactsModel;
import com.ixvavio.app.utils.pinyin.CharacterParser;
import com.ixvavio.app.utils.pinyin.PinyinComparator;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The phone's contacts for the organisation pages: the server marks those who use the app
 * (MemberVo.activeStatus, partyId); the rows are indexed by the pinyin initial of the name.
 */
public class AddressListPresenter implements AddressListContract.Presenter {

    static final String MATCH_CONTACTS = "com.ixvavio.appserv.common.service.facade.app.OrganizeService.matchContacts";

    private final AddressListContract.View2 view;

    public AddressListPresenter(AddressListContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void createNativeMembers(List<MemberVo> contacts) {
        if (contacts == null || contacts.isEmpty()) {
            view.showEmptyView(true);
            return;
        }
        ApiClient.getInstance().queryMembers(RequestBuilder.build(MATCH_CONTACTS, Collections.singletonList(contacts)))
                .compose(RxTransformers.<List<MemberVo>>ioToMain())
                .subscribe(new ResponseObserver<List<MemberVo>>() {
                    @Override
                    public void onSuccess(List<MemberVo> members) {
                        List<MyContactsModel> rows = toContacts(members);
                        view.showEmptyView(rows.isEmpty());
                        view.showContacts(rows);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        // Without the server the contacts are still listed, none marked as a user.
                        List<MyContactsModel> rows = toContacts(contacts);
                        view.showEmptyView(rows.isEmpty());
                        view.showContacts(rows);
                        view.showMsg(e.getMessage());
                    }
                });
    }

    /** Each member as a contact row, indexed by the pinyin initial of its name ("#" for others), in index order. */
    static List<MyContactsModel> toContacts(List<MemberVo> members) {
        CharacterParser parser = new CharacterParser();
        List<MyContactsModel> contacts = new ArrayList<>();
        if (members != null) {
            for (MemberVo member : members) {
                String name = !TextUtils.isEmpty(member.getShowName()) ? member.getShowName() : member.getName();
                String spelling = TextUtils.isEmpty(name) ? "" : parser.getSpelling(name);
                String letter = spelling.isEmpty() ? "#" : spelling.substring(0, 1).toUpperCase();
                MyContactsModel contact = new MyContactsModel();
                contact.setMemberVo(member);
                contact.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
                contacts.add(contact);
            }
        }
        Collections.sort(contacts, new PinyinComparator());
        return contacts;
    }
}
