/*
 * Mutable holder for one bookkeeping entry. The account, category, mode, day, amount, image and
 * tag are Strings, and the entry's numeric id is a long. Amount and day are text, so any sum or
 * date logic has to parse them first. toString prints every field.
 */
package com.ixvavio.app.data.bean.pojo;

/**
 * 文件名：    BillEven
 * 描述：      filofaxDetailVoId  该条记账的id
 */

public class BillEven {
    private String accountId;
    private String accountName;
    private String categoryId;
    private String mode;
    private String day;
    private String amount;
    /**
     * Stored as a String rather than an android Uri, and null when no image has been set.
     */
    private String imageUri;
    private String tag;
    /**
     * Starts at -1 rather than 0, so -1 marks an instance whose id was never assigned. For
     * example, a fresh BillEven returns -1 from getFilofaxDetailVoId until setFilofaxDetailVoId is
     * called.
     */
    private long filofaxDetailVoId = -1;

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAmount() {
        return amount;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getDay() {
        return day;
    }

    public long getFilofaxDetailVoId() {
        return filofaxDetailVoId;
    }

    public String getImageUri() {
        return imageUri;
    }

    public String getMode() {
        return mode;
    }

    public String getTag() {
        return tag;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setFilofaxDetailVoId(long filofaxDetailVoId) {
        this.filofaxDetailVoId = filofaxDetailVoId;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "BillEven{" +
                "accountId='" + accountId + '\'' +
                ", accountName='" + accountName + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", mode='" + mode + '\'' +
                ", day='" + day + '\'' +
                ", amount='" + amount + '\'' +
                ", imageUri='" + imageUri + '\'' +
                ", tag='" + tag + '\'' +
                ", filofaxDetailVoId=" + filofaxDetailVoId +
                '}';
    }
}
