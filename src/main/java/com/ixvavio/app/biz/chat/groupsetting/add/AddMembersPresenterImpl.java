package com.ixvavio.app.biz.chat.groupsetting.add;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.biz.chat.FacadeCall;
import com.ixvavio.app.biz.chat.MemberContacts;
import com.ixvavio.app.data.bean.pojo.MyContactsModel;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.util.List;

/**
 * 添加群成员 presenter: asks the server for the user's friends that are not members of the
 * group, and hands them to the view sorted by the pinyin initial of their names.
 */
public class AddMembersPresenterImpl implements AddMembersContract.MembersPresenter {

    private final AddMembersContract.MembersView view;

    public AddMembersPresenterImpl(AddMembersContract.MembersView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadGroupMembers(Long groupId) {
        view.showLoading();
        FacadeCall.<List<MemberVo>>call("GroupService.queryFriendsNotInGroup", new TypeToken<List<MemberVo>>() {
        }.getType(), groupId).subscribe(new ResponseObserver<List<MemberVo>>() {
            @Override
            public void onSuccess(List<MemberVo> members) {
                view.hideLoading();
                view.onMembersLoaded(members);
                List<MyContactsModel> contacts = MemberContacts.toContacts(members, true);
                view.showEmptyState(contacts.isEmpty());
                view.showContacts(contacts);
                view.onLoadComplete();
            }

            @Override
            public void _onError(ApiException e) {
                view.hideLoading();
                view.showMsg(e.getMessage());
                view.showEmptyState(true);
                view.onLoadError();
            }
        });
    }
}
