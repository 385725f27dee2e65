/*
 * Holds the text of a dialog notice: message, title, extras and a showInUI value, all strings.
 */
package com.ixvavio.app.data.bean.pojo;

public class NoticeDialogDataEven {
    String message;
    String title;
    String extras;
    /**
     * showInUI is a string, not a boolean, so any yes/no test compares text.
     */
    String showInUI;

    /**
     * Leaves every field null until the setters run.
     */
    public NoticeDialogDataEven() {
    }

    public String getExtras() {
        return extras;
    }

    public String getMessage() {
        return message;
    }

    public String getShowInUI() {
        return showInUI;
    }

    public String getTitle() {
        return title;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setShowInUI(String showInUI) {
        this.showInUI = showInUI;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Argument order is message, title, extras, showInUI; since all are strings, passing title
     * first swaps them without any error.
     */
    public NoticeDialogDataEven(String message, String title, String extras, String showInUI) {
        this.message = message;
        this.title = title;
        this.extras = extras;
        this.showInUI = showInUI;
    }
}
