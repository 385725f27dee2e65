package com.ixvavio.appserv.common.service.facade.model;

import java.io.Serializable;
import java.util.List;

/**
 * 赚一点首页数据：收益汇总、本月收益明细、业务入口地址和已开通的业务。
 */
public class EarningDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 收益汇总 */
    private ProfitDTO profitDto;
    /** 本月收益明细 */
    private ProfitDetailDTO profitDetailDto;
    /** 业务入口地址 */
    private BusiVisitDTO busiVisisDto;
    /** 业务列表 */
    private List<BusinessDTO> businessDtoList;

    public ProfitDTO getProfitDto() {
        return profitDto;
    }

    public void setProfitDto(ProfitDTO profitDto) {
        this.profitDto = profitDto;
    }

    public ProfitDetailDTO getProfitDetailDto() {
        return profitDetailDto;
    }

    public void setProfitDetailDto(ProfitDetailDTO profitDetailDto) {
        this.profitDetailDto = profitDetailDto;
    }

    public BusiVisitDTO getBusiVisisDto() {
        return busiVisisDto;
    }

    public void setBusiVisisDto(BusiVisitDTO busiVisisDto) {
        this.busiVisisDto = busiVisisDto;
    }

    public List<BusinessDTO> getBusinessDtoList() {
        return businessDtoList;
    }

    public void setBusinessDtoList(List<BusinessDTO> businessDtoList) {
        this.businessDtoList = businessDtoList;
    }
}
