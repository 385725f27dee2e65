/*
 * Describes one attachment upload request: the file's path and type, its business type and the
 * object it is linked to. Fields are only stored and returned, with no checks between them.
 */
package com.ixvavio.app.data.loanbean;

import java.io.Serializable;

public class LoanUploadReqDTO implements Serializable {
    private static final long serialVersionUID = 7947087338326423446L;
    /**
     * Public string constants; this class neither uses them itself nor checks objectType against
     * them.
     */
    public static final String CUST_APPLY = "CUST_APPLY";
    public static final String ORDER = "ORDER";

    // 附件地址
    private String archPath;
    // 附件类型
    private String archType;
    // 业务类型
    private String busiType;
    /**
     * Stored beside archPath and length; nothing here requires vedioPath to be set when length is,
     * or the other way round.
     */
    private String vedioPath;
    /**
     * A boxed Long, so an id that was never set reads as null rather than 0.
     */
    private Long id;
    // 视频长度
    private String length;
    // 关联ID，eg:订单ID，客户申请单ID
    private String objectId;
    // 关联类型
    private String objectType;


    public String getArchPath() {
        return archPath;
    }

    public String getArchType() {
        return archType;
    }

    public String getBusiType() {
        return busiType;
    }

    public Long getId() {
        return id;
    }

    public String getLength() {
        return length;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getObjectType() {
        return objectType;
    }

    public String getVedioPath() {
        return vedioPath;
    }

    public void setArchPath(String archPath) {
        this.archPath = archPath;
    }

    public void setArchType(String archType) {
        this.archType = archType;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setVedioPath(String vedioPath) {
        this.vedioPath = vedioPath;
    }


}
