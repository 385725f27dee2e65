package com.ixvavio.appserv.common.service.facade.model.vo;

public class BudgetTotalVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String isBudget;
    private String budgetSurplus;
    private String inSum;
    private String outSum;

    public String getIsBudget() {
        return isBudget;
    }

    public void setIsBudget(String isBudget) {
        this.isBudget = isBudget;
    }

    public String getBudgetSurplus() {
        return budgetSurplus;
    }

    public void setBudgetSurplus(String budgetSurplus) {
        this.budgetSurplus = budgetSurplus;
    }

    public String getInSum() {
        return inSum;
    }

    public void setInSum(String inSum) {
        this.inSum = inSum;
    }

    public String getOutSum() {
        return outSum;
    }

    public void setOutSum(String outSum) {
        this.outSum = outSum;
    }
}
