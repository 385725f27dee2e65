package com.ixvavio.app.biz.mine.orginzation.concrete.invite;

import android.app.Activity;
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

/** The user's friends to pick from, and adding the picked ones to the organisation. */
public class InviteFriendPresenter implements InviteFriendContract.Presenter {

    static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    static final String QUERY_FRIEND_MEMBERS = FACADE + "OrganizeService.queryFriendMembers";
    static final String ADD_MEMBERS = FACADE + "OrganizeService.addMembers";

    private final InviteFriendContract.View2 view;
    private final Activity activity;

    public InviteFriendPresenter(InviteFriendContract.View2 view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    @Override
    public void loadContacts() {
        view.onRefreshStart();
        ApiClient.getInstance().queryMembers(RequestBuilder.build(QUERY_FRIEND_MEMBERS, Collections.emptyList()))
                .compose(RxTransformers.<List<MemberVo>>ioToMain())
                .subscribe(new ResponseObserver<List<MemberVo>>() {
                    @Override
                    public void onSuccess(List<MemberVo> members) {
                        view.onRefreshComplete();
                        view.setContacts(toContacts(members));
                        view.onLoadMoreEnd();
                        view.updateSelectedCount();
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.onRefreshComplete();
                        view.onLoadMoreFail();
                        view.showMsg(e.getMessage());
                    }
                });
    }

    @Override
    public void addMembers(List<MemberVo> members) {
        if (members == null || members.isEmpty()) {
            view.showMsg("请选择要添加的成员");
            return;
        }
        ApiClient.getInstance().post(RequestBuilder.build(ADD_MEMBERS, Collections.singletonList(members)))
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        view.showCreateSuccess();
                    }

                    @Override
                    public void _onError(ApiException e) {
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
