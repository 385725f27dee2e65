package com.ixvavio.app.receiver;

import java.io.Serializable;

/**
 * A push message as the server sends it (the JSON of JPush's extras), and as the notification
 * click hands it back (JSON under "NOTIFICATION_CLICK_KEY").
 */
public class XLPushMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 消息id */
    private long msgId;
    /** 消息类型 (Constant.MsgType) */
    private String msgType;
    /** 推送类型, "web" for a web activity */
    private String type;
    /** the page the message opens */
    private String url;
    /** Y when the page needs a login */
    private String loginCheck;
    /** where the message comes from */
    private String msgSource;
    /** the user the message is about */
    private String partyId;
    private String title;
    private String notification_title;
    private String notification_content;
    /** seconds after msgTime the message stays valid; 0 or empty for never */
    private String expiryTime;
    /** when it was sent, milliseconds */
    private String msgTime;

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLoginCheck() {
        return loginCheck;
    }

    public void setLoginCheck(String loginCheck) {
        this.loginCheck = loginCheck;
    }

    public String getMsgSource() {
        return msgSource;
    }

    public void setMsgSource(String msgSource) {
        this.msgSource = msgSource;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotification_title() {
        return notification_title;
    }

    public void setNotification_title(String notification_title) {
        this.notification_title = notification_title;
    }

    public String getNotification_content() {
        return notification_content;
    }

    public void setNotification_content(String notification_content) {
        this.notification_content = notification_content;
    }

    public String getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(String expiryTime) {
        this.expiryTime = expiryTime;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    @Override
    public String toString() {
        return "XLPushMessage{msgId=" + msgId + ", msgType=" + msgType + ", type=" + type + ", url=" + url
                + ", title=" + title + ", expiryTime=" + expiryTime + ", msgTime=" + msgTime + "}";
    }
}
