/*
 * A serializable, cloneable node in a tree of constants. Each entry holds a code and its
 * description, plus an optional business type, object id, type and link. It also holds a map from
 * keys to lists of further ConstantDTO entries, so constants nest to any depth. Accessors pass the
 * map and strings through unchanged.
 */
package com.ixvavio.app.data.loanbean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** 
 * 常量类型
 * 
 *
 */
public class ConstantDTO implements Cloneable, Serializable {
    private static final long serialVersionUID = 2659366485908976289L;
    private String            code;                                   // 唯一识别码
    private String            desc;                                   // 唯一识别码的描述
    /**
     * Values are lists of the same type, so each nested entry may hold its own map; null means no
     * children.
     */
    private Map<String, List<ConstantDTO>> data;                       // 集合
    private String busiType;
    private String objectId;
    private String type;
    private String href;

    /**
     * Object.clone gives a shallow copy: the clone shares the same data map and lists, so changes
     * made to them through one instance show in the other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getBusiType() {
        return busiType;
    }

    public String getCode() {
        return code;
    }

    public Map<String, List<ConstantDTO>> getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public String getHref() {
        return href;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getType() {
        return type;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(Map<String, List<ConstantDTO>> data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;

    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints only code, desc and data, leaving out busiType, objectId, type and href. Printing
        // data calls toString on every nested entry, so deep trees give long output.
        return "ConstantDTO{" + "code='" + code + '\'' + ", desc='" + desc + '\'' + ", data=" + data + '}';
    }

    /**
     * Static, so it returns the same constant whatever the instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
