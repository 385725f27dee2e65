/*
 * A serializable base that carries identifiers: the node id, the node's party id, the node
 * manager's party id, the user's party id and an authorization code. CalculationResultDTO and
 * CredibilityInfoDTO extend it, so their serialized form includes these fields. All accessors pass
 * values through unchanged.
 */
package com.ixvavio.app.data.loanbean;

import java.io.Serializable;

/**
 * 请求描述
 *
 */
public class BaseDTO implements Serializable {

	private static final long serialVersionUID = -1374111665445985398L;
	/**
	 * 节点id
	 */
	private String nodeId;
	/**
	 * 节点Partyid
	 */
	private String nodePartyId;
	
	/**
	 * 节点经理Partyid
	 */
	private String nodeManagerPartyId;
	
	/**
	 * 用户partyid
	 */
	private String partyId;
	
	/**
	 * A plain string stored without validation, like the identifiers above.
	 */
	private String authCode;

	public String getAuthCode() {
		return authCode;
	}

	public String getNodeId() {
		return nodeId;
	}

	/**
	 * 获取节点经理的partyId 
	 */
	public String getNodeManagerPartyId() {
		return nodeManagerPartyId;
	}

	public String getNodePartyId() {
		return nodePartyId;
	}

	public String getPartyId() {
		return partyId;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public void setNodeManagerPartyId(String nodeManagerPartyId) {
		this.nodeManagerPartyId = nodeManagerPartyId;
	}

	public void setNodePartyId(String nodePartyId) {
		this.nodePartyId = nodePartyId;
	}

	public void setPartyId(String partyId) {
		this.partyId = partyId;
	}

}
