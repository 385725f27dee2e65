/*
 * Holds the locally kept user details (id, phone number, display name, head image and real name),
 * all strings that stay null until set.
 */
package com.ixvavio.app.data.bean.pojo;

/**
 * 本地用户信息缓存汇总实体
 */
public class UserBean {

    private String partyId; // 用户ID

    private String phoneNum; // 手机号码

    /**
     * setShowName stores the value as given; this class does not fall back to the phone number
     * itself, so any fallback has to be applied before the setter is called.
     */
    private String showName; // 用户展示昵称 ，昵称为空时展示，手机号

    private String headImg;

    private String trueName;//真实姓名

    public String getHeadImg() {
        return headImg;
    }

    public String getPartyId() {
        return partyId;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getShowName() {
        return showName;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    @Override
    public String toString() {
        // The result lists four fields; trueName is not included.
        return "UserBean{" +
                "partyId='" + partyId + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                ", showName='" + showName + '\'' +
                ", headImg='" + headImg + '\'' +
                '}';
    }
}
