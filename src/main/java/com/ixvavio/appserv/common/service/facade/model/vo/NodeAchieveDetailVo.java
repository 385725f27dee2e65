/*
 * Pairs a time held as a Long with a BigDecimal total, set through setters or both at once by the
 * two-argument constructor.
 */
package com.ixvavio.appserv.common.service.facade.model.vo;

import java.math.BigDecimal;

public class NodeAchieveDetailVo extends BaseVo {
    /**
     * 时间
     */
    private Long dateTime;
    /**
     * 指标总数
     */
    private BigDecimal value;

    /**
     * Needed because declaring the two-argument constructor removes Java's implicit no-argument
     * one.
     */
    public NodeAchieveDetailVo() {
    }

    public Long getDateTime() {
        return this.dateTime;
    }

    public BigDecimal getValue() {
        return this.value;
    }

    public void setDateTime(Long dateTime) {
        this.dateTime = dateTime;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public NodeAchieveDetailVo(Long dateTime, BigDecimal value) {
        this.dateTime = dateTime;
        this.value = value;
    }
}
