/*
 * A serializable holder for an authorization result. It carries the authorization code and
 * business type, a return flag, the identity kind and the location of the ID picture, and the
 * customer's party, certificate, name and phone details. It also holds the manager, and a person
 * record kept as raw JSON text together with its type and source. Every setter stores its argument
 * as is, with no trimming, parsing or checks, and every getter returns the field unchanged.
 */
package com.ixvavio.app.data.loanbean;

import java.io.Serializable;

public class AuthorizationResultDTO implements Serializable {

	/**
	 * Changing this value makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -1153544488904762836L;
	/**
	 * 授权编码
	 */
	private String authCode;
	/**
	 * 商业类型
	 */
	private String busiType;
	/**
	 * 返回标识
	 */
	private String flag;
	/**
	 * 序号身份证类型个人IDCARD企业BUSINESSLICENSE
	 */
	private String identity;
	/**
	 * 身份证图片 OSS地址
	 */
	private String picture;
	/**
	 * partyId
	 */
	private String partyId;
	/**
	 * 证件类型12--身份证
	 */
	private String certType;
	/**
	 * 证件号码
	 */
	private String certNo;
	/**
	 * 证件名称
	 */
	private String custName;
	/**
	 * 预留电话
	 */
	private String custPhone;

	/**
	 * 经理
	 */
	private String nodemanager;

	/**
	 * 1个人2数据源
	 */
	private String personType;

	/**
	 * 个人信息JSON
	 */
	private String personInfo;

	/**
	 * 个人信息JSON的来源
	 */
	private String personSource;

	public String getAuthCode() {
		return authCode;
	}

	public String getBusiType() {
		return busiType;
	}

	public String getCertNo() {
		return certNo;
	}

	public String getCertType() {
		return certType;
	}

	public String getCustName() {
		return custName;
	}

	public String getCustPhone() {
		return custPhone;
	}

	public String getFlag() {
		return flag;
	}

	public String getIdentity() {
		return identity;
	}
	
	public String getNodemanager() {
		return nodemanager;
	}

	/**
	 * 客户partyId
	 */
	public String getPartyId() {
		return partyId;
	}

	public String getPersonInfo() {
		return personInfo;
	}
	
	public String getPersonSource() {
		return personSource;
	}
	
	public String getPersonType() {
		return personType;
	}

	public String getPicture() {
		return picture;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public void setBusiType(String busiType) {
		this.busiType = busiType;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public void setCertType(String certType) {
		this.certType = certType;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public void setCustPhone(String custPhone) {
		this.custPhone = custPhone;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	/**
	 * Stored verbatim, so the identity kind must already be spelled exactly as the readers of this
	 * object expect.
	 */
	public void setIdentity(String identity) {
		this.identity = identity;
	}
	
	public void setNodemanager(String nodemanager) {
		this.nodemanager = nodemanager;
	}
	
	public void setPartyId(String partyId) {
		this.partyId = partyId;
	}

	
	/**
	 * The JSON is kept as an unparsed string; nothing here validates it, so malformed text is
	 * stored and returned unchanged.
	 */
	public void setPersonInfo(String personInfo) {
		this.personInfo = personInfo;
	}
	
	public void setPersonSource(String personSource) {
		this.personSource = personSource;
	}
	
	/**
	 * A string code rather than an enum, so any value, null included, is accepted.
	 */
	public void setPersonType(String personType) {
		this.personType = personType;
	}
	
	public void setPicture(String picture) {
		this.picture = picture;
	}

}
