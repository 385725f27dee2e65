/*
 * Carries one monthly indicator record: an id, a party code, business and statistic types, year
 * and month, district, a BigDecimal total, remarks, two timestamps and a deleted flag. Every
 * String setter trims its input, while the id, number and date setters store values unchanged. Any
 * string set through this class is therefore read back without leading or trailing whitespace.
 */
package com.ixvavio.appserv.common.service.facade.model.vo;

import java.math.BigDecimal;
import java.util.Date;

public class MonthAchieveVo extends BaseVo {

    /**
     * Java serialization uses this number when the class is serializable, and changing it makes
     * instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 9147819564369800406L;
    /**
     * 自增主键
     */
    private Long id;

    /**
     * 编码
     */
    private String partyId;
    /**
     * 业务类型
     */
    private String busiType;
    /**
     * 统计类型
     */
    private String staticType;
    /**
     * 年份
     */
    private Integer year;
    /**
     * 月份
     */
    private Integer month;
    /**
     * 区域
     */
    private String districtCode;
    /**
     * 指标总数
     */
    private BigDecimal total;
    /**
     * 备注
     */
    private String comments;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 修改时间
     */
    private Date updateTime;
    /**
     * 是否删除
     */
    private String isDeleted;

    public String getBusiType() {
        return busiType;
    }

    public String getComments() {
        return comments;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public Long getId() {
        return id;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public Integer getMonth() {
        return month;
    }

    public String getPartyId() {
        return partyId;
    }

    public String getStaticType() {
        return staticType;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public Integer getYear() {
        return year;
    }

    public void setBusiType(String busiType) {
        // Null stays null; otherwise leading and trailing whitespace is removed, so " A1 " is
        // stored as "A1", and an all-blank string becomes empty rather than null.
        this.busiType = busiType == null ? null : busiType.trim();
    }

    public void setComments(String comments) {
        this.comments = comments == null ? null : comments.trim();
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode == null ? null : districtCode.trim();
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Trimmed like the other string fields, but the flag's allowed values are not checked here.
     */
    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted == null ? null : isDeleted.trim();
    }

    /**
     * Stored as given with no range check, so null or a value outside 1 to 12 is accepted.
     */
    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId == null ? null : partyId.trim();
    }

    public void setStaticType(String staticType) {
        this.staticType = staticType == null ? null : staticType.trim();
    }

    /**
     * The BigDecimal is kept as passed, with its scale unchanged and no rounding applied.
     */
    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setYear(Integer year) {
        this.year = year;
    }
}
