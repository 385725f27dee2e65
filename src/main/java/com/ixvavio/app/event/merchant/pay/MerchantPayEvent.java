package com.ixvavio.app.event.merchant.pay;

/**
 * A payment to the merchant's collection code arrived (from a push): order number and amount.
 */
public class MerchantPayEvent {

    private String orderNo;

    private String amount;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
