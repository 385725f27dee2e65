/*
 * Holds a merchant's code, full name, short name and shop code as plain strings on top of whatever
 * BaseVo carries, read and written only through getters and setters.
 */
package com.ixvavio.appserv.common.service.facade.model.vo;

public class MerchantInfoVo extends BaseVo {
    private String merchantCode;
    private String merchantFullname;
    private String merchantName;
    private String shopCode;

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getMerchantFullname() {
        return merchantFullname;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getShopCode() {
        return shopCode;
    }

    /**
     * Values are stored exactly as passed, including null and surrounding whitespace, with no
     * format or length check.
     */
    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setMerchantFullname(String merchantFullname) {
        this.merchantFullname = merchantFullname;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }
}
