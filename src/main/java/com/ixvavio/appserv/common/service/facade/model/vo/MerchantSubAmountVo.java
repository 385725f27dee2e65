package com.ixvavio.appserv.common.service.facade.model.vo;

public class MerchantSubAmountVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String orderAmount;
    private String subAmount;
    private String realAmount;
    private String url;

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getSubAmount() {
        return subAmount;
    }

    public void setSubAmount(String subAmount) {
        this.subAmount = subAmount;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
