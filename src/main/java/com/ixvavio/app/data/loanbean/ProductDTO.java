/*
 * Holds one loan product's settings, such as code, name, term, repayment mode and rates, as a
 * mutable bean extending Page, with one getter and setter per field and no other logic. Rates are
 * BigDecimal here, the term is a nullable Integer, and the lists field lets one instance carry a
 * set of products.
 */
package com.ixvavio.app.data.loanbean;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class ProductDTO extends Page{

    private Long id;

    private String category;

    private String productCode;

    private String productName;

    private String productDesc;

    private String repaymentMode;

    private Integer period;

    private String periodType;

    /**
     * A BigDecimal, so callers can do exact decimal arithmetic; it is null until set, and nothing
     * here checks its scale or range.
     */
    private BigDecimal rate;

    private BigDecimal feeRate;

    private String productType;
    
    private String defaultRepayMd;
    
    /**
     * Display text kept next to rate and feeRate; setting either rate leaves it unchanged.
     */
    private String rateFeeRateTxt;
    
    /**
     * Both maps are stored by reference, so entries a caller adds after setRateTxtMap or
     * setRepayMdMap show up through the getters.
     */
    private Map<String,String> rateTxtMap;
    
    private Map<String,String> repayMdMap;
    
    /**
     * List of the same type, used to carry several products in one instance; null until setLists
     * is called.
     */
    private List<ProductDTO> lists;

	public String getCategory() {
		return category;
	}

	public String getDefaultRepayMd() {
		return defaultRepayMd;
	}

	public BigDecimal getFeeRate() {
		return feeRate;
	}

	public Long getId() {
		return id;
	}

	public List<ProductDTO> getLists() {
		return lists;
	}

	/**
	 * Returns an Integer, so an unset term comes back as null rather than 0.
	 */
	public Integer getPeriod() {
		return period;
	}

	public String getPeriodType() {
		return periodType;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductType() {
		return productType;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public String getRateFeeRateTxt() {
		return rateFeeRateTxt;
	}

	public Map<String, String> getRateTxtMap() {
		return rateTxtMap;
	}

	public Map<String, String> getRepayMdMap() {
		return repayMdMap;
	}

	public String getRepaymentMode() {
		return repaymentMode;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setDefaultRepayMd(String defaultRepayMd) {
		this.defaultRepayMd = defaultRepayMd;
	}

	public void setFeeRate(BigDecimal feeRate) {
		this.feeRate = feeRate;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setLists(List<ProductDTO> lists) {
		this.lists = lists;
	}

	public void setPeriod(Integer period) {
		this.period = period;
	}

	public void setPeriodType(String periodType) {
		this.periodType = periodType;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}

	public void setRateFeeRateTxt(String rateFeeRateTxt) {
		this.rateFeeRateTxt = rateFeeRateTxt;
	}

	public void setRateTxtMap(Map<String, String> rateTxtMap) {
		this.rateTxtMap = rateTxtMap;
	}

	public void setRepayMdMap(Map<String, String> repayMdMap) {
		this.repayMdMap = repayMdMap;
	}

	public void setRepaymentMode(String repaymentMode) {
		this.repaymentMode = repaymentMode;
	}
    
    

    
}
