/*
 * Mutable holder for one ranking entry: twelve String fields, each with a getter and setter, and a
 * toString that prints them all. Numeric-looking values such as balance, balanceRank, cardCount
 * and flowers, and the isLogin flag, are all kept as text. Any sorting, arithmetic or true/false
 * test therefore has to parse them first. Every field is null until its setter runs.
 */
package com.ixvavio.app.data.bean.pojo;

public class BankBusinessRankingBean {

    private String balance;
    /**
     * As text, "10" sorts before "9", so ordering by rank needs a numeric parse.
     */
    private String balanceRank;
    private String nodePartyId;
    private String cardCount;
    private String nodeName;
    private String mark;
    private String flowers;
    /**
     * The getter and setter names follow the spellings rewords and rewarksMark, so renaming these
     * fields also changes the accessor names.
     */
    private String rewords;
    private String nodeManagerPartyId;
    private String rewarksMark;
    private String headIcon;
    /**
     * This is a String rather than a boolean, so a check must compare its text, and null is a
     * third possible value.
     */
    private String isLogin;

    public String getBalance() {
        return balance;
    }

    public String getBalanceRank() {
        return balanceRank;
    }

    public String getCardCount() {
        return cardCount;
    }

    public String getFlowers() {
        return flowers;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public String getMark() {
        return mark;
    }

    public String getNodeManagerPartyId() {
        return nodeManagerPartyId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getNodePartyId() {
        return nodePartyId;
    }

    public String getRewarksMark() {
        return rewarksMark;
    }

    public String getRewords() {
        return rewords;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBalanceRank(String balanceRank) {
        this.balanceRank = balanceRank;
    }

    public void setCardCount(String cardCount) {
        this.cardCount = cardCount;
    }

    public void setFlowers(String flowers) {
        this.flowers = flowers;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setNodeManagerPartyId(String nodeManagerPartyId) {
        this.nodeManagerPartyId = nodeManagerPartyId;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public void setNodePartyId(String nodePartyId) {
        this.nodePartyId = nodePartyId;
    }

    public void setRewarksMark(String rewarksMark) {
        this.rewarksMark = rewarksMark;
    }

    public void setRewords(String rewords) {
        this.rewords = rewords;
    }

    @Override
    public String toString() {
        // Each value is printed inside single quotes, and a null field shows as 'null'.
        return "BankBusinessRankingBean{" +
                "balance='" + balance + '\'' +
                ", balanceRank='" + balanceRank + '\'' +
                ", nodePartyId='" + nodePartyId + '\'' +
                ", cardCount='" + cardCount + '\'' +
                ", nodeName='" + nodeName + '\'' +
                ", mark='" + mark + '\'' +
                ", flowers='" + flowers + '\'' +
                ", rewords='" + rewords + '\'' +
                ", nodeManagerPartyId='" + nodeManagerPartyId + '\'' +
                ", rewarksMark='" + rewarksMark + '\'' +
                ", headIcon='" + headIcon + '\'' +
                ", isLogin='" + isLogin + '\'' +
                '}';
    }
}
