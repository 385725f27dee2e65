/*
 * Serializable bean holding one import record's summary figures, with a getter and setter per
 * field. Most values, including balance, the averages and totalCount, are strings. The customer
 * and node manager balances and counts and the id are primitives, which read as 0 when never set.
 * The accessors for importDateStr are named getImportDate and setImportDate, so the bean property
 * name differs from the field name.
 */
package com.ixvavio.app.data.zbbbean;

import java.io.Serializable;

public class ZbImportSubtotalDTO implements Serializable{
    /**
     * Held as text, so any arithmetic needs the caller to parse it, and it can be null, unlike
     * customerBalance.
     */
    private String balance;
    private String batchNo;
    private String comments;
    private String createDate;
    private String creator;
    /**
     * As a primitive double, an unset value reads as 0.0 and cannot be told apart from a real zero
     * balance.
     */
    private double customerBalance;
    private int customerCount;
    /**
     * Primitive, so a record whose id was never assigned reports 0.
     */
    private int id;
    /**
     * Tools that map by accessor name see a property called importDate, while tools that read
     * fields directly see importDateStr.
     */
    private String importDateStr;
    /**
     * Stored as a string rather than a boolean; this class gives its values no meaning.
     */
    private String isDeleted;
    private String monthAverage;

    private double nodeManagerBalance;
    private int nodeManagerCount;
    private String nodePartyId;
    private String recommenderId;
    private String recommenderName;
    /**
     * A string here, while customerCount and nodeManagerCount are ints.
     */
    private String totalCount;
    private String updateDate;
    private String updater;
    private String yearAverage;
    private String zbId;

    public String getBalance() {
        return balance;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getComments() {
        return comments;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreator() {
        return creator;
    }

    public double getCustomerBalance() {
        return customerBalance;
    }

    public int getCustomerCount() {
        return customerCount;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the importDateStr field under the shorter accessor name.
     */
    public String getImportDate() {
        return importDateStr;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public String getMonthAverage() {
        return monthAverage;
    }

    public double getNodeManagerBalance() {
        return nodeManagerBalance;
    }

    public int getNodeManagerCount() {
        return nodeManagerCount;
    }

    public String getNodePartyId() {
        return nodePartyId;
    }

    public String getRecommenderId() {
        return recommenderId;
    }

    public String getRecommenderName() {
        return recommenderName;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getUpdater() {
        return updater;
    }

    public String getYearAverage() {
        return yearAverage;
    }

    public String getZbId() {
        return zbId;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setCustomerBalance(double customerBalance) {
        this.customerBalance = customerBalance;
    }

    public void setCustomerCount(int customerCount) {
        this.customerCount = customerCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Writes importDateStr; this is the counterpart of getImportDate.
     */
    public void setImportDate(String importDateStr) {
        this.importDateStr = importDateStr;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setMonthAverage(String monthAverage) {
        this.monthAverage = monthAverage;
    }

    public void setNodeManagerBalance(double nodeManagerBalance) {
        this.nodeManagerBalance = nodeManagerBalance;
    }

    public void setNodeManagerCount(int nodeManagerCount) {
        this.nodeManagerCount = nodeManagerCount;
    }

    public void setNodePartyId(String nodePartyId) {
        this.nodePartyId = nodePartyId;
    }

    public void setRecommenderId(String recommenderId) {
        this.recommenderId = recommenderId;
    }

    public void setRecommenderName(String recommenderName) {
        this.recommenderName = recommenderName;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }

    public void setYearAverage(String yearAverage) {
        this.yearAverage = yearAverage;
    }

    public void setZbId(String zbId) {
        this.zbId = zbId;
    }
}
