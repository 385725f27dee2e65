package com.ixvavio.app.data.model.event;

/**
 * Result of adding members to a group.
 */
public class GroupRefreshEvent {

    private boolean success;

    public GroupRefreshEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
