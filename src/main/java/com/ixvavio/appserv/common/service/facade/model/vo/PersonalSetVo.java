package com.ixvavio.appserv.common.service.facade.model.vo;

public class PersonalSetVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private boolean hasLoginPassword;
    private boolean hasTranPassword;
    private String tranPasswordUrl;

    public boolean isHasLoginPassword() {
        return hasLoginPassword;
    }

    public void setHasLoginPassword(boolean hasLoginPassword) {
        this.hasLoginPassword = hasLoginPassword;
    }

    public boolean isHasTranPassword() {
        return hasTranPassword;
    }

    public void setHasTranPassword(boolean hasTranPassword) {
        this.hasTranPassword = hasTranPassword;
    }

    public String getTranPasswordUrl() {
        return tranPasswordUrl;
    }

    public void setTranPasswordUrl(String tranPasswordUrl) {
        this.tranPasswordUrl = tranPasswordUrl;
    }
}
