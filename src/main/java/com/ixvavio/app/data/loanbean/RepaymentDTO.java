/*
 * Carries one repayment as a mutable serializable bean: order number, amount as a BigDecimal and
 * as a separately stored display string, period, type, payer, repayment number, a message and a
 * modify-amount flag. It can also hold a list of further RepaymentDTO objects, so one instance can
 * wrap several repayments. The accessors only read or write their field, with no validation or
 * formatting, so repayAmountStr is never derived from repayAmount here and callers must keep the
 * two in step.
 */
package com.ixvavio.app.data.loanbean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class RepaymentDTO implements Serializable {
    /**
     * Java serialization checks this value when reading an instance back; changing it makes
     * previously serialized RepaymentDTO data unreadable.
     */
    private static final long serialVersionUID = 83605362940143008L;
    private String orderNo;
    private BigDecimal repayAmount;//还款金额
    private String repayAmountStr;//还款金额格式后的string
    private int period;           //期数
    private String repayType;
    private String repayUser;//还款主体
    private String repayNo;  //还款编号
    private String message;
    private boolean isModifyAmt;
    /**
     * Nested repayments of the same type; null until set, and each element may carry its own list
     * in turn.
     */
    private List<RepaymentDTO> repaymentDTOs;

    public String getMessage() {
        return message;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPeriod() {
        return period;
    }

    public BigDecimal getRepayAmount() {
        return repayAmount;
    }

    public String getRepayAmountStr() {
        return repayAmountStr;
    }

    public String getRepayNo() {
        return repayNo;
    }

    public String getRepayType() {
        return repayType;
    }

    public String getRepayUser() {
        return repayUser;
    }

    public List<RepaymentDTO> getRepaymentDTOS() {
        return repaymentDTOs;
    }

    public boolean isModifyAmt() {
        return isModifyAmt;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setModifyAmt(boolean modifyAmt) {
        isModifyAmt = modifyAmt;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setRepayAmount(BigDecimal repayAmount) {
        this.repayAmount = repayAmount;
    }

    public void setRepayAmountStr(String repayAmountStr) {
        this.repayAmountStr = repayAmountStr;
    }

    public void setRepayNo(String repayNo) {
        this.repayNo = repayNo;
    }

    public void setRepayType(String repayType) {
        this.repayType = repayType;
    }

    public void setRepayUser(String repayUser) {
        this.repayUser = repayUser;
    }

    public void setRepaymentDTOS(List<RepaymentDTO> repaymentDTOS) {
        this.repaymentDTOs = repaymentDTOS;
    }

    @Override
    public String toString() {
        // Prints only orderNo, repayAmount, repayType, repayUser and repayNo; the display string,
        // period, message, flag and nested list never show up in the output.
        return "RepaymentDTO{" +
                "orderNo='" + orderNo + '\'' +
                ", repayAmount=" + repayAmount +
                ", repayType='" + repayType + '\'' +
                ", repayUser='" + repayUser + '\'' +
                ", repayNo='" + repayNo + '\'' +
                '}';
    }
}
