/*
 * Exchange status constants, each carrying its Chinese description in the public desc field.
 */
package com.ixvavio.act.common.service.facade.constant;

/** 兑换状态 */
public enum ExchangeStatusEnum {
    /** I:未兑换, F:兑换失败, S:成功 */
    I("未兑换"),
    F("兑换失败"),
    S("成功");

    public String desc;

    ExchangeStatusEnum(String desc) {
        this.desc = desc;
    }
}
