/*
 * Header values for one group of detail rows: a party id, a day, and the in and out sums as text,
 * all set in the single constructor.
 */
package com.ixvavio.app.data.bean.pojo;

public class DetailSeHeadBean {

    private Long partyId;
    private String day;
    private String inSum;
    private String outSum;

    public DetailSeHeadBean(Long partyId, String day, String inSum, String outSum) {
        this.partyId = partyId;
        this.day = day;
        this.inSum = inSum;
        this.outSum = outSum;
    }

    public String getDay() {
        return day;
    }

    public String getInSum() {
        return inSum;
    }

    public String getOutSum() {
        return outSum;
    }

    /**
     * Unboxes the Long field, so it throws NullPointerException if the constructor was given a
     * null partyId. setPartyId boxes its long argument back into the field.
     */
    public long getPartyId() {
        return partyId;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setInSum(String inSum) {
        this.inSum = inSum;
    }

    public void setOutSum(String outSum) {
        this.outSum = outSum;
    }

    public void setPartyId(long partyId) {
        this.partyId = partyId;
    }
}
