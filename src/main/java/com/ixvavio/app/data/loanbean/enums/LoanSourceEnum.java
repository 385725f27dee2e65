package com.ixvavio.app.data.loanbean.enums;

/**
 * Kind of an uploaded loan document; the code is also the list row's view type.
 */
public enum LoanSourceEnum {

    IMAGE(1),

    VIDEO(2);

    private int code;

    LoanSourceEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
