package com.ixvavio.appserv.common.service.facade.model.vo;

public class SysParaVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
