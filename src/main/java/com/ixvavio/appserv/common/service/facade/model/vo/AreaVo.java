package com.ixvavio.appserv.common.service.facade.model.vo;

public class AreaVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private DistrictVo province;
    private DistrictVo city;
    private DistrictVo county;
    private DistrictVo town;
    private DistrictVo village;
    private String provinceName;
    private String cityName;
    private String countyName;
    private String townName;
    private String villageName;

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

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }
}
