package com.ixvavio.app.data.goldBean;

/**
 * Share content for the step/gold page: title, text, image and one link per target
 * (Weibo, QQ, WeChat).
 */
public class ActPlantShareDTO {

    private String title;
    private String content;
    private String image;
    private String urlWB;
    private String urlQQ;
    private String urlWX;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getUrlWB() {
        return urlWB;
    }

    public String getUrlQQ() {
        return urlQQ;
    }

    public String getUrlWX() {
        return urlWX;
    }
}
