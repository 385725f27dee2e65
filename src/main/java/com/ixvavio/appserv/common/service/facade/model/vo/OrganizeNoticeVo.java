package com.ixvavio.appserv.common.service.facade.model.vo;

public class OrganizeNoticeVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long organzeId;
    private String title;
    private String content;
    private String userName;
    private String dateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOrganzeId() {
        return organzeId;
    }

    public void setOrganzeId(Long organzeId) {
        this.organzeId = organzeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
