package com.ixvavio.appserv.common.service.facade.model;

import java.io.Serializable;

/**
 * The login half of an automatic login (AppLoginService.autoLoginV4): who logs in, from which
 * device and app version.
 */
public class LoginDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long partyId;
    private String mobilePhone;
    private String deviceId;
    /** 客户端版本 */
    private String clientVersion;

    public Long getPartyId() {
        return partyId;
    }

    public void setPartyId(Long partyId) {
        this.partyId = partyId;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }
}
