package com.ixvavio.app.data.model.event;

/**
 * The current group name, posted when the group settings screen is left.
 */
public class GroupNameEvent {

    private String name;

    public GroupNameEvent(String name) {
        this.name = name;
    }
}
