package com.ixvavio.appserv.common.service.facade.model.vo;

public class RealNameVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String userName;
    private String idNumber;
    private DistrictVo province;
    private DistrictVo city;
    private DistrictVo county;
    private DistrictVo town;
    private DistrictVo village;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public DistrictVo getProvince() {
        return province;
    }

    public void setProvince(DistrictVo province) {
        this.province = province;
    }

    public DistrictVo getCity() {
        return city;
    }

    public void setCity(DistrictVo city) {
        this.city = city;
    }

    public DistrictVo getCounty() {
        return county;
    }

    public void setCounty(DistrictVo county) {
        this.county = county;
    }

    public DistrictVo getTown() {
        return town;
    }

    public void setTown(DistrictVo town) {
        this.town = town;
    }

    public DistrictVo getVillage() {
        return village;
    }

    public void setVillage(DistrictVo village) {
        this.village = village;
    }
}
