package com.ixvavio.appserv.common.service.facade.model.vo;

public class MerchantOrderVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String orderNo;
    private String orderAmount;
    private String orderStatus;
    private String alertTip;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getAlertTip() {
        return alertTip;
    }

    public void setAlertTip(String alertTip) {
        this.alertTip = alertTip;
    }
}
