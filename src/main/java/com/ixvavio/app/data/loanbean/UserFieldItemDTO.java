/*
 * Holds one key, value and flag triple as strings; it is the element type of
 * UserGroupFieldDTO.itemList and of the lists inside UserApplyDTO.map.
 */
package com.ixvavio.app.data.loanbean;

import java.io.Serializable;

public class UserFieldItemDTO implements Serializable {
    /**
     * Changing this value breaks reading of instances serialized under the old one.
     */
    private static final long serialVersionUID = -8501196335871979870L;
    private String itemKey;
    private String itemValue;
    private String flag;
    public String getFlag() {
        return flag;
    }

    public String getItemKey() {
        return itemKey;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }
}
