package com.ixvavio.appserv.common.service.facade.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 收益汇总：本月收益和累计收益，单位元。
 */
public class ProfitDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 本月收益 */
    private BigDecimal currentTotal;
    /** 累计收益 */
    private BigDecimal total;

    public BigDecimal getCurrentTotal() {
        return currentTotal;
    }

    public void setCurrentTotal(BigDecimal currentTotal) {
        this.currentTotal = currentTotal;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }
}
