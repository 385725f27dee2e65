/*
 * Gathers the values for one share action: a title, content, image and target URL, a second title,
 * URL and image set, two string arrays of types, an id, an int type and video fields. Every field
 * starts unset, null for objects and -1 for typeInt, and is filled only through setters, so a
 * reader must expect any of them to be missing.
 */
package com.ixvavio.app.data.bean.pojo;

/**
 * 短信分享传值使用-自定义分享bean
 */
public class SharePassValueBean {
    private String title;
    private String content;
    private String imgUrl;
    //分享微信等渠道使用的
    private String targetUrl;

    //分享短信和新浪微博使用
    private String xLPageTitle;
    private String xLPageUrl;
    private String xLPageImage;
    /**
     * customType and umShareType are stored and returned as the same array objects, so changing an
     * element after setting or getting it changes what this bean holds.
     */
    private String[] customType;
    private String[] umShareType;//分享到友盟页面的导航内容

    //超级金秧卡相关：优惠券id
    private String id;
    /**
     * -1 is the default, so reading -1 means setTypeInt was never called or was given -1.
     */
    private int typeInt=-1;
    /**
     * videoPlayUrl and videoTime are plain strings; no duration is parsed or checked here.
     */
    private String videoPlayUrl;
    private String videoTime;
    public String getContent() {
        return content;
    }


    public String[] getCustomType() {
        return customType;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeInt() {
        return typeInt;
    }

    public String[] getUmShareType() {
        return umShareType;
    }



    public String getVideoPlayUrl() {
        return videoPlayUrl;
    }

    public String getVideoTime() {
        return videoTime;
    }




    public String getxLPageImage() {
        return xLPageImage;
    }

    public String getxLPageTitle() {
        return xLPageTitle;
    }

    public String getxLPageUrl() {
        return xLPageUrl;
    }



    public void setContent(String content) {
        this.content = content;
    }


    public void setCustomType(String[] customType) {
        this.customType = customType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeInt(int typeInt) {
        this.typeInt = typeInt;
    }

    public void setUmShareType(String[] umShareType) {
        this.umShareType = umShareType;
    }



    public void setVideoPlayUrl(String videoPlayUrl) {
        this.videoPlayUrl = videoPlayUrl;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }


    public void setxLPageImage(String xLPageImage) {
        this.xLPageImage = xLPageImage;
    }

    public void setxLPageTitle(String xLPageTitle) {
        this.xLPageTitle = xLPageTitle;
    }

    public void setxLPageUrl(String xLPageUrl) {
        this.xLPageUrl = xLPageUrl;
    }
}
