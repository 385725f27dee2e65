/*
 * Carries a loan product for a response, with the same core fields as ProductDTO but with limit,
 * rate, fee rates and penalty all held as Strings, plus display texts and a list of repayment
 * modes. It extends Page and has only getters and setters, so each String holds exactly what a
 * caller passed in, with no parsing or formatting here.
 */
package com.ixvavio.app.data.loanbean;

import java.util.List;

public class ProductResDTO extends Page {

    /**
     * A boxed Long, so null marks an unset id rather than 0.
     */
    private Long id;

    private String category;        //类别
    private String productCode;     //产品代码
    private String productName;     //产品名称
    private String productDesc;     //产品描述
    private String repaymentMode;   //还款方式
    private Integer period;         //期数
    private String periodType;      //期限类型
    private String productType;     //产品类型
    private String defaultRepayMd;  //默认还款方式
    /**
     * An amount held as a String, so comparing two limits compares text; for example "900" sorts
     * after "1000".
     */
    private String limit;           //发标额度
    /**
     * Unlike the BigDecimal rate on ProductDTO, this rate is text and must be parsed before any
     * arithmetic.
     */
    private String rate;            //利率
    private String includeFeeRate;  //包含有的费率
    private String feeRate;         //费率
    private String penalty;         //罚息

    /**
     * Display text separate from rate; setRate does not update it, so the two differ if only one
     * is set.
     */
    private String rateTxt;         //表述利率
    private String includeFeeRateTxt;//表述包含的费率
    
    /**
     * A plain List of mode Strings, kept by reference; the setter accepts any list, so it may hold
     * duplicates or be null.
     */
    private List<String> repayMdList;//还款方式


    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getRepaymentMode() {
        return repaymentMode;
    }

    public void setRepaymentMode(String repaymentMode) {
        this.repaymentMode = repaymentMode;
    }

    public Integer getPeriod() {
        return period;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    public String getPeriodType() {
        return periodType;
    }

    public void setPeriodType(String periodType) {
        this.periodType = periodType;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getDefaultRepayMd() {
        return defaultRepayMd;
    }

    public void setDefaultRepayMd(String defaultRepayMd) {
        this.defaultRepayMd = defaultRepayMd;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getIncludeFeeRate() {
        return includeFeeRate;
    }

    public void setIncludeFeeRate(String includeFeeRate) {
        this.includeFeeRate = includeFeeRate;
    }

    public String getFeeRate() {
        return feeRate;
    }

    public void setFeeRate(String feeRate) {
        this.feeRate = feeRate;
    }

    public String getPenalty() {
        return penalty;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

	public String getRateTxt() {
		return rateTxt;
	}

	public void setRateTxt(String rateTxt) {
		this.rateTxt = rateTxt;
	}

	public String getIncludeFeeRateTxt() {
		return includeFeeRateTxt;
	}

	public void setIncludeFeeRateTxt(String includeFeeRateTxt) {
		this.includeFeeRateTxt = includeFeeRateTxt;
	}

	public List<String> getRepayMdList() {
		return repayMdList;
	}

	public void setRepayMdList(List<String> repayMdList) {
		this.repayMdList = repayMdList;
	}

	/**
	 * Returns null when no id was set.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
