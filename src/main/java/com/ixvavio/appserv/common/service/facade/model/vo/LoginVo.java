package com.ixvavio.appserv.common.service.facade.model.vo;

public class LoginVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String userType;
    private String ryToken;
    private Boolean alertPasswordPattern;

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getRyToken() {
        return ryToken;
    }

    public void setRyToken(String ryToken) {
        this.ryToken = ryToken;
    }

    public Boolean getAlertPasswordPattern() {
        return alertPasswordPattern;
    }

    public void setAlertPasswordPattern(Boolean alertPasswordPattern) {
        this.alertPasswordPattern = alertPasswordPattern;
    }
}
