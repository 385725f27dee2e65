package com.ixvavio.appserv.common.service.facade.model.vo;

public class PointRushVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String pointRush;

    public String getPointRush() {
        return pointRush;
    }

    public void setPointRush(String pointRush) {
        this.pointRush = pointRush;
    }
}
