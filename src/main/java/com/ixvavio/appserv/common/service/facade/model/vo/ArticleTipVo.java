package com.ixvavio.appserv.common.service.facade.model.vo;

public class ArticleTipVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private Long partyId;
    private Long replyId;
    private Long articleId;
    private String userNickName;
    private String userHeadImg;
    private String toUserNickName;
    private String toUserHeadImg;
    private String content;
    private String comments;
    private String articleAudio;
    private Integer articleAudioLength;
    private String dateTime;

    public Long getPartyId() {
        return partyId;
    }

    public void setPartyId(Long partyId) {
        this.partyId = partyId;
    }

    public Long getReplyId() {
        return replyId;
    }

    public void setReplyId(Long replyId) {
        this.replyId = replyId;
    }

    public Long getArticleId() {
        return articleId;
    }

    public void setArticleId(Long articleId) {
        this.articleId = articleId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public String getToUserNickName() {
        return toUserNickName;
    }

    public void setToUserNickName(String toUserNickName) {
        this.toUserNickName = toUserNickName;
    }

    public String getToUserHeadImg() {
        return toUserHeadImg;
    }

    public void setToUserHeadImg(String toUserHeadImg) {
        this.toUserHeadImg = toUserHeadImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getArticleAudio() {
        return articleAudio;
    }

    public void setArticleAudio(String articleAudio) {
        this.articleAudio = articleAudio;
    }

    public Integer getArticleAudioLength() {
        return articleAudioLength;
    }

    public void setArticleAudioLength(Integer articleAudioLength) {
        this.articleAudioLength = articleAudioLength;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
