package com.ixvavio.app.data.bean.pojo;

import com.ixvavio.app.widget.indexrecycleview.IndexableItem;
import com.ixvavio.appserv.common.service.facade.model.vo.AppUserRelationVo;

/**
 * One friend in the contacts list: the shown name, the relation record and the index letter the
 * list is sorted and grouped by.
 */
public class ContactsModel implements IndexableItem {

    private String name;

    private AppUserRelationVo appVo;

    private String sortLetters;

    @Override
    public String getIndex() {
        return sortLetters;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AppUserRelationVo getAppVo() {
        return appVo;
    }

    public void setAppVo(AppUserRelationVo appVo) {
        this.appVo = appVo;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
