/*
 * Record validity constants with Chinese labels. Here 0 means VALID and 1 means IN_VALID, which is
 * the reverse of the delete flag, where 1 means YES. vauleOfCode converts stored codes back into
 * constants.
 */
package com.ixvavio.act.common.service.facade.constant;

public enum RecordStatusEnum implements EnumReadable {
    /** 有效、失效 */
    VALID("有效", 0),
    IN_VALID("失效", 1),;
    private String desc;
    private int code;

    /**
     * Returns the constant whose code matches, or null: 0 gives VALID, 1 gives IN_VALID, and -1
     * gives null.
     */
    public static RecordStatusEnum vauleOfCode(int code){
        for (RecordStatusEnum en : values()) {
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

    public void setCode(int code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    RecordStatusEnum(String desc, int code) {
        this.desc = desc;
        this.code = code;
    }

    RecordStatusEnum() {
    }
}
