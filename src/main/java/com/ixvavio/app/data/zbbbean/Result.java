/*
 * Serializable holder pairing a long dateTime with a String value; both fields are package-private
 * and start as 0 and null.
 */
package com.ixvavio.app.data.zbbbean;

import java.io.Serializable;

public class Result implements Serializable {

    long dateTime;
    String value;

    public long getDateTime() {
        return dateTime;
    }

    public String getValue() {
        return value;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
