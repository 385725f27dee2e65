package com.ixvavio.app.data.loanbean;

import java.io.Serializable;

/**
 * A customer's loan application as the node manager's lists show it: the customer, the
 * application status and the amounts, as display strings.
 */
public class UserInfoDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String custNo;//客户号
    private String custName;
    private String gender;
    private Integer custAge;
    private String custPhone;
    private String custAddressDesc;
    private String custAddrMore;//详细地址
    private String applyNo;//申请编号
    private String busiType;
    private String applyStatus;
    private String applyStatusDesc;
    private String applyTimeStr;
    private String createTimeStr;
    private String creditAmountStr;//授信额度
    private String ramainAmountStr;//剩余额度
    private String comments;//审核意见

    public String getCustNo() {
        return custNo;
    }

    public String getCustName() {
        return custName;
    }

    public String getGender() {
        return gender;
    }

    public Integer getCustAge() {
        return custAge;
    }

    public String getCustPhone() {
        return custPhone;
    }

    public String getCustAddressDesc() {
        return custAddressDesc;
    }

    public String getCustAddrMore() {
        return custAddrMore;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public String getBusiType() {
        return busiType;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getApplyStatusDesc() {
        return applyStatusDesc;
    }

    public String getApplyTimeStr() {
        return applyTimeStr;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getCreditAmountStr() {
        return creditAmountStr;
    }

    public String getRamainAmountStr() {
        return ramainAmountStr;
    }

    public String getComments() {
        return comments;
    }
}
