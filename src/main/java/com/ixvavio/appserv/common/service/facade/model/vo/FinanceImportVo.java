package com.ixvavio.appserv.common.service.facade.model.vo;

import java.math.BigDecimal;
import java.util.Date;

public class FinanceImportVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private Date importDate;
    private BigDecimal balance;
    private Integer cardCount;
    private BigDecimal monthAverage;
    private BigDecimal yearAverage;

    public Date getImportDate() {
        return importDate;
    }

    public void setImportDate(Date importDate) {
        this.importDate = importDate;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public Integer getCardCount() {
        return cardCount;
    }

    public void setCardCount(Integer cardCount) {
        this.cardCount = cardCount;
    }

    public BigDecimal getMonthAverage() {
        return monthAverage;
    }

    public void setMonthAverage(BigDecimal monthAverage) {
        this.monthAverage = monthAverage;
    }

    public BigDecimal getYearAverage() {
        return yearAverage;
    }

    public void setYearAverage(BigDecimal yearAverage) {
        this.yearAverage = yearAverage;
    }
}
