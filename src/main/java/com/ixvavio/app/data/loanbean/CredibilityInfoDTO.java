/*
 * A credibility record extending BaseDTO. It holds a customer number, the credit type, value,
 * photo and detail, a finish marker, the creator and the create and update dates, a business type,
 * a deleted marker, comments and a page id. It also holds a list of further CredibilityInfoDTO
 * records, so one instance can carry a batch. Most string setters trim and keep null, while
 * isFinish, busiType and pageId are stored as given.
 */
package com.ixvavio.app.data.loanbean;

import java.util.Date;
import java.util.List;

/**
 * 信任度搜集信息
 *
 */
public class CredibilityInfoDTO extends BaseDTO {

    private static final long serialVersionUID = 8836090919267931398L;
    private Long id;

    private String custNo;

    private String creditType;

    private String creditValue;

    private String creditPhoto;

    private String creditDetail;

    private String isFinish;

    /**
     * The same type as the enclosing class, so a record in the list may itself carry a list; it is
     * null unless set.
     */
    private List<CredibilityInfoDTO> lists;

    public List<CredibilityInfoDTO> getLists() {
        return lists;
    }

    public void setLists(List<CredibilityInfoDTO> lists) {
        this.lists = lists;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    /**
     * Declared after its accessors; field order here has no effect on behavior.
     */
    private String pageId;

    private String creator;

    private Date   createDate;

    private Date   updateDate;

    private String busiType;

    public String getBusiType() {
        return busiType;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    private String isDeleted;

    private String comments;

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments == null ? null : comments.trim();
    }

    /**
     * 信任度类型
     */
    public String getCreditType() {
        return creditType;
    }

    public void setCreditType(String creditType) {
        this.creditType = creditType == null ? null : creditType.trim();
    }

    /**
     * 信任度
     */
    public String getCreditValue() {
        return creditValue;
    }

    public void setCreditValue(String creditValue) {
        // The value is text, trimmed on the way in, so " 80 " is stored as "80"; no numeric check
        // is made.
        this.creditValue = creditValue == null ? null : creditValue.trim();
    }

    /**
     * 信任度的照片url
     */
    public String getCreditPhoto() {
        return creditPhoto;
    }

    public void setCreditPhoto(String creditPhoto) {
        this.creditPhoto = creditPhoto == null ? null : creditPhoto.trim();
    }

    /**
     * 信任度详细信息
     */
    public String getCreditDetail() {
        return creditDetail;
    }

    public void setCreditDetail(String creditDetail) {
        this.creditDetail = creditDetail == null ? null : creditDetail.trim();
    }

    public String getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(String isFinish) {
        // Stored untrimmed, unlike the credit setters above.
        this.isFinish = isFinish;
    }

    public Long getId() {
        return id;
    }

    public String getCreator() {
        return creator;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo == null ? null : custNo.trim();
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setCreator(String creator) {
        this.creator = creator == null ? null : creator.trim();
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    /**
     * Stores the caller's Date reference, so later changes to that Date object show through
     * getUpdateDate.
     */
    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted == null ? null : isDeleted.trim();
    }
}
