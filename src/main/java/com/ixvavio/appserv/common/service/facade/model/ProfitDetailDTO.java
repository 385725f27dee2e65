package com.ixvavio.appserv.common.service.facade.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 一个月的收益明细，单位元。A null amount means the business had no profit that month.
 */
public class ProfitDetailDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 月份 */
    private String month;
    /** 总收益 */
    private BigDecimal totalProfit;
    /** 话费充值收益 */
    private BigDecimal mobileEchargeProfit;
    /** 生活缴费收益 */
    private BigDecimal liveEchargeProfit;
    /** 电商收益 */
    private BigDecimal eshopProfit;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public BigDecimal getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(BigDecimal totalProfit) {
        this.totalProfit = totalProfit;
    }

    public BigDecimal getMobileEchargeProfit() {
        return mobileEchargeProfit;
    }

    public void setMobileEchargeProfit(BigDecimal mobileEchargeProfit) {
        this.mobileEchargeProfit = mobileEchargeProfit;
    }

    public BigDecimal getLiveEchargeProfit() {
        return liveEchargeProfit;
    }

    public void setLiveEchargeProfit(BigDecimal liveEchargeProfit) {
        this.liveEchargeProfit = liveEchargeProfit;
    }

    public BigDecimal getEshopProfit() {
        return eshopProfit;
    }

    public void setEshopProfit(BigDecimal eshopProfit) {
        this.eshopProfit = eshopProfit;
    }
}
