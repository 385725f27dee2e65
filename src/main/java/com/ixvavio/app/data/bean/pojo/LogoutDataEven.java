/*
 * Holds a message, a title and an extras String, all of which are null after the no-arg
 * constructor.
 */
package com.ixvavio.app.data.bean.pojo;

public class LogoutDataEven {

    String message;
    String title;
    String extras;

    public LogoutDataEven(){

    }

    /**
     * Because all three parameters are Strings, passing them in the wrong order compiles without
     * error and only shows up in the stored values.
     */
    public LogoutDataEven(String message, String title, String extras){
        this.message = message;
        this.title = title;
        this.extras = extras;
    }

    public String getExtras() {
        return extras;
    }

    public String getMessage() {
        return message;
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

    public void setTitle(String title) {
        this.title = title;
    }
}
