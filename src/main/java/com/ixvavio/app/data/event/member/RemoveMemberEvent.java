package com.ixvavio.app.data.event.member;

/**
 * Asks the organisation screen to remove the member with this id.
 */
public class RemoveMemberEvent {

    private String memberId;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
