package com.ixvavio.appserv.common.service.facade.model.vo;

public class GenealogyLinkVO extends BaseVo {

    private static final long serialVersionUID = 1L;

    private Long linkId;
    private Long genealogyOwner;
    private String genealogyOwnerName;

    public Long getLinkId() {
        return linkId;
    }

    public void setLinkId(Long linkId) {
        this.linkId = linkId;
    }

    public Long getGenealogyOwner() {
        return genealogyOwner;
    }

    public void setGenealogyOwner(Long genealogyOwner) {
        this.genealogyOwner = genealogyOwner;
    }

    public String getGenealogyOwnerName() {
        return genealogyOwnerName;
    }

    public void setGenealogyOwnerName(String genealogyOwnerName) {
        this.genealogyOwnerName = genealogyOwnerName;
    }
}
