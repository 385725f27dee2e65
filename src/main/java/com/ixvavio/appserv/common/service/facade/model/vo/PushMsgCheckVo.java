package com.ixvavio.appserv.common.service.facade.model.vo;

public class PushMsgCheckVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String deviceId;
    private Long msgId;
    private String pushStatus;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public String getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(String pushStatus) {
        this.pushStatus = pushStatus;
    }
}
