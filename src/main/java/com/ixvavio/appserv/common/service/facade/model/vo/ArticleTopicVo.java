package com.ixvavio.appserv.common.service.facade.model.vo;

public class ArticleTopicVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
