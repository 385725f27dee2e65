/*
 * Wraps a member record for an indexed contacts list, adding a checked flag and the sort letters
 * that getIndex reports.
 */
package com.ixvavio.app.data.bean.pojo;

import com.ixvavio.app.widget.indexrecycleview.IndexableItem;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.io.Serializable;

public class MyContactsModel implements IndexableItem, Serializable {

    /**
     * Starts false, and only setChecked changes it.
     */
    private boolean isChecked;

    public boolean getChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * 用户相关信息
     */
    private MemberVo memberVo;

    private String sortLetters;

    /**
     * Returns the same value as getSortLetters, so it is null until setSortLetters is called.
     */
    @Override
    public String getIndex() {
        return sortLetters;
    }

    public MemberVo getMemberVo() {
        return memberVo;
    }

    public void setMemberVo(MemberVo memberVo) {
        this.memberVo = memberVo;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
