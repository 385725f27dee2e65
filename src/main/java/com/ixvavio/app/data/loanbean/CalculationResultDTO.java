/*
 * The result of a credit check, extending BaseDTO so it also carries the node and party
 * identifiers. It holds Boolean flags for the overdue state, permissions and remaining-amount
 * checks, the remaining amounts as strings, a redirect address and a married flag. The Boolean
 * fields are wrapper objects, so each stays null until it is set. isMarried is a primitive that
 * defaults to false.
 */
package com.ixvavio.app.data.loanbean;

public class CalculationResultDTO extends BaseDTO {
    private static final long serialVersionUID = 1067376104177692214L;
    private Boolean overdue;// 当前逾期标识
    private Boolean personPermission;// 个人授信额度标识
    private String  pRemainMoneny;//用户的剩余额度
    private Boolean xdNodePermission;// 所属信贷员和节点授信标识
    private String  xRemainMoneny;//信贷员剩余额度
    private Boolean personRemainMoney;// 个人待还款额度标识
    private Boolean xdNodeRemainMoney;// 所属节点、信贷员开户额度标识
    private String skipUrl;//跳转地址
    
    /**
     * A primitive, so it reads false until set. Its accessor pair isMarried/setMarried gives the
     * JavaBeans property name married.
     */
    private boolean isMarried;//是否是已婚
    
    
	/**
	 * Returns the wrapper, so a caller that unboxes it into a boolean gets a NullPointerException
	 * when the flag was never set.
	 */
	public Boolean getOverdue() {
		return overdue;
	}
	public Boolean getPersonPermission() {
		return personPermission;
	}
	
	public Boolean getPersonRemainMoney() {
		return personRemainMoney;
	}
	
	public String getSkipUrl() {
		return skipUrl;
	}
	public Boolean getXdNodePermission() {
		return xdNodePermission;
	}
	public Boolean getXdNodeRemainMoney() {
		return xdNodeRemainMoney;
	}


	/**
	 * The amount is kept as text, so comparing or adding amounts needs parsing by the caller.
	 */
	public String getpRemainMoneny() {
		return pRemainMoneny;
	}
	public String getxRemainMoneny() {
		return xRemainMoneny;
	}
	
	
	public boolean isMarried() {
		return isMarried;
	}
	public void setMarried(boolean isMarried) {
		this.isMarried = isMarried;
	}
	public void setOverdue(Boolean overdue) {
		this.overdue = overdue;
	}
	public void setPersonPermission(Boolean personPermission) {
		this.personPermission = personPermission;
	}
	public void setPersonRemainMoney(Boolean personRemainMoney) {
		this.personRemainMoney = personRemainMoney;
	}
	
	public void setSkipUrl(String skipUrl) {
		this.skipUrl = skipUrl;
	}

	public void setXRemainMoneny(String xRemainMoneny) {
		this.xRemainMoneny = xRemainMoneny;
	}
	public void setXdNodePermission(Boolean xdNodePermission) {
		this.xdNodePermission = xdNodePermission;
	}
	public void setXdNodeRemainMoney(Boolean xdNodeRemainMoney) {
		this.xdNodeRemainMoney = xdNodeRemainMoney;
	}
	public void setpRemainMoneny(String pRemainMoneny) {
		this.pRemainMoneny = pRemainMoneny;
	}

	
	

}
