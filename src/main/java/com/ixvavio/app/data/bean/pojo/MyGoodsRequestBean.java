/*
 * Carries the fields of a goods request: device type, goods number, total price, use type, party
 * id, sign status and trade number. Each value is stored and returned unchanged, with no checks,
 * so a field left unset reads null, or 0.0 for the price.
 */
package com.ixvavio.app.data.bean.pojo;

public class MyGoodsRequestBean {

    private String deviceType;
    private String goodsNumber;
    /**
     * A double total such as 19.99 is held as the nearest binary value, so format it before
     * display.
     */
    private double goodsTotalPrice;
    private String goodsUseType;
    private String partyId;
    private String signStatus;
    private String tradeNo;

    public String getDeviceType() {
        return deviceType;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public double getGoodsTotalPrice() {
        return goodsTotalPrice;
    }

    public String getGoodsUseType() {
        return goodsUseType;
    }

    public String getPartyId() {
        return partyId;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public void setGoodsTotalPrice(double goodsTotalPrice) {
        this.goodsTotalPrice = goodsTotalPrice;
    }

    public void setGoodsUseType(String goodsUseType) {
        this.goodsUseType = goodsUseType;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
