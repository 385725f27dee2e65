/*
 * Gathers a user's loan application state: status, product, application time, overdue and bill
 * amounts, several credit limits and remaining amounts, permission flags, target URLs, a dialog
 * text, the count of attachments still to upload, and grouped user field items. It can also hold a
 * list of further UserApplyDTO entries, so one instance can act as a container for several
 * applications. Some amounts are BigDecimal and others are preformatted strings. The accessors
 * only store and return fields, so no string is computed from its numeric twin here.
 */
package com.ixvavio.app.data.loanbean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class UserApplyDTO extends BaseDTO implements Serializable {
    /**
     * Java serialization matches this value on read; it must stay unchanged for earlier serialized
     * applications to deserialize.
     */
    private static final long serialVersionUID = -4093745921168074595L;
    private String applyStatus;
    private String productName;//产品名称
    /**
     * Date is mutable and stored by reference, so changing the Date passed to setApplyTime later
     * also changes this field; applyTimeStr is independent of it.
     */
    private Date applyTime;
    private String applyTimeStr;
    private String overdue;
    private BigDecimal overfee;//逾期费用
    /**
     * billAmount and billAmountStr are set separately; nothing here keeps the string in step with
     * the number.
     */
    private BigDecimal billAmount;//待还总金额
    private String billAmountStr;//待还总金额
    private String ramainAmount;//剩余额度
    private String loanDateStr;//最近还款日期
    /**
     * No access modifier, so classes in the same package can read or replace this list directly
     * without the setter; null until assigned.
     */
    List<UserApplyDTO> userApplyDTOList;
    private String message;
    /**
     * Defaults to false; waitUpload below likewise starts at 0 until set.
     */
    private boolean permission;
    private String submitOrderUrl;
    private int waitUpload;//待上传附件数量
    private String busiType;
    private String applyType;
    private boolean applyPersonType;//申请人or联保人(true or false)
    private String xdCrdnoAmt;//信贷卡额度
    private String xdRemainAmt;//信贷融资额度
    private String creditAmount;//授信额度
    private String invitationCode;//邀请码

    private String phLoanAmt;//单笔剩余可贷

    /**
     * Held as text rather than a boolean, so callers compare string values and must allow for
     * null.
     */
    private String isPrepay;//是否提前还款

    private String dialog;//弹窗内容

    private String zfLoanAmt;//可借现金

    private String qaUrl;

    /**
     * Each list element maps a string key to a list of UserFieldItemDTO; for example, one element
     * with two keys yields two item lists. The getter returns the same nested structure, so edits
     * through it change this object.
     */
    private List<Map<String, List<UserFieldItemDTO>>> map;

    private String applyNo;//网单号

    private String applyPermission;//申请中权限

    private String applyUrl;//申请连接

    /**
     * The accessors are isMarried and setMarried, so accessor-based tools see a property named
     * married while field-based mapping sees isMarried.
     */
    private boolean isMarried;

    private String myOrderUrl;

    private String nodeHaveBorrow;//尚未结清借据

    private String personHaveBorrow;//逾期借据

    /**
     * sumActualAmt and sumBillAmount have no string counterparts, so callers format them
     * themselves; both are null until set.
     */
    private BigDecimal sumActualAmt;//放款金额

    private BigDecimal sumBillAmount;

    public String getApplyNo() {
        return applyNo;
    }

    public String getApplyPermission() {
        return applyPermission;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public Date getApplyTime() {
        return applyTime;
    }

    public String getApplyTimeStr() {
        return applyTimeStr;
    }

    public String getApplyType() {
        return applyType;
    }

    public String getApplyUrl() {
        return applyUrl;
    }

    public BigDecimal getBillAmount() {
        return billAmount;
    }

    public String getBillAmountStr() {
        return billAmountStr;
    }

    public String getBusiType() {
        return busiType;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public String getDialog() {
        return dialog;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getIsPrepay() {
        return isPrepay;
    }

    public String getLoanDateStr() {
        return loanDateStr;
    }

    public List<Map<String, List<UserFieldItemDTO>>> getMap() {
        return map;
    }

    public String getMessage() {
        return message;
    }

    public String getMyOrderUrl() {
        return myOrderUrl;
    }

    public String getNodeHaveBorrow() {
        return nodeHaveBorrow;
    }

    public String getOverdue() {
        return overdue;
    }

    public BigDecimal getOverfee() {
        return overfee;
    }

    public String getPersonHaveBorrow() {
        return personHaveBorrow;
    }

    public String getPhLoanAmt() {
        return phLoanAmt;
    }

    public String getProductName() {
        return productName;
    }

    public String getQaUrl() {
        return qaUrl;
    }

    public String getRamainAmount() {
        return ramainAmount;
    }

    public String getSubmitOrderUrl() {
        return submitOrderUrl;
    }

    public BigDecimal getSumActualAmt() {
        return sumActualAmt;
    }

    public BigDecimal getSumBillAmount() {
        return sumBillAmount;
    }

    public List<UserApplyDTO> getUserApplyDTOList() {
        // Returns the stored list itself, not a copy; null if never set.
        return userApplyDTOList;
    }

    public int getWaitUpload() {
        return waitUpload;
    }

    public String getXdCrdnoAmt() {
        return xdCrdnoAmt;
    }

    public String getXdRemainAmt() {
        return xdRemainAmt;
    }

    public String getZfLoanAmt() {
        return zfLoanAmt;
    }

    public boolean isApplyPersonType() {
        return applyPersonType;
    }

    public boolean isMarried() {
        return isMarried;
    }

    public boolean isPermission() {
        return permission;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public void setApplyPermission(String applyPermission) {
        this.applyPermission = applyPermission;
    }

    public void setApplyPersonType(boolean applyPersonType) {
        this.applyPersonType = applyPersonType;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setApplyTime(Date applyTime) {
        this.applyTime = applyTime;
    }

    public void setApplyTimeStr(String applyTimeStr) {
        this.applyTimeStr = applyTimeStr;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public void setApplyUrl(String applyUrl) {
        this.applyUrl = applyUrl;
    }

    public void setBillAmount(BigDecimal billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillAmountStr(String billAmountStr) {
        this.billAmountStr = billAmountStr;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setDialog(String dialog) {
        this.dialog = dialog;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setIsPrepay(String isPrepay) {
        this.isPrepay = isPrepay;
    }

    public void setLoanDateStr(String loanDateStr) {
        this.loanDateStr = loanDateStr;
    }

    /**
     * Stores the given list reference as is; passing null makes getMap return null.
     */
    public void setMap(List<Map<String, List<UserFieldItemDTO>>> map) {
        this.map = map;
    }

    public void setMarried(boolean married) {
        isMarried = married;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMyOrderUrl(String myOrderUrl) {
        this.myOrderUrl = myOrderUrl;
    }

    public void setNodeHaveBorrow(String nodeHaveBorrow) {
        this.nodeHaveBorrow = nodeHaveBorrow;
    }

    public void setOverdue(String overdue) {
        this.overdue = overdue;
    }

    public void setOverfee(BigDecimal overfee) {
        this.overfee = overfee;
    }

    public void setPermission(boolean permission) {
        this.permission = permission;
    }

    public void setPersonHaveBorrow(String personHaveBorrow) {
        this.personHaveBorrow = personHaveBorrow;
    }

    public void setPhLoanAmt(String phLoanAmt) {
        this.phLoanAmt = phLoanAmt;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setQaUrl(String qaUrl) {
        this.qaUrl = qaUrl;
    }

    public void setRamainAmount(String ramainAmount) {
        this.ramainAmount = ramainAmount;
    }

    public void setSubmitOrderUrl(String submitOrderUrl) {
        this.submitOrderUrl = submitOrderUrl;
    }

    public void setSumActualAmt(BigDecimal sumActualAmt) {
        this.sumActualAmt = sumActualAmt;
    }

    public void setSumBillAmount(BigDecimal sumBillAmount) {
        this.sumBillAmount = sumBillAmount;
    }

    /**
     * Replaces the reference; an element may itself carry a list, so the structure can nest to any
     * depth.
     */
    public void setUserApplyDTOList(List<UserApplyDTO> userApplyDTOList) {
        this.userApplyDTOList = userApplyDTOList;
    }

    public void setWaitUpload(int waitUpload) {
        this.waitUpload = waitUpload;
    }

    public void setXdCrdnoAmt(String xdCrdnoAmt) {
        this.xdCrdnoAmt = xdCrdnoAmt;
    }

    public void setXdRemainAmt(String xdRemainAmt) {
        this.xdRemainAmt = xdRemainAmt;
    }

    public void setZfLoanAmt(String zfLoanAmt) {
        this.zfLoanAmt = zfLoanAmt;
    }
}
