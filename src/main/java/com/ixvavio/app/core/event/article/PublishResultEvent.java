package com.ixvavio.app.core.event.article;

/**
 * Result of a background comment publish: a null error message means it succeeded.
 */
public class PublishResultEvent {

    private String errorMessage;

    public PublishResultEvent(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
