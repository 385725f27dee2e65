/*
 * Carries one loan order between layers as a mutable bean, holding identifiers, applicant and
 * customer details, amounts, dates, statuses and product terms, each reached through a plain
 * getter and setter. Many values appear twice: once as a typed field (BigDecimal or Date) and once
 * as a String beside it. Each setter assigns only its own field, so whoever fills the bean must
 * set both forms, in any order. The class extends Page, so an instance carries Page's state too,
 * and it can hold nested lists of OrderDTO and XdInfoDTO when one result groups several orders.
 */
package com.ixvavio.app.data.loanbean;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * No constructor is declared, so an instance starts with every reference field null and the int
 * fields applyTerm, overdate and period at 0, and is then filled one setter at a time.
 */
public class OrderDTO extends  Page{

	/**
	 * Fixes the serialization version id so that, where the class is serializable through its
	 * superclass, Java doesn't derive one from the class shape; keep it unchanged when adding
	 * fields if previously serialized forms must still be read.
	 */
	private static final long serialVersionUID = -8571523937026958076L;

	/**
	 * Stored as given with no check of its value; it is read and written only through getBusiType
	 * and setBusiType.
	 */
	private String busiType;

    /**
     * 申请单号
     */
    private String orderNo;

    /**
     * Kept as a String, unlike createDate or applyTime, so no date parsing or validation happens
     * here and its format is whatever the caller stores.
     */
    private String clearDate;

    /**
     * 前台存入订单创建日期
     */
    private String loanDateString;

    /**
     * 申请客户号
     */
    private String applyCustNo;

    /**
     * 订单Date
     */
    private Date createDate;
    
    /**
     * 新增订单状态
     */
    private Map<String, String> newExt;
    
    /**
     * 订单创建时间String
     */
    private String createDateStr;
    /**
     * 申请时间
     */
    private Date applyTime;

    /**
     * 申请金额
     */
    private BigDecimal applyAmt;

    /**
     * 期数
     */
    private int applyTerm;

    /**
     * 申请理由
     */
    private String applyUserdec;

    /**
     * 申请详细信息
     */
    private String applyUserdecDetail;

    /**
     * 申请详细信息
     */
    private String applyUserdecDetail2;

    /**
     * 申请备注
     */
    private String applyMessaddr;

    /**
     * 审批状态
     */
    private String orderStatus;

    /**
     * 审批状态描述
     */
    private String orderStatusStr;

    /**
     * 审批金额
     */
    private BigDecimal actualAmt;
    /**
     * String form of actualAmt; setActualAmt does not update it, so a caller that changes the
     * amount must set this too or the two will disagree.
     */
    private String actualAmtStr;
    
    /**
     * A further String next to actualAmt and actualAmtStr; nothing here derives it from either, so
     * it holds only what setActualAmt1 stores.
     */
    private String actualAmt1;
    
    /**
     * 申请金额
     */
    private String applyAmtStr;

    /**
     * 审批日期
     */
    private Date returnDate;

    /**
     * 申请日期、订单日期
     */
    private String applyTimeStr;

    /**
     * 审批日期、到账日期
     */
    private String returnDateStr;

    /**
     * 余额
     */
    private BigDecimal balance;
    /**
     * Text companion of balance, set on its own; for example, setBalance(new BigDecimal("100.00"))
     * leaves balanceStr null until setBalanceStr is called.
     */
    private String balanceStr;

    /**
     * 客户姓名
     */
    private String custName;

    /**
     * 客户年龄
     */
    private Integer custAge;

    /**
     * 客户性别
     */
    private String custSex;

    /**
     * 客户地址
     */
    private String custAddress;

    /**
     * 客户地址详情
     */
    private String custAddressMore;
    
    /**
     * A String separate from the int overdate, with nothing linking the two, so an order can
     * report overdate 0 while overdue holds any text.
     */
    private String overdue;

    /**
     * 客户类型
     */
    private String category;

    /**
     * 客户证件号码
     */

    private String certNo;

    /**
     * 客户电话
     */

    private String custMobile;

    /**
     * 本息是否还款（BE是结清，BA还款中/B1逾期）
     */
    private String bigStatues;

    /**
     * 账单金额String
     */
    private String billAmountStr;

    /**
     * 服务费转账 服务费String
     */
    private BigDecimal serviceFee;
    /**
     * String companion of serviceFee; the two are assigned by separate setters and can disagree if
     * only one is set.
     */
    private String serviceFeeStr;
    
    /**
     * Held as a single String with no splitting or trimming here.
     */
    private String keyWords;
    
    /**
     * 转入账户描述
     */
    private String enterAccount;
    
    /**
     * Stored apart from message; the two Strings are independent, so setting one leaves the other
     * as it was.
     */
    private String comments;

    /**
     * 转账 罚息String
     */
    private BigDecimal overfee;
    /**
     * Text form of overfee, assigned only by setOverfeeStr and never derived from the BigDecimal.
     */
    private String overfeeStr;

    /**
     * 客户类型描述
     */
    private String categoryStr;

    /**
     * 逾期天数
     */
    private int overdate;

    /**
     * List of the same type, so one OrderDTO can serve as a container for many orders; the setter
     * keeps the caller's list reference, so later changes to that list show through getOrderDTOs.
     */
    private List<OrderDTO> orderDTOs;
    /**
     * Stored by reference like orderDTOs and null until setXdInfoDTOs is called.
     */
    private List<XdInfoDTO> xdInfoDTOs;

    /**
     * Kept as a String, so comparing two end dates compares text rather than dates.
     */
    private String endDate;

    /**
     * 备注
     */
    private String message;
    
    /**
     * 提交机构
     */
    private String submitPartyId;
    /**
     * 产品名称
     * **/
    private String productName;

    /**
     * Product fields here are plain copies of values with no link to any product object; changing
     * one does not affect the others.
     */
    private String productCode;

    /**
     * A rate held as a String, unlike the BigDecimal amounts, so it can't take part in arithmetic
     * without parsing first.
     */
    private String productRate;
    /**
     * 还款方式
     */
    private String repaymentMode;
    /**
     * 期数
     */
    private int period;
    /**
     * 账单状态
     */
    private String billStatus;

    /**
     * Returns null until setActualAmt is called, because BigDecimal fields have no zero default.
     */
    public BigDecimal getActualAmt() {
        return actualAmt;
    }

    public void setActualAmt(BigDecimal actualAmt) {
        this.actualAmt = actualAmt;
    }

    public BigDecimal getApplyAmt() {
        return applyAmt;
    }

    public void setApplyAmt(BigDecimal applyAmt) {
        this.applyAmt = applyAmt;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getClearDate() {
        return clearDate;
    }

    public void setClearDate(String clearDate) {
        this.clearDate = clearDate;
    }

    public String getLoanDateString() {
        return loanDateString;
    }

    public void setLoanDateString(String loanDateString) {
        this.loanDateString = loanDateString;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCustMobile() {
        return custMobile;
    }

    public void setCustMobile(String custMobile) {
        this.custMobile = custMobile;
    }

    public String getRepaymentMode() {
        return repaymentMode;
    }

    public void setRepaymentMode(String repaymentMode) {
        this.repaymentMode = repaymentMode;
    }

    /**
     * Returns 0 when never set, since period is a primitive int, so 0 can't be told apart from an
     * unset value.
     */
    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductRate() {
        return productRate;
    }

    public void setProductRate(String productRate) {
        this.productRate = productRate;
    }

    public String getBusiType() {
        return busiType;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    public BigDecimal getOverfee() {
        return overfee;
    }

    public void setOverfee(BigDecimal overfee) {
        this.overfee = overfee;
    }

    /**
     * Like period and applyTerm, this is a primitive int, so an order never given a value reports
     * 0 days.
     */
    public int getOverdate() {
        return overdate;
    }

    public void setOverdate(int overdate) {
        this.overdate = overdate;
    }

    public List<OrderDTO> getOrderDTOs() {
        return orderDTOs;
    }

    /**
     * Stores the list as given, null included, without copying it.
     */
    public void setOrderDTOs(List<OrderDTO> orderDTOs) {
        this.orderDTOs = orderDTOs;
    }

    public String getCategoryStr() {
        return categoryStr;
    }

    public void setCategoryStr(String categoryStr) {
        this.categoryStr = categoryStr;
    }

    public String getOverfeeStr() {
        return overfeeStr;
    }

    public void setOverfeeStr(String overfeeStr) {
        this.overfeeStr = overfeeStr;
    }

    public String getBillAmountStr() {
        return billAmountStr;
    }

    public void setBillAmountStr(String billAmountStr) {
        this.billAmountStr = billAmountStr;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    /**
     * Returns null when unset because custAge is an Integer; unboxing that into an int throws
     * NullPointerException.
     */
    public Integer getCustAge() {
        return custAge;
    }

    public void setCustAge(Integer custAge) {
        this.custAge = custAge;
    }

    public String getCustSex() {
        return custSex;
    }

    public void setCustSex(String custSex) {
        this.custSex = custSex;
    }

    public String getCustAddress() {
        return custAddress;
    }

    public void setCustAddress(String custAddress) {
        this.custAddress = custAddress;
    }

    public String getCustAddressMore() {
        return custAddressMore;
    }

    public void setCustAddressMore(String custAddressMore) {
        this.custAddressMore = custAddressMore;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Under JavaBeans naming this exposes a property named bigStatues, spelled as the field is.
     */
    public String getBigStatues() {
        return bigStatues;
    }

    public void setBigStatues(String bigStatues) {
        this.bigStatues = bigStatues;
    }

    public List<XdInfoDTO> getXdInfoDTOs() {
        return xdInfoDTOs;
    }

    public void setXdInfoDTOs(List<XdInfoDTO> xdInfoDTOs) {
        this.xdInfoDTOs = xdInfoDTOs;
    }

    public String getApplyCustNo() {
        return applyCustNo;
    }

    public void setApplyCustNo(String applyCustNo) {
        this.applyCustNo = applyCustNo;
    }

    public Date getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(Date applyTime) {
        this.applyTime = applyTime;
    }

    public Date getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(Date returnDate) {
        this.returnDate = returnDate;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusStr() {
        return orderStatusStr;
    }

    public void setOrderStatusStr(String orderStatusStr) {
        this.orderStatusStr = orderStatusStr;
    }

    public String getApplyTimeStr() {
        return applyTimeStr;
    }

    public void setApplyTimeStr(String applyTimeStr) {
        this.applyTimeStr = applyTimeStr;
    }

    public String getReturnDateStr() {
        return returnDateStr;
    }

    public void setReturnDateStr(String returnDateStr) {
        this.returnDateStr = returnDateStr;
    }

    public String getApplyUserdec() {
        return applyUserdec;
    }

    public void setApplyUserdec(String applyUserdec) {
        this.applyUserdec = applyUserdec;
    }

    public String getApplyUserdecDetail() {
        return applyUserdecDetail;
    }

    public void setApplyUserdecDetail(String applyUserdecDetail) {
        this.applyUserdecDetail = applyUserdecDetail;
    }

    /**
     * Primitive int, so this returns 0 for an order whose term was never set.
     */
    public int getApplyTerm() {
        return applyTerm;
    }

    public void setApplyTerm(int applyTerm) {
        this.applyTerm = applyTerm;
    }

    /**
     * Reads applyCustName, whose field is declared further down; where a field sits in the class
     * has no effect on access.
     */
    public String getApplyCustName() {
        return applyCustName;
    }

    public void setApplyCustName(String applyCustName) {
        this.applyCustName = applyCustName;
    }

    private String applyCustName;

    public String getApplyMessaddr() {
        return applyMessaddr;
    }

    public void setApplyMessaddr(String applyMessaddr) {
        this.applyMessaddr = applyMessaddr;
    }

	public String getOverdue() {
		return overdue;
	}

	public void setOverdue(String overdue) {
		this.overdue = overdue;
	}

	/**
	 * Independent of applyUserdecDetail even though both carry the same field comment; each has
	 * its own setter and nothing copies one into the other.
	 */
	public String getApplyUserdecDetail2() {
		return applyUserdecDetail2;
	}

	public void setApplyUserdecDetail2(String applyUserdecDetail2) {
		this.applyUserdecDetail2 = applyUserdecDetail2;
	}



	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}


	public String getBalanceStr() {
		return balanceStr;
	}

	public void setBalanceStr(String balanceStr) {
		this.balanceStr = balanceStr;
	}

	public String getSubmitPartyId() {
		return submitPartyId;
	}

	public void setSubmitPartyId(String submitPartyId) {
		this.submitPartyId = submitPartyId;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/**
	 * Returns the stored text only; it is never computed from applyAmt, so the two may differ.
	 */
	public String getApplyAmtStr() {
		return applyAmtStr;
	}

	public void setApplyAmtStr(String applyAmtStr) {
		this.applyAmtStr = applyAmtStr;
	}

	public BigDecimal getServiceFee() {
		return serviceFee;
	}

	public void setServiceFee(BigDecimal serviceFee) {
		this.serviceFee = serviceFee;
	}

	public String getServiceFeeStr() {
		return serviceFeeStr;
	}

	public void setServiceFeeStr(String serviceFeeStr) {
		this.serviceFeeStr = serviceFeeStr;
	}

	public String getActualAmtStr() {
		return actualAmtStr;
	}

	public void setActualAmtStr(String actualAmtStr) {
		this.actualAmtStr = actualAmtStr;
	}

	public String getEnterAccount() {
		return enterAccount;
	}

	public void setEnterAccount(String enterAccount) {
		this.enterAccount = enterAccount;
	}

	public String getKeyWords() {
		return keyWords;
	}

	public void setKeyWords(String keyWords) {
		this.keyWords = keyWords;
	}
	

	/**
	 * Returns the stored map itself, so a caller that adds entries to it changes this object's
	 * state; null until setNewExt is called.
	 */
	public Map<String, String> getNewExt() {
		return newExt;
	}

	public void setNewExt(Map<String, String> newExt) {
		this.newExt = newExt;
	}

	/**
	 * Never formatted from createDate here; it holds exactly the String last passed to
	 * setCreateDateStr.
	 */
	public String getCreateDateStr() {
		return createDateStr;
	}

	public void setCreateDateStr(String createDateStr) {
		this.createDateStr = createDateStr;
	}

	/**
	 * Returns whatever setActualAmt1 last stored, or null.
	 */
	public String getActualAmt1() {
		return actualAmt1;
	}

	public void setActualAmt1(String actualAmt1) {
		this.actualAmt1 = actualAmt1;
	}
	
	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Replaces any earlier value, with no appending to the existing text.
	 */
	public void setMessage(String message) {
		this.message = message;
	}
	
}
