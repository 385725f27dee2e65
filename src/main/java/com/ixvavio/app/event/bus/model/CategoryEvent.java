package com.ixvavio.app.event.bus.model;

/**
 * Switches the video list to another topic (title).
 */
public class CategoryEvent {

    private String title;

    public CategoryEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
