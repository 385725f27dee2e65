package com.ixvavio.appserv.common.service.facade.model.vo;

import java.math.BigDecimal;

public class FilofaxDetailVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private Long id;
    private BigDecimal amount;
    private String day;
    private Long filofaxAccount;
    private String accountName;
    private String category;
    private String categoryName;
    private String categoryMode;
    private String label;
    private String image;
    private String comments;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public Long getFilofaxAccount() {
        return filofaxAccount;
    }

    public void setFilofaxAccount(Long filofaxAccount) {
        this.filofaxAccount = filofaxAccount;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryMode() {
        return categoryMode;
    }

    public void setCategoryMode(String categoryMode) {
        this.categoryMode = categoryMode;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
