/*
 * Pairs a JSON string of an XLAppHomeDataDTO with an expiry time, and parses the JSON into the DTO
 * the first time it is requested, keeping the result.
 */
package com.ixvavio.app.data.bean.pojo;

import com.google.gson.annotations.Expose;
import com.ixvavio.app.utils.json.JsonUtils;
import com.ixvavio.appserv.common.service.facade.model.XLAppHomeDataDTO;

import io.realm.annotations.Ignore;

public class HomeBean {

    private long expiresTime;

    private String json_XLAppHomeDataDTO;
    @Expose
    @Ignore
    private XLAppHomeDataDTO xlAppHomeDataDTO;

    public long getExpiresTime() {
        return expiresTime;
    }

    public String getJson_XLAppHomeDataDTO() {
        return json_XLAppHomeDataDTO;
    }

    /**
     * Returns the kept DTO if one is present; otherwise it parses json_XLAppHomeDataDTO and keeps
     * that. A null result is not kept, so the next call parses again. Once an object is kept, it
     * is returned until setXlAppHomeDataDTO replaces it.
     */
    public XLAppHomeDataDTO getXlAppHomeDataDTO() {
        if (xlAppHomeDataDTO != null) {
            return xlAppHomeDataDTO;
        }
        xlAppHomeDataDTO = JsonUtils.fromJson(json_XLAppHomeDataDTO, XLAppHomeDataDTO.class);
        return xlAppHomeDataDTO;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }

    public void setJson_XLAppHomeDataDTO(String json_XLAppHomeDataDTO) {
        this.json_XLAppHomeDataDTO = json_XLAppHomeDataDTO;
    }

    public void setXlAppHomeDataDTO(XLAppHomeDataDTO xlAppHomeDataDTO) {
        this.xlAppHomeDataDTO = xlAppHomeDataDTO;
    }

    @Override
    public String toString() {
        // Reads the field rather than the getter, so the DTO shows as null until
        // getXlAppHomeDataDTO or setXlAppHomeDataDTO has filled it.
        return "HomeBean{" +
                "expiresTime=" + expiresTime +
                ", json_XLAppHomeDataDTO='" + json_XLAppHomeDataDTO + '\'' +
                ", xlAppHomeDataDTO=" + xlAppHomeDataDTO +
                '}';
    }
}
