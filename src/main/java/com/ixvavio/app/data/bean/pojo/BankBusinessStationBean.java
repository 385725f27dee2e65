/*
 * Mutable holder of a station's balance, rank, card and flower figures. Balance is text, while the
 * counts and ranks are long and the two tags are int. Unlike the String fields of
 * BankBusinessRankingBean, an unset number here reads as 0 rather than null.
 */
package com.ixvavio.app.data.bean.pojo;

public class BankBusinessStationBean {

    private String balance;
    /**
     * A rank of 0 is returned both when it was set to 0 and when it was never set, so this class
     * cannot tell those two cases apart.
     */
    private long balanceRank;
    /**
     * No range is placed on balanceTag or cardTag; any int is stored as given.
     */
    private int balanceTag;
    private long cardCount;
    private long cardRank;
    private int cardTag;
    private long flowers;
    private long nodePartyId;

    public String getBalance() {
        return balance;
    }

    public long getBalanceRank() {
        return balanceRank;
    }

    public int getBalanceTag() {
        return balanceTag;
    }

    public long getCardCount() {
        return cardCount;
    }

    public long getCardRank() {
        return cardRank;
    }

    public int getCardTag() {
        return cardTag;
    }

    public long getFlowers() {
        return flowers;
    }

    public long getNodePartyId() {
        return nodePartyId;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBalanceRank(long balanceRank) {
        this.balanceRank = balanceRank;
    }

    public void setBalanceTag(int balanceTag) {
        this.balanceTag = balanceTag;
    }

    public void setCardCount(long cardCount) {
        this.cardCount = cardCount;
    }

    public void setCardRank(long cardRank) {
        this.cardRank = cardRank;
    }

    public void setCardTag(int cardTag) {
        this.cardTag = cardTag;
    }

    public void setFlowers(long flowers) {
        this.flowers = flowers;
    }

    public void setNodePartyId(long nodePartyId) {
        this.nodePartyId = nodePartyId;
    }

    @Override
    public String toString() {
        // Only balance is quoted, since it is the one String field.
        return "BankBusinessStationBean{" +
                "balance='" + balance + '\'' +
                ", balanceRank=" + balanceRank +
                ", balanceTag=" + balanceTag +
                ", cardCount=" + cardCount +
                ", cardRank=" + cardRank +
                ", cardTag=" + cardTag +
                ", flowers=" + flowers +
                ", nodePartyId=" + nodePartyId +
                '}';
    }
}
