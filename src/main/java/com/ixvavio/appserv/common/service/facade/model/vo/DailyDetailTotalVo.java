package com.ixvavio.appserv.common.service.facade.model.vo;

public class DailyDetailTotalVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String inSum;
    private String outSum;

    public String getInSum() {
        return inSum;
    }

    public void setInSum(String inSum) {
        this.inSum = inSum;
    }

    public String getOutSum() {
        return outSum;
    }

    public void setOutSum(String outSum) {
        this.outSum = outSum;
    }
}
