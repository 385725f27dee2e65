package com.ixvavio.app.core.event.model;

/**
 * A user was followed or unfollowed; lists showing that user's posts update the follow state.
 */
public class FollowStatusEvent {

    private Long partyId;

    private boolean followed;

    public FollowStatusEvent(Long partyId, boolean followed) {
        this.partyId = partyId;
        this.followed = followed;
    }

    public Long getPartyId() {
        return partyId;
    }

    public boolean isFollowed() {
        return followed;
    }
}
