package com.ixvavio.app.biz.villageaffairs.contacts;

import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

/**
 * One row of the village contacts: the member and its choice state (0 no choice icon, 1 not
 * chosen, 2 chosen) while the manager picks a successor.
 */
public class VillageContactItem {

    private MemberVo member;
    private int selectState;

    public MemberVo getMember() {
        return member;
    }

    public void setMember(MemberVo member) {
        this.member = member;
    }

    public int getSelectState() {
        return selectState;
    }

    public void setSelectState(int selectState) {
        this.selectState = selectState;
    }
}
