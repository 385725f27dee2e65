package com.ixvavio.appserv.common.service.facade.model;

import java.io.Serializable;

/**
 * A request to link a user into a genealogy (家谱) below a parent member.
 */
public class GenealogyLinkDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 被邀请用户 */
    private Long partyId;
    /** 家谱用户 */
    private Long genealogyUser;
    /** 父节点 */
    private Long parentId;

    public Long getPartyId() {
        return partyId;
    }

    public void setPartyId(Long partyId) {
        this.partyId = partyId;
    }

    public Long getGenealogyUser() {
        return genealogyUser;
    }

    public void setGenealogyUser(Long genealogyUser) {
        this.genealogyUser = genealogyUser;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
