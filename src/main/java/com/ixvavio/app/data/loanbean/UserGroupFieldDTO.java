/*
 * Describes one group of user fields: business type, group code and name, a single field key, item
 * key and value, comments, and a list of UserFieldItemDTO items belonging to the group. The
 * accessors only store and return fields.
 */
package com.ixvavio.app.data.loanbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserGroupFieldDTO implements Serializable {
    private static final long serialVersionUID = 7006379075581570753L;
    private String busiType;//业务类型
    private String fieldCode;//字段集合编码
    private String fieldName;//字段集合名称
    private String fieldKey;//字段key
    private String itemKey;//键值
    private String fieldValue;//字段值
    private String comments;//说明
    /**
     * Starts as an empty ArrayList, so a new instance returns a non-null list that callers can add
     * to directly; setItemList can still replace it with null.
     */
    private List<UserFieldItemDTO> itemList = new ArrayList<>();


    public String getBusiType() {
        return busiType;
    }

    public String getComments() {
        return comments;
    }

    public String getFieldCode() {
        return fieldCode;
    }

    public String getFieldKey() {
        return fieldKey;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public String getItemKey() {
        return itemKey;
    }

    public List<UserFieldItemDTO> getItemList() {
        return itemList;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setFieldCode(String fieldCode) {
        this.fieldCode = fieldCode;
    }

    public void setFieldKey(String fieldKey) {
        this.fieldKey = fieldKey;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public void setItemList(List<UserFieldItemDTO> itemList) {
        // Stores the given reference without copying, so the caller and this object share one list
        // afterward.
        this.itemList = itemList;
    }
}
