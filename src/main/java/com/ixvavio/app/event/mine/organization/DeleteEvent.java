package com.ixvavio.app.event.mine.organization;

/**
 * Asks the organisation application list to delete the application with this id.
 */
public class DeleteEvent {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
