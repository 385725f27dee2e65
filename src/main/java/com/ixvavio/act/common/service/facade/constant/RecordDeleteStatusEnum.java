/*
 * Delete-flag constants pairing an int code with a Chinese yes/no label, where YES is 1 and NO is
 * 0. vauleOfCode turns a stored flag back into a constant, and getName serves the label through
 * EnumReadable.
 */
package com.ixvavio.act.common.service.facade.constant;

public enum RecordDeleteStatusEnum implements EnumReadable {
    /** 是否删除: 0：否 1：是 */
    YES("是", 1),
    NO("否", 0),;
    private String desc;
    private int code;

    /**
     * Scans values() for a matching code and returns null when none matches: 0 gives NO, 1 gives
     * YES and 5 gives null.
     */
    public static RecordDeleteStatusEnum vauleOfCode(int code){
        for (RecordDeleteStatusEnum en : values()) {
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

    RecordDeleteStatusEnum(String desc, int code) {
        this.desc = desc;
        this.code = code;
    }

    RecordDeleteStatusEnum() {
    }
}
