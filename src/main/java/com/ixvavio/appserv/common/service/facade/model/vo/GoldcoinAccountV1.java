/*
 * Carries one gold-coin account record: an owner party id, a type, an integer amount, a status, a
 * deletion flag and creation and update timestamps, each read and written through plain getters
 * and setters with no checks.
 */
package com.ixvavio.appserv.common.service.facade.model.vo;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;

/**
 * Lombok adds a builder plus an empty constructor and one taking all eight fields in declaration
 * order; the builder builds through that all-args constructor.
 */
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class GoldcoinAccountV1 extends BaseVo {
    private Long id;

    private Long partyId;

    private String type;

    /**
     * A boxed Integer, so an unset amount reads as null rather than zero.
     */
    private Integer amount;

    private String status;

    /**
     * The deletion flag is a String, not a boolean, and the setter accepts any value.
     */
    private String isDeleted;

    private Date createTime;

    private Date updateTime;

    public Integer getAmount() {
        return amount;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Long getId() {
        return id;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public Long getPartyId() {
        return partyId;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setPartyId(Long partyId) {
        this.partyId = partyId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
    
    
}
