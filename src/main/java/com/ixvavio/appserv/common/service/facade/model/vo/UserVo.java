package com.ixvavio.appserv.common.service.facade.model.vo;

import java.util.Date;

public class UserVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private Long partyId;
    private String loginName;
    private String showName;
    private String nikerName;
    private String trueName;
    private String headImg;
    private String gender;
    private String birthday;
    private String introduce;
    private String introducerName;
    private Boolean isAuth;
    private String bothStatus;
    private Integer followsNumber;
    private Integer fansNumber;
    private AreaVo district;
    private AreaVo locationArea;
    private String province;
    private String city;
    private String town;
    private Date createTime;

    public Long getPartyId() {
        return partyId;
    }

    public void setPartyId(Long partyId) {
        this.partyId = partyId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getNikerName() {
        return nikerName;
    }

    public void setNikerName(String nikerName) {
        this.nikerName = nikerName;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getIntroducerName() {
        return introducerName;
    }

    public void setIntroducerName(String introducerName) {
        this.introducerName = introducerName;
    }

    public Boolean getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(Boolean isAuth) {
        this.isAuth = isAuth;
    }

    public String getBothStatus() {
        return bothStatus;
    }

    public void setBothStatus(String bothStatus) {
        this.bothStatus = bothStatus;
    }

    public Integer getFollowsNumber() {
        return followsNumber;
    }

    public void setFollowsNumber(Integer followsNumber) {
        this.followsNumber = followsNumber;
    }

    public Integer getFansNumber() {
        return fansNumber;
    }

    public void setFansNumber(Integer fansNumber) {
        this.fansNumber = fansNumber;
    }

    public AreaVo getDistrict() {
        return district;
    }

    public void setDistrict(AreaVo district) {
        this.district = district;
    }

    public AreaVo getLocationArea() {
        return locationArea;
    }

    public void setLocationArea(AreaVo locationArea) {
        this.locationArea = locationArea;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
