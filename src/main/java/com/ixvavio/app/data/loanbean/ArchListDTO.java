/*
 * A serializable record of one archive entry: the object it belongs to and that object's type, the
 * entry's type, name, storage path and source, its creator and creation date, a deleted marker,
 * comments, party and customer identifiers, and a video path and length. Most string setters trim
 * surrounding whitespace and pass null through, so a value read back can differ from the one set.
 * archSource, length and vedioPath are stored exactly as given.
 */
package com.ixvavio.app.data.loanbean;

import java.io.Serializable;
import java.util.Date;

/**
 * 档案列表
 *
 */
public class ArchListDTO implements Serializable {

    /**
     * Changing this value makes instances serialized before the change fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 7904116990415528415L;
    private Long id;

    private String objectId;

    private String objectType;

    private String archType;

    private String archName;

    private String archPath;

    private String archSource;

    private String creator;

    private Date createDate;

    /**
     * The deleted marker is a trimmed string, not a boolean, so callers compare text values.
     */
    private String isDeleted;

    private String comments;

    private String partyId;

    private String vedioPath;// 视频存放地址

    /**
     * Kept as text and stored untrimmed, so " 12 " stays " 12 ".
     */
    private String length;

    private String custName;

    private String custNo;

    public String getArchName() {
        return archName;
    }

    public String getArchPath() {
        return archPath;
    }

    public String getArchSource() {
        return archSource;
    }

    public String getArchType() {
        return archType;
    }

    public String getComments() {
        return comments;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public String getCreator() {
        return creator;
    }

    public String getCustName() {
        return custName;
    }

    public String getCustNo() {
        return custNo;
    }

    public Long getId() {
        return id;
    }

    public String getIsDeleted() {
        return isDeleted;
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

    public String getPartyId() {
        return partyId;
    }

    public String getVedioPath() {
        return vedioPath;
    }

    public void setArchName(String archName) {
        // Null stays null; otherwise leading and trailing whitespace is removed, so " a.pdf " is
        // stored as "a.pdf" and an all-blank name becomes the empty string.
        this.archName = archName == null ? null : archName.trim();
    }

    public void setArchPath(String archPath) {
        this.archPath = archPath == null ? null : archPath.trim();
    }

    public void setArchSource(String archSource) {
        // Unlike most setters here, this stores the value as given, without trimming.
        this.archSource = archSource;
    }

    public void setArchType(String archType) {
        this.archType = archType == null ? null : archType.trim();
    }

    public void setComments(String comments) {
        this.comments = comments == null ? null : comments.trim();
    }

    /**
     * Stores the caller's Date reference, so later changes to that Date object show through
     * getCreateDate.
     */
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setCreator(String creator) {
        this.creator = creator == null ? null : creator.trim();
    }

    public void setCustName(String custName) {
        this.custName = custName == null ? null : custName.trim();
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo == null ? null : custNo.trim();
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted == null ? null : isDeleted.trim();
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId == null ? null : objectId.trim();
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType == null ? null : objectType.trim();
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId == null ? null : partyId.trim();
    }

    public void setVedioPath(String vedioPath) {
        // Stored untrimmed, like archSource and length.
        this.vedioPath = vedioPath;
    }
}
