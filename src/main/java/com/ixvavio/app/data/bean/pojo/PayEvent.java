/*
 * Carries a payment outcome in a public isSuccess flag.
 */
package com.ixvavio.app.data.bean.pojo;

public class PayEvent {
    public boolean isSuccess;

    public PayEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
