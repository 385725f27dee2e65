/*
 * Row type for a sectioned list: header rows carry header text and a DetailSeHeadBean, while item
 * rows wrap one FilofaxDetailVo.
 */
package com.ixvavio.app.data.bean.pojo;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.ixvavio.appserv.common.service.facade.model.vo.FilofaxDetailVo;

public class DetailSectionBean extends SectionEntity<FilofaxDetailVo> {

    private DetailSeHeadBean headBean;

    public DetailSectionBean(boolean isHeader, String header, DetailSeHeadBean headBean) {
        super(isHeader, header);
        this.headBean = headBean;
    }

    public DetailSeHeadBean getHeadBean() {
        return headBean;
    }

    public void setHeadBean(DetailSeHeadBean headBean) {
        this.headBean = headBean;
    }

    /**
     * Leaves headBean null, so code that calls getHeadBean on item rows must handle null.
     */
    public DetailSectionBean(FilofaxDetailVo filofaxDetailVo) {
        super(filofaxDetailVo);
    }
}
