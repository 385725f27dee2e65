package com.ixvavio.appserv.common.service.facade.model.vo;

import java.math.BigDecimal;

public class FilofaxAccountVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    private BigDecimal balance;
    private String isStatis;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public String getIsStatis() {
        return isStatis;
    }

    public void setIsStatis(String isStatis) {
        this.isStatis = isStatis;
    }
}
