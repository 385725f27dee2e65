/*
 * Describes a repayment plan: three balance figures and a total principal, all held as strings,
 * plus the list of plan entries of type RepayListDTO. It extends BaseDTO and only stores and
 * returns what it is given, with no parsing and no totals computed from the list.
 */
package com.ixvavio.app.data.loanbean;

import java.util.List;

public class StLoanRepayPlanDTO extends BaseDTO {
	private static final long serialVersionUID = 8363004861658170021L;
    private String allRealBalance;
    private String allRepayPrincipal;
    private String realBalance;
    private String returnBalance;
    /**
     * Null until set; the setter stores the caller's list reference, so later changes to that list
     * show through getRepayList.
     */
    private List<RepayListDTO> repayList;

    public String getAllRealBalance() {
        return allRealBalance;
    }

    public String getAllRepayPrincipal() {
        return allRepayPrincipal;
    }

    public String getRealBalance() {
        return realBalance;
    }

    public List<RepayListDTO> getRepayList() {
        return repayList;
    }

    public String getReturnBalance() {
        return returnBalance;
    }

    public void setAllRealBalance(String allRealBalance) {
        this.allRealBalance = allRealBalance;
    }

    public void setAllRepayPrincipal(String allRepayPrincipal) {
        this.allRepayPrincipal = allRepayPrincipal;
    }

    public void setRealBalance(String realBalance) {
        this.realBalance = realBalance;
    }

    public void setRepayList(List<RepayListDTO> repayList) {
        this.repayList = repayList;
    }

    public void setReturnBalance(String returnBalance) {
        this.returnBalance = returnBalance;
    }
}
