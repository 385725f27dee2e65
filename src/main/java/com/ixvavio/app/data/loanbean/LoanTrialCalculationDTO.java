/*
 * Holds the result of a loan trial calculation: amounts, term, repayment mode and dates. Every
 * value is a string behind a plain getter and setter, with no parsing or arithmetic, so callers
 * must convert values before computing with them.
 */
package com.ixvavio.app.data.loanbean;

public class LoanTrialCalculationDTO extends BaseDTO {
    private static final long serialVersionUID = -6095733673621038226L;
    // 总利息
    private String allInterest;
    // 申请期限
    private String applyTerm;
    // 申请期限code
    private String applyTermCode;
    /**
     * applyUserdec and applyUserdecCode, like applyTerm and applyTermCode, are stored separately.
     * Setting one of a pair never updates the other, so callers must set both.
     */
    private String applyUserdec;
    private String applyUserdecCode;
    // 借款金额
    private String borrowAmount;
    // '最后1期还款日'
    private String endPaymentDate;
    /**
     * Set independently of endPaymentDate and returnDate; nothing here checks that the first
     * payment date comes before the last.
     */
    private String firstPaymentDate;
    // 还款方式
    private String repaymentMode;
    private String returnDate;
    /**
     * Kept apart from allInterest and borrowAmount; nothing here adds them into a total cost, so
     * any such sum is the caller's job.
     */
    private String workFee;

    public String getAllInterest() {
        return this.allInterest;
    }

    public String getApplyTerm() {
        return this.applyTerm;
    }

    public String getApplyTermCode() {
        return this.applyTermCode;
    }

    public String getApplyUserdec() {
        return this.applyUserdec;
    }

    public String getApplyUserdecCode() {
        return this.applyUserdecCode;
    }

    public String getBorrowAmount() {
        return this.borrowAmount;
    }

    public String getEndPaymentDate() {
        return this.endPaymentDate;
    }

    public String getFirstPaymentDate() {
        return this.firstPaymentDate;
    }

    public String getRepaymentMode() {
        return this.repaymentMode;
    }

    public String getReturnDate() {
        return this.returnDate;
    }

    public String getWorkFee() {
        return this.workFee;
    }

    public void setAllInterest(String allInterest) {
        this.allInterest = allInterest;
    }

    public void setApplyTerm(String applyTerm) {
        this.applyTerm = applyTerm;
    }

    public void setApplyTermCode(String applyTermCode) {
        this.applyTermCode = applyTermCode;
    }

    public void setApplyUserdec(String applyUserdec) {
        this.applyUserdec = applyUserdec;
    }

    public void setApplyUserdecCode(String applyUserdecCode) {
        this.applyUserdecCode = applyUserdecCode;
    }

    public void setBorrowAmount(String borrowAmount) {
        this.borrowAmount = borrowAmount;
    }

    public void setEndPaymentDate(String endPaymentDate) {
        this.endPaymentDate = endPaymentDate;
    }

    public void setFirstPaymentDate(String firstPaymentDate) {
        this.firstPaymentDate = firstPaymentDate;
    }

    public void setRepaymentMode(String repaymentMode) {
        this.repaymentMode = repaymentMode;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public void setWorkFee(String workFee) {
        this.workFee = workFee;
    }
}
