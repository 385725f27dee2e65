package com.ixvavio.appserv.common.service.facade.model;

import java.io.Serializable;

/**
 * One earning business of a node manager: its type (Constant.BusinessType name), its status
 * (Constant.BusinessStatus name) and the H5 page that opens it.
 */
public class BusinessDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 业务类型 */
    private String businessType;
    /** 业务状态 */
    private String businessStatus;
    /** 业务H5地址 */
    private String h5url;

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }
}
