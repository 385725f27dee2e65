/*
 * Holds one record of words with an image link, a comment, an editor name, a use date, a state, a
 * deletion flag and timestamps, exposed through plain accessors with no logic of its own.
 */
package com.ixvavio.appserv.common.service.facade.model.vo;

import java.util.Date;

public class GoodWordsVo extends BaseVo {

	/**
	 * Fixed serialization id; change it only when older serialized copies should stop being
	 * readable.
	 */
	private static final long serialVersionUID = 3044144681316960303L;

    private String comment;

    private Date createDate;

    private Long id;

    private String imgUrl;

    private String isDeleted;

    private Date updateDate;

    private String updator;

    /**
     * Unlike the create and update fields, the use date is a String, so its format is whatever
     * callers store; nothing here parses or checks it.
     */
    private String useDate;

    private String words;

    /**
     * The state is a free String; no set of values is enforced here.
     */
    private String wordsState;

   

    public String getComment() {
        return comment;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public Long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public String getUpdator() {
        return updator;
    }

    public String getUseDate() {
        return useDate;
    }

    public String getWords() {
        return words;
    }

    public String getWordsState() {
        return wordsState;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    public void setUpdator(String updator) {
        this.updator = updator;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public void setWordsState(String wordsState) {
        this.wordsState = wordsState;
    }

}
