package com.ixvavio.appserv.common.service.facade.model.vo;

public class AgentDetailVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String operateUrl;
    private String profitUrl;
    private String myRankUrl;

    public String getOperateUrl() {
        return operateUrl;
    }

    public void setOperateUrl(String operateUrl) {
        this.operateUrl = operateUrl;
    }

    public String getProfitUrl() {
        return profitUrl;
    }

    public void setProfitUrl(String profitUrl) {
        this.profitUrl = profitUrl;
    }

    public String getMyRankUrl() {
        return myRankUrl;
    }

    public void setMyRankUrl(String myRankUrl) {
        this.myRankUrl = myRankUrl;
    }
}
