/*
 * Serializable bean holding one keyword record, with no logic beyond some string setters trimming
 * their input.
 */
package com.ixvavio.appserv.common.service.facade.model.vo;

import java.io.Serializable;

public class AppCommuseWordDTO implements Serializable {
    
    /**
     * Pins the serialization identity so serialized instances stay readable across recompiles;
     * changing it stops earlier ones from being read.
     */
    private static final long serialVersionUID = 2676566007792757930L;

    private String dataStatus;

    private String keyword;

    private String menuId;

    private String partyid;

    private Long seqId;

    private Long useCount;

    public String getDataStatus() {
        return dataStatus;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getPartyid() {
        return partyid;
    }

    public Long getSeqId() {
        return seqId;
    }

    public Long getUseCount() {
        return useCount;
    }

    public void setDataStatus(String dataStatus) {
        // Null stays null rather than throwing; other input is trimmed, so " on " is stored as
        // "on".
        this.dataStatus = dataStatus == null ? null : dataStatus.trim();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword == null ? null : keyword.trim();
    }

    public void setMenuId(String menuId) {
        // Stored exactly as given, untrimmed, unlike the keyword, status and party setters.
        this.menuId = menuId;
    }

    public void setPartyid(String partyid) {
        this.partyid = partyid == null ? null : partyid.trim();
    }

    public void setSeqId(Long seqId) {
        this.seqId = seqId;
    }

    public void setUseCount(Long useCount) {
        this.useCount = useCount;
    }

}
