/*
 * Pairs a JSON string of a BusiVisitDTO with an expiry time, and parses the JSON into the DTO the
 * first time it is requested, keeping the result.
 */
package com.ixvavio.app.data.bean.pojo;

import com.google.gson.annotations.Expose;
import com.ixvavio.app.utils.json.JsonUtils;
import com.ixvavio.appserv.common.service.facade.model.BusiVisitDTO;

import io.realm.annotations.Ignore;

public class BusiVisitBean {
    /**
     * Stored and returned as given; nothing in this class compares it with the current time.
     */
    private long expiresTime;

    private String json_BusiVisitDTO;
    @Expose
    @Ignore
    private BusiVisitDTO busiVisitDTO;

    /**
     * Returns the kept DTO if one is present; otherwise it parses json_BusiVisitDTO and keeps
     * that. A null parse result is not kept, so the next call parses again. Once an object is
     * kept, it is returned until setBusiVisitDTO replaces it.
     */
    public BusiVisitDTO getBusiVisitDTO() {
        if (busiVisitDTO != null) {
            return busiVisitDTO;
        }
        busiVisitDTO = JsonUtils.fromJson(json_BusiVisitDTO, BusiVisitDTO.class);
        return busiVisitDTO;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public String getJson_BusiVisitDTO() {
        return json_BusiVisitDTO;
    }

    public void setBusiVisitDTO(BusiVisitDTO busiVisitDTO) {
        this.busiVisitDTO = busiVisitDTO;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }

    public void setJson_BusiVisitDTO(String json_BusiVisitDTO) {
        this.json_BusiVisitDTO = json_BusiVisitDTO;
    }
}
