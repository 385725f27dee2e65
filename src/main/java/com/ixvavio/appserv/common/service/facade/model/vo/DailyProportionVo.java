package com.ixvavio.appserv.common.service.facade.model.vo;

public class DailyProportionVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String proportion;

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }
}
