/*
 * Pop-tip frequency constants, each pairing an int code with a Chinese label. vauleOfCode maps a
 * stored code back to its constant, and getName returns the label for EnumReadable.
 */
package com.ixvavio.act.common.service.facade.constant;

public enum PopTipFrequencyEnum implements EnumReadable{
    ONECE("一次", 0),
    EVERY_DAY("每天", 1),;
    private String desc;
    private int code;

    /**
     * Linear scan over values() that returns the first constant whose code matches, or null for an
     * unknown code: 1 gives EVERY_DAY and 2 gives null.
     */
    public static PopTipFrequencyEnum vauleOfCode(int code){
        for (PopTipFrequencyEnum en : values()) {
            if (en.getCode() == code) {
                return en;
            }
        }
        return null;
    }

    @Override
    public int getCode() {
        return this.code;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String getName() {
        return desc;
    }

    /**
     * Changes the code on the shared constant, so later vauleOfCode calls from any caller see the
     * new value.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    PopTipFrequencyEnum(String desc, int code) {
        this.desc = desc;
        this.code = code;
    }

    PopTipFrequencyEnum() {
    }
}
