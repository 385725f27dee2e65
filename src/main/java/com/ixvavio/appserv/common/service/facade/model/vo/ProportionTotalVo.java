package com.ixvavio.appserv.common.service.facade.model.vo;

public class ProportionTotalVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private Long filofaxAccount;

    public Long getFilofaxAccount() {
        return filofaxAccount;
    }

    public void setFilofaxAccount(Long filofaxAccount) {
        this.filofaxAccount = filofaxAccount;
    }
}
