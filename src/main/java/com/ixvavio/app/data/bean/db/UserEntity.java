package com.ixvavio.app.data.bean.db;

/**
 * The signed-in user as stored on the device after login: party id, phone, user type, the name and
 * avatar he shows and the gesture password pattern. partyId is 0 while nobody is stored.
 */
public class UserEntity {

    private long partyId;

    private String phone;

    private String userType;

    private String pattern;

    private String showName;

    private String headImg;

    public long getPartyId() {
        return partyId;
    }

    public void setPartyId(long partyId) {
        this.partyId = partyId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
