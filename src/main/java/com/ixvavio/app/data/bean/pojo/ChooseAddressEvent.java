/*
 * Holds a chosen AreaVo, two flags and a from string. The no-arg constructor leaves both flags
 * false and the other fields null. The setters setPermanentPlace and setHometown write the
 * isPermanentPlace and isHometown fields.
 */
package com.ixvavio.app.data.bean.pojo;

import com.ixvavio.appserv.common.service.facade.model.vo.AreaVo;

/**
 * 文件名：ChooseAddressEvent
 * 描述：
 * 挑选地址的事件
 */

public class ChooseAddressEvent {

    private boolean isPermanentPlace;
    private boolean isHometown;

    // 地址信息
    private AreaVo areaVo;

    private String from;

    public ChooseAddressEvent() {
    }

    public AreaVo getAreaVo() {
        return areaVo;
    }

    public String getFrom() {
        return from;
    }

    public boolean isHometown() {
        return isHometown;
    }

    public boolean isPermanentPlace() {
        return isPermanentPlace;
    }

    public void setAreaVo(AreaVo areaVo) {
        this.areaVo = areaVo;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setHometown(boolean hometown) {
        isHometown = hometown;
    }

    public void setPermanentPlace(boolean permanentPlace) {
        isPermanentPlace = permanentPlace;
    }

    /**
     * Does not set from, which stays null until setFrom is called.
     */
    public ChooseAddressEvent(boolean isPermanentPlace, boolean isHometown, AreaVo areaVo) {
        this.isPermanentPlace = isPermanentPlace;
        this.isHometown = isHometown;
        this.areaVo = areaVo;
    }
}
