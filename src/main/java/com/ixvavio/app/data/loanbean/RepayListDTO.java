/*
 * Describes one row of a repayment schedule using only Strings: a date, a term number, a block of
 * scheduled amounts, a matching block whose names start with actual, the days late, and two pairs
 * of status code and description. It does not extend Page and has no logic besides getters and
 * setters, so every value is stored as the text given, and nothing here sums, compares or converts
 * the amounts.
 */
package com.ixvavio.app.data.loanbean;

public class RepayListDTO {

	private static final long serialVersionUID = -472939751237204815L;
	/**
	 * A String, not a Date, so any date format is accepted and ordering rows by it compares text.
	 */
	private String createDate;
    private String repayDate;
    /**
     * The term number as text, so sorting rows by it compares characters and "10" comes before "2"
     * unless it is parsed first.
     */
    private String termNum;
    private String repay;
    private String newPrincipal;
    private String repayPrincipal;
    private String repayInterest;
    private String repayLateCharge;
    private String earlyRepayPenalty;
    private String repayPIF;
    private String monthlyManagementFee;
    private String repayServiceFee;
    /**
     * Not computed from the fee fields above; it holds only what setAllFee stores, so any total it
     * should match must be set by the caller.
     */
    private String allFee;

    /**
     * Starts the actual block, where each field pairs by name with a scheduled one above; for
     * example actualRepayInterest goes with repayInterest, and actualServiceFee goes with
     * repayServiceFee.
     */
    private String actualRepay;
    private String actualRepayPrincipal;
    private String actualRepayInterest;
    private String actualRepayLateCharge;
    private String actualEarlyRepayPenalty;
    private String actualRepayPIF;
    private String actualMonthlyManagementFee;
    private String actualServiceFee;

    /**
     * A day count kept as a String, so an unset value is null rather than 0 and any arithmetic
     * needs parsing.
     */
    private String lateDays;
    /**
     * The code and its description are separate fields; setRepayStatus leaves repayStatusDesc
     * unchanged, so the two must be set together to stay consistent.
     */
    private String repayStatus;
    private String repayStatusDesc;

    /**
     * Lowercase names give the JavaBeans property names advancestatus and advancestatusdesc,
     * unlike the camel-case fields around them.
     */
    private String advancestatusdesc;
    private String advancestatus;

	/**
	 * Getters come first in alphabetical order, followed by the setters; this order has no effect
	 * on behaviour.
	 */
	public String getActualEarlyRepayPenalty() {
		return actualEarlyRepayPenalty;
	}

	public String getActualMonthlyManagementFee() {
		return actualMonthlyManagementFee;
	}

	public String getActualRepay() {
		return actualRepay;
	}

	public String getActualRepayInterest() {
		return actualRepayInterest;
	}

	public String getActualRepayLateCharge() {
		return actualRepayLateCharge;
	}

	public String getActualRepayPIF() {
		return actualRepayPIF;
	}

	public String getActualRepayPrincipal() {
		return actualRepayPrincipal;
	}

	public String getActualServiceFee() {
		return actualServiceFee;
	}

	public String getAdvancestatus() {
		return advancestatus;
	}

	public String getAdvancestatusdesc() {
		return advancestatusdesc;
	}

	public String getAllFee() {
		return allFee;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getEarlyRepayPenalty() {
		return earlyRepayPenalty;
	}

	public String getLateDays() {
		return lateDays;
	}

	public String getMonthlyManagementFee() {
		return monthlyManagementFee;
	}

	public String getNewPrincipal() {
		return newPrincipal;
	}

	public String getRepay() {
		return repay;
	}

	public String getRepayDate() {
		return repayDate;
	}

	public String getRepayInterest() {
		return repayInterest;
	}

	public String getRepayLateCharge() {
		return repayLateCharge;
	}

	public String getRepayPIF() {
		return repayPIF;
	}

	public String getRepayPrincipal() {
		return repayPrincipal;
	}

	public String getRepayServiceFee() {
		return repayServiceFee;
	}

	public String getRepayStatus() {
		return repayStatus;
	}

	public String getRepayStatusDesc() {
		return repayStatusDesc;
	}

	public String getTermNum() {
		return termNum;
	}

	public void setActualEarlyRepayPenalty(String actualEarlyRepayPenalty) {
		this.actualEarlyRepayPenalty = actualEarlyRepayPenalty;
	}

	public void setActualMonthlyManagementFee(String actualMonthlyManagementFee) {
		this.actualMonthlyManagementFee = actualMonthlyManagementFee;
	}

	public void setActualRepay(String actualRepay) {
		this.actualRepay = actualRepay;
	}

	public void setActualRepayInterest(String actualRepayInterest) {
		this.actualRepayInterest = actualRepayInterest;
	}

	public void setActualRepayLateCharge(String actualRepayLateCharge) {
		this.actualRepayLateCharge = actualRepayLateCharge;
	}

	public void setActualRepayPIF(String actualRepayPIF) {
		this.actualRepayPIF = actualRepayPIF;
	}

	public void setActualRepayPrincipal(String actualRepayPrincipal) {
		this.actualRepayPrincipal = actualRepayPrincipal;
	}

	public void setActualServiceFee(String actualServiceFee) {
		this.actualServiceFee = actualServiceFee;
	}

	public void setAdvancestatus(String advancestatus) {
		this.advancestatus = advancestatus;
	}

	public void setAdvancestatusdesc(String advancestatusdesc) {
		this.advancestatusdesc = advancestatusdesc;
	}

	/**
	 * Stores the given text unchanged, so setting fee parts afterwards does not refresh this
	 * total.
	 */
	public void setAllFee(String allFee) {
		this.allFee = allFee;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setEarlyRepayPenalty(String earlyRepayPenalty) {
		this.earlyRepayPenalty = earlyRepayPenalty;
	}

	public void setLateDays(String lateDays) {
		this.lateDays = lateDays;
	}

	public void setMonthlyManagementFee(String monthlyManagementFee) {
		this.monthlyManagementFee = monthlyManagementFee;
	}

	public void setNewPrincipal(String newPrincipal) {
		this.newPrincipal = newPrincipal;
	}

	public void setRepay(String repay) {
		this.repay = repay;
	}

	public void setRepayDate(String repayDate) {
		this.repayDate = repayDate;
	}

	public void setRepayInterest(String repayInterest) {
		this.repayInterest = repayInterest;
	}

	public void setRepayLateCharge(String repayLateCharge) {
		this.repayLateCharge = repayLateCharge;
	}

	public void setRepayPIF(String repayPIF) {
		this.repayPIF = repayPIF;
	}

	public void setRepayPrincipal(String repayPrincipal) {
		this.repayPrincipal = repayPrincipal;
	}

	public void setRepayServiceFee(String repayServiceFee) {
		this.repayServiceFee = repayServiceFee;
	}

	public void setRepayStatus(String repayStatus) {
		this.repayStatus = repayStatus;
	}

	public void setRepayStatusDesc(String repayStatusDesc) {
		this.repayStatusDesc = repayStatusDesc;
	}

	/**
	 * Accepts any String, including null or non-numeric text, with no check.
	 */
	public void setTermNum(String termNum) {
		this.termNum = termNum;
	}

}
