package com.ixvavio.app.biz.mine.updatainform;

/**
 * What UpdataInformActivity edits; the value travels under UpdataInformActivity.TYPE_KEY.
 */
public enum Constants2 {
    NICK("NICK"),
    INTRODUCE("INTRODUCE"),
    SEX("SEX"),
    PHONE("PHONE");

    private final String value;

    Constants2(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The type of this value, NICK for an unknown one. */
    public static Constants2 of(String value) {
        for (Constants2 type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return NICK;
    }
}
