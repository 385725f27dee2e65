package com.ixvavio.act.common.service.facade.model;

import java.io.Serializable;

/**
 * A user's totals in the steps activity.
 */
public class ActStepTotal implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 参与天数 */
    private Integer days;
    /** 兑换次数 */
    private Integer conversions;
    /** 金币总数 */
    private Integer goldCoins;

    public Integer getDays() {
        return days;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public Integer getConversions() {
        return conversions;
    }

    public void setConversions(Integer conversions) {
        this.conversions = conversions;
    }

    public Integer getGoldCoins() {
        return goldCoins;
    }

    public void setGoldCoins(Integer goldCoins) {
        this.goldCoins = goldCoins;
    }
}
