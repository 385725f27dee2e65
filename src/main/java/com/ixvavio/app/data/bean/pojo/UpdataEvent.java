/*
 * Carries six yes/no results, one for each profile item: head picture, nickname, introduction,
 * sex, phone and hometown address. The fields are public as well as having accessors, and all are
 * false before either constructor body runs.
 */
package com.ixvavio.app.data.bean.pojo;

public class UpdataEvent {
    public boolean isHeadPicture = false;
    public boolean isNickSuccess = false;
    public boolean isIntroduceSuccess = false;
    public boolean isSexSuccess = false;
    public boolean isPhoneSuccess = false;
    /**
     * This flag has no getter or setter here, so it is read and written only through the public
     * field.
     */
    public boolean isHomeTownAddressSuccess = false;


    /**
     * Sets all six flags, in the same order as the field list.
     */
    public UpdataEvent(boolean isHeadPicture, boolean isNickSuccess, boolean isIntroduceSuccess,
                       boolean isSexSuccess, boolean isPhoneSuccess, boolean isHomeTownAddressSuccess) {
        this.isHeadPicture = isHeadPicture;
        this.isNickSuccess = isNickSuccess;
        this.isIntroduceSuccess = isIntroduceSuccess;
        this.isSexSuccess = isSexSuccess;
        this.isPhoneSuccess = isPhoneSuccess;
        this.isHomeTownAddressSuccess = isHomeTownAddressSuccess;
    }

    /**
     * Sets five flags and leaves isHomeTownAddressSuccess at its false default, so events built
     * this way report it as false unless the public field is set afterwards.
     */
    public UpdataEvent(boolean isHeadPicture, boolean isNickSuccess, boolean isIntroduceSuccess,
                       boolean isSexSuccess, boolean isPhoneSuccess) {
        this.isHeadPicture = isHeadPicture;
        this.isNickSuccess = isNickSuccess;
        this.isIntroduceSuccess = isIntroduceSuccess;
        this.isSexSuccess = isSexSuccess;
        this.isPhoneSuccess = isPhoneSuccess;
    }


    public boolean isHeadPicture() {
        return isHeadPicture;
    }

    public boolean isIntroduceSuccess() {
        return isIntroduceSuccess;
    }

    public boolean isNickSuccess() {
        return isNickSuccess;
    }

    public boolean isPhoneSuccess() {
        return isPhoneSuccess;
    }

    public boolean isSexSuccess() {
        return isSexSuccess;
    }

    public void setHeadPicture(boolean headPicture) {
        isHeadPicture = headPicture;
    }

    public void setIntroduceSuccess(boolean introduceSuccess) {
        isIntroduceSuccess = introduceSuccess;
    }

    public void setNickSuccess(boolean nickSuccess) {
        isNickSuccess = nickSuccess;
    }

    public void setPhoneSuccess(boolean phoneSuccess) {
        isPhoneSuccess = phoneSuccess;
    }

    public void setSexSuccess(boolean sexSuccess) {
        isSexSuccess = sexSuccess;
    }
}
