/*
 * Holds six account-change strings (user name, ID number, old and new phone, verification code and
 * image URL), each null until its setter runs.
 */
package com.ixvavio.app.data.bean.pojo;

public class SetAccountBean {
    private String userName;
    private String idNumber;
    /**
     * oldPhone and newPhone are separate fields; nothing here compares them or checks the format
     * of either.
     */
    private String oldPhone;
    private String newPhone;
    /**
     * The code is stored exactly as set; this class does no checking or expiry of it.
     */
    private String verifyCode;
    private String imgUrl;

    public String getIdNumber() {
        return idNumber;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNewPhone() {
        return newPhone;
    }

    public String getOldPhone() {
        return oldPhone;
    }

    public String getUserName() {
        return userName;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNewPhone(String newPhone) {
        this.newPhone = newPhone;
    }

    public void setOldPhone(String oldPhone) {
        this.oldPhone = oldPhone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
