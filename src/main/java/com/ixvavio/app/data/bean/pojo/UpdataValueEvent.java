/*
 * Adds the new profile text values (introduction, real name, nickname and gender) to the update
 * flags it inherits.
 */
package com.ixvavio.app.data.bean.pojo;

public class UpdataValueEvent extends UpdataEvent{
    private String introduce;
    private String trueName;//真实姓名
    private String nickName;
    private String gender;
    /**
     * Goes through the five-flag parent constructor, so isHomeTownAddressSuccess starts false; the
     * four strings stay null until their setters are called.
     */
    public UpdataValueEvent(boolean isHeadPicture, boolean isNickSuccess,
                            boolean isIntroduceSuccess, boolean isSexSuccess,
                            boolean isPhoneSuccess) {
        super(isHeadPicture, isNickSuccess, isIntroduceSuccess, isSexSuccess,
                isPhoneSuccess);
    }

    public String getGender() {
        return gender;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTrueName() {
        return trueName;
    }

    /**
     * gender is kept as free text, and no list of allowed values is checked.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }
}
