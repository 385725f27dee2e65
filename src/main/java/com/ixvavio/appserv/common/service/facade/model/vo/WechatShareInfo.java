package com.ixvavio.appserv.common.service.facade.model.vo;

public class WechatShareInfo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String url;
    private String title;
    private String content;
    private String contentPYQ;
    private String titieImg;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getContentPYQ() {
        return contentPYQ;
    }

    public void setContentPYQ(String contentPYQ) {
        this.contentPYQ = contentPYQ;
    }

    public String getTitieImg() {
        return titieImg;
    }

    public void setTitieImg(String titieImg) {
        this.titieImg = titieImg;
    }
}
