package com.ixvavio.appserv.common.service.facade.model.vo;

public class PersonalVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private Integer couponCount;
    private String couponUrl;
    private Boolean isAuth;

    public Integer getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(Integer couponCount) {
        this.couponCount = couponCount;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public Boolean getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(Boolean isAuth) {
        this.isAuth = isAuth;
    }
}
