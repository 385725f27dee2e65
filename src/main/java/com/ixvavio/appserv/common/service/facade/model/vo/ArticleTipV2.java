package com.ixvavio.appserv.common.service.facade.model.vo;

public class ArticleTipV2 extends BaseVo {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long partyId;
    private Long articleId;
    private String showName;
    private String userHeadImg;
    private String tipType;
    private String content;
    private String comments;
    private String articleAudio;
    private Integer articleAudioLength;
    private String dateTime;
    private Boolean isAuth;
    private ArticleVo articleVo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPartyId() {
        return partyId;
    }

    public void setPartyId(Long partyId) {
        this.partyId = partyId;
    }

    public Long getArticleId() {
        return articleId;
    }

    public void setArticleId(Long articleId) {
        this.articleId = articleId;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public String getTipType() {
        return tipType;
    }

    public void setTipType(String tipType) {
        this.tipType = tipType;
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

    public Boolean getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(Boolean isAuth) {
        this.isAuth = isAuth;
    }

    public ArticleVo getArticleVo() {
        return articleVo;
    }

    public void setArticleVo(ArticleVo articleVo) {
        this.articleVo = articleVo;
    }
}
