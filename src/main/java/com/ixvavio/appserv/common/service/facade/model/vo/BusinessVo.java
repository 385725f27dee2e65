package com.ixvavio.appserv.common.service.facade.model.vo;

public class BusinessVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String busiCode;
    private String busiName;
    private String busiIcon;
    private String busiActive;
    private String hrefUrl;
    private String htmlTitle;

    public String getBusiCode() {
        return busiCode;
    }

    public void setBusiCode(String busiCode) {
        this.busiCode = busiCode;
    }

    public String getBusiName() {
        return busiName;
    }

    public void setBusiName(String busiName) {
        this.busiName = busiName;
    }

    public String getBusiIcon() {
        return busiIcon;
    }

    public void setBusiIcon(String busiIcon) {
        this.busiIcon = busiIcon;
    }

    public String getBusiActive() {
        return busiActive;
    }

    public void setBusiActive(String busiActive) {
        this.busiActive = busiActive;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }

    public String getHtmlTitle() {
        return htmlTitle;
    }

    public void setHtmlTitle(String htmlTitle) {
        this.htmlTitle = htmlTitle;
    }
}
