package com.ixvavio.appserv.common.service.facade.model.vo;

public class AppUserRelationVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private Long partyId;
    private String showName;
    private String headImg;
    private String district;
    private String introduce;
    private String bothStatus;
    private Boolean isAuth;

    public Long getPartyId() {
        return partyId;
    }

    public void setPartyId(Long partyId) {
        this.partyId = partyId;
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

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getBothStatus() {
        return bothStatus;
    }

    public void setBothStatus(String bothStatus) {
        this.bothStatus = bothStatus;
    }

    public Boolean getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(Boolean isAuth) {
        this.isAuth = isAuth;
    }
}
