/*
 * Reports a publish result as a string flag plus a type that the two constants name: comment or
 * short video.
 */
package com.ixvavio.app.data.bean.pojo;

public class PublishedDataEven {

    /**
     * Leaves type at 0, which is neither constant.
     */
    public PublishedDataEven(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    /*评论*/
    public static final int PUBLISHED_COMMENT_TYPE = 1;

    /*视频*/
    public static final int PUBLISHED_SHORT_VIDEO_TYPE = 2;

    String isSuccess;
    int type;

    public int getType() {
        return type;
    }

    public String isSuccess() {
        return isSuccess;
    }

    public void setType(int type) {
        this.type = type;
    }

    public PublishedDataEven(String isSuccess, int type) {
        this.isSuccess = isSuccess;
        this.type = type;
    }
}
