package com.ixvavio.appserv.common.service.facade.model.vo;

import java.math.BigDecimal;
import java.util.Date;

public class RedPacketVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private Long partyId;
    private BigDecimal amount;
    private Date createDate;

    public Long getPartyId() {
        return partyId;
    }

    public void setPartyId(Long partyId) {
        this.partyId = partyId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
