package com.ixvavio.appserv.common.service.facade.model;

import java.io.Serializable;

/**
 * 站长的业务入口地址和各榜单名次。
 * An empty url means the entry or ranking is not open to this node manager.
 */
public class BusiVisitDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 话费充值管理地址 */
    private String mobileChargeUrl;
    /** 生活缴费管理地址 */
    private String lifeMangerUrl;
    /** 电商管理地址 */
    private String eshopManagerUrl;
    /** 贷款管理地址 */
    private String loanManagerUrl;
    /** 总收益榜单地址 */
    private String totalProfitUrl;
    /** 总收益名次 */
    private String totalProfitRank;
    /** 银行收益榜单(省内)地址 */
    private String bankProfitTopUrl;
    /** 银行收益名次 */
    private String bankProfitTopRank;
    /** 电商&充值收益榜单地址 */
    private String lifePayProfitUrl;
    /** 电商&充值收益名次 */
    private String lifePayProfitRank;
    /** 银行业绩榜单地址 */
    private String bankPerformanceUrl;
    /** 银行业绩名次 */
    private String bankPerformanceRank;
    /** 存款余额排名地址 */
    private String bankBalanceUrl;
    /** 存款余额名次 */
    private String bankBalanceRank;
    /** 存款增量余额排名地址 */
    private String bankIncrBalanceUrl;
    /** 存款增量余额名次 */
    private String bankIncrBalanceRank;
    /** 银行卡排名地址 */
    private String bankCardNumUrl;
    /** 银行卡名次 */
    private String bankCardNumRank;

    public String getMobileChargeUrl() {
        return mobileChargeUrl;
    }

    public void setMobileChargeUrl(String mobileChargeUrl) {
        this.mobileChargeUrl = mobileChargeUrl;
    }

    public String getLifeMangerUrl() {
        return lifeMangerUrl;
    }

    public void setLifeMangerUrl(String lifeMangerUrl) {
        this.lifeMangerUrl = lifeMangerUrl;
    }

    public String getEshopManagerUrl() {
        return eshopManagerUrl;
    }

    public void setEshopManagerUrl(String eshopManagerUrl) {
        this.eshopManagerUrl = eshopManagerUrl;
    }

    public String getLoanManagerUrl() {
        return loanManagerUrl;
    }

    public void setLoanManagerUrl(String loanManagerUrl) {
        this.loanManagerUrl = loanManagerUrl;
    }

    public String getTotalProfitUrl() {
        return totalProfitUrl;
    }

    public void setTotalProfitUrl(String totalProfitUrl) {
        this.totalProfitUrl = totalProfitUrl;
    }

    public String getTotalProfitRank() {
        return totalProfitRank;
    }

    public void setTotalProfitRank(String totalProfitRank) {
        this.totalProfitRank = totalProfitRank;
    }

    public String getBankProfitTopUrl() {
        return bankProfitTopUrl;
    }

    public void setBankProfitTopUrl(String bankProfitTopUrl) {
        this.bankProfitTopUrl = bankProfitTopUrl;
    }

    public String getBankProfitTopRank() {
        return bankProfitTopRank;
    }

    public void setBankProfitTopRank(String bankProfitTopRank) {
        this.bankProfitTopRank = bankProfitTopRank;
    }

    public String getLifePayProfitUrl() {
        return lifePayProfitUrl;
    }

    public void setLifePayProfitUrl(String lifePayProfitUrl) {
        this.lifePayProfitUrl = lifePayProfitUrl;
    }

    public String getLifePayProfitRank() {
        return lifePayProfitRank;
    }

    public void setLifePayProfitRank(String lifePayProfitRank) {
        this.lifePayProfitRank = lifePayProfitRank;
    }

    public String getBankPerformanceUrl() {
        return bankPerformanceUrl;
    }

    public void setBankPerformanceUrl(String bankPerformanceUrl) {
        this.bankPerformanceUrl = bankPerformanceUrl;
    }

    public String getBankPerformanceRank() {
        return bankPerformanceRank;
    }

    public void setBankPerformanceRank(String bankPerformanceRank) {
        this.bankPerformanceRank = bankPerformanceRank;
    }

    public String getBankBalanceUrl() {
        return bankBalanceUrl;
    }

    public void setBankBalanceUrl(String bankBalanceUrl) {
        this.bankBalanceUrl = bankBalanceUrl;
    }

    public String getBankBalanceRank() {
        return bankBalanceRank;
    }

    public void setBankBalanceRank(String bankBalanceRank) {
        this.bankBalanceRank = bankBalanceRank;
    }

    public String getBankIncrBalanceUrl() {
        return bankIncrBalanceUrl;
    }

    public void setBankIncrBalanceUrl(String bankIncrBalanceUrl) {
        this.bankIncrBalanceUrl = bankIncrBalanceUrl;
    }

    public String getBankIncrBalanceRank() {
        return bankIncrBalanceRank;
    }

    public void setBankIncrBalanceRank(String bankIncrBalanceRank) {
        this.bankIncrBalanceRank = bankIncrBalanceRank;
    }

    public String getBankCardNumUrl() {
        return bankCardNumUrl;
    }

    public void setBankCardNumUrl(String bankCardNumUrl) {
        this.bankCardNumUrl = bankCardNumUrl;
    }

    public String getBankCardNumRank() {
        return bankCardNumRank;
    }

    public void setBankCardNumRank(String bankCardNumRank) {
        this.bankCardNumRank = bankCardNumRank;
    }
}
