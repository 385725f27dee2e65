/*
 * Value object extending BaseVo that holds one record keyed by a Long id, with location and
 * company text, creator and updater names, creation and update times, and a deletion marker. Every
 * string setter except setUpdater maps null to null and trims any other input; the Date and Long
 * setters store what they receive.
 */
package com.ixvavio.appserv.common.service.facade.model.vo;

import java.util.Date;

public class AppMobileVo extends BaseVo{

	private static final long serialVersionUID = -6893232659031837818L;
	
	private String areacode;

    private String card;

    private String city;

    private String company;

    /**
     * The setter keeps the caller's own Date instance rather than a copy, so later changes to that
     * instance show through getCreateTime; the same holds for updateTime.
     */
    private Date createTime;

    private String creator;

    private Long id;

    /**
     * Kept as trimmed text rather than a boolean, so readers must compare against the exact stored
     * string.
     */
    private String isDeleted;

    private String mobile;

    private String province;

    private Date updateTime;

    private String updater;

    public String getAreacode() {
        return areacode;
    }

    public String getCard() {
        return card;
    }


    public String getCity() {
        return city;
    }

    public String getCompany() {
        return company;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getCreator() {
        return creator;
    }

    public Long getId() {
        return id;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getUpdater() {
        return updater;
    }

    public void setAreacode(String areacode) {
        // Trimming here means " 010 " is stored as "010", and null is kept as null instead of
        // throwing.
        this.areacode = areacode == null ? null : areacode.trim();
    }

    public void setCard(String card) {
        this.card = card == null ? null : card.trim();
    }

    public void setCity(String city) {
        this.city = city == null ? null : city.trim();
    }

    public void setCompany(String company) {
        this.company = company == null ? null : company.trim();
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setCreator(String creator) {
        this.creator = creator == null ? null : creator.trim();
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted == null ? null : isDeleted.trim();
    }

    public void setMobile(String mobile) {
        this.mobile = mobile == null ? null : mobile.trim();
    }

    public void setProvince(String province) {
        this.province = province == null ? null : province.trim();
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdater(String updater) {
        // The only string setter in this class that stores its input untrimmed, so surrounding
        // whitespace is kept.
        this.updater = updater;
    }


}
