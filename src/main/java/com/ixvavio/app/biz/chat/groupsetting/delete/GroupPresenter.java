package com.ixvavio.app.biz.chat.groupsetting.delete;

import com.ixvavio.app.biz.chat.FacadeCall;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除群成员 presenter: removes the ticked members (by party id) from the group on the server and
 * closes the screen when done. On success the screen sends the group notice first.
 */
public class GroupPresenter implements Contract.Presenter {

    private final Contract.View2 view;

    public GroupPresenter(Contract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void removeMembers(List<MemberVo> members, Long groupId) {
        List<Long> partyIds = new ArrayList<>();
        for (MemberVo member : members) {
            partyIds.add(member.getPartyId());
        }
        FacadeCall.<Boolean>call("GroupService.removeMembers", Boolean.class, groupId, partyIds)
                .subscribe(new ResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean ok) {
                        if (Boolean.TRUE.equals(ok)) {
                            view.onMembersRemoved(members);
                            view.finishPage();
                        } else {
                            view.showMsg("删除失败");
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showMsg(e.getMessage());
                    }
                });
    }
}
