/*
 * Holds one repayment record: application date, time, term and amount, customer name, phone and
 * address, payer, type, status, and the paid amount and pay date, each kept both raw and as a
 * preformatted string. It extends BaseDTO and adds only plain accessors, so neither field of a
 * raw/string pair is computed from the other, and whoever fills the object sets both. The applied
 * amount is kept as a String while the paid amount is a BigDecimal, so only the latter supports
 * arithmetic without parsing.
 */
package com.ixvavio.app.data.loanbean;

import java.math.BigDecimal;

public class RepaymentRecordDTO extends BaseDTO {
    /**
     * Fixed tag used by Java serialization when this type is serialized; changing it breaks
     * reading of earlier serialized records.
     */
    private static final long serialVersionUID = 8383021537298282374L;
    private String applyDate;

    private String orderNo;

    /**
     * Kept as text, not a number; code that adds or compares amounts must parse it first and
     * handle a null or malformed value.
     */
    private String applyAmt;

    private String payAmtStr;

    private String custName;

    private String applyAmtStr;

    /**
     * Null until set; payAmtStr is stored on its own and does not follow changes to this value.
     */
    private BigDecimal payAmt;

    private String paymentOfPerson;

    private String applyTerm;

    private String userPartyId;

    private String repayType;

    private String applyTime;

    private String payDate;

    private String custPhone;

    /**
     * The field and its accessors share this spelling, so renaming either changes the property
     * name that name-based mapping uses.
     */
    private String custAdress;

    private String applyUserdesc;

    private String payStatus;

    private String payDateStr;

    /**
     * Defaults to false until setShowTips is called.
     */
    private boolean showTips;

    public String getApplyAmt() {
        return applyAmt;
    }

    public String getApplyAmtStr() {
        return applyAmtStr;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public String getApplyTerm() {
        return applyTerm;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getApplyUserdesc() {
        return applyUserdesc;
    }

    public String getCustAdress() {
        return custAdress;
    }

    public String getCustName() {
        return custName;
    }

    public String getCustPhone() {
        return custPhone;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public BigDecimal getPayAmt() {
        return payAmt;
    }

    public String getPayAmtStr() {
        return payAmtStr;
    }

    public String getPayDate() {
        return payDate;
    }

    public String getPayDateStr() {
        return payDateStr;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPaymentOfPerson() {
        return paymentOfPerson;
    }

    public String getRepayType() {
        return repayType;
    }

    public String getUserPartyId() {
        return userPartyId;
    }

    public boolean isShowTips() {
        return showTips;
    }

    public void setApplyAmt(String applyAmt) {
        this.applyAmt = applyAmt;
    }

    public void setApplyAmtStr(String applyAmtStr) {
        this.applyAmtStr = applyAmtStr;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public void setApplyTerm(String applyTerm) {
        this.applyTerm = applyTerm;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setApplyUserdesc(String applyUserdesc) {
        this.applyUserdesc = applyUserdesc;
    }

    public void setCustAdress(String custAdress) {
        this.custAdress = custAdress;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setCustPhone(String custPhone) {
        this.custPhone = custPhone;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayAmt(BigDecimal payAmt) {
        this.payAmt = payAmt;
    }

    public void setPayAmtStr(String payAmtStr) {
        this.payAmtStr = payAmtStr;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public void setPayDateStr(String payDateStr) {
        this.payDateStr = payDateStr;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPaymentOfPerson(String paymentOfPerson) {
        this.paymentOfPerson = paymentOfPerson;
    }

    public void setRepayType(String repayType) {
        this.repayType = repayType;
    }

    public void setShowTips(boolean showTips) {
        this.showTips = showTips;
    }

    public void setUserPartyId(String userPartyId) {
        this.userPartyId = userPartyId;
    }
}
