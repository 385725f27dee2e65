package com.ixvavio.appserv.common.service.facade.model.vo;

public class BankAchieveVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String importDate;
    private String balance;
    private Integer cardCount;
    private String monthAverage;
    private String yearAverage;

    public String getImportDate() {
        return importDate;
    }

    public void setImportDate(String importDate) {
        this.importDate = importDate;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public Integer getCardCount() {
        return cardCount;
    }

    public void setCardCount(Integer cardCount) {
        this.cardCount = cardCount;
    }

    public String getMonthAverage() {
        return monthAverage;
    }

    public void setMonthAverage(String monthAverage) {
        this.monthAverage = monthAverage;
    }

    public String getYearAverage() {
        return yearAverage;
    }

    public void setYearAverage(String yearAverage) {
        this.yearAverage = yearAverage;
    }
}
