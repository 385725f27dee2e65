/*
 * Represents one item in an upload list, either an image or a video, with remote route ids, local
 * paths, a play URL, duration, file type, order code and position. It implements MultiItemEntity
 * so a multi-type adapter from the com.chad.library adapter library can pick the row layout from
 * getItemType, which returns sourceType. It is Serializable, but the source Uri is excluded from
 * that.
 */
package com.ixvavio.app.data.loanbean;

import android.net.Uri;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class UploadImageDTO implements MultiItemEntity, Serializable {
    private static final long serialVersionUID = 5638631880464398723L;
    private int index;
    /**
     * Boxed and null until set, like videoDuration; unboxing either to a primitive while null
     * throws a NullPointerException.
     */
    private Long id;
    private String imageRouteId;
    private String imageLocalUrl;
    /**
     * Marked transient, so Java serialization skips it and a deserialized copy has this field
     * null; the Uri must be set again after reading.
     */
    private transient Uri sourceImageUri;
    private String orderCode;
    /**
     * Read by both getSourceType and getItemType, so changing it also changes the view type the
     * adapter assigns to this item.
     */
    private int sourceType;
    private String videoRouteId;
    private String videoLocalUrl;
    private String videoPlayUrl;
    private Long videoDuration;
    private String fileType;

    public String getFileType() {
        return fileType;
    }

    public Long getId() {
        return id;
    }

    public String getImageLocalUrl() {
        return imageLocalUrl;
    }

    public String getImageRouteId() {
        return imageRouteId;
    }

    public int getIndex() {
        return index;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public Uri getSourceImageUri() {
        return sourceImageUri;
    }

    public Long getVideoDuration() {
        return videoDuration;
    }

    public String getVideoLocalUrl() {
        return videoLocalUrl;
    }

    public String getVideoPlayUrl() {
        return videoPlayUrl;
    }

    public String getVideoRouteId() {
        return videoRouteId;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageLocalUrl(String imageLocalUrl) {
        this.imageLocalUrl = imageLocalUrl;
    }

    public void setImageRouteId(String imageRouteId) {
        this.imageRouteId = imageRouteId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setSourceImageUri(Uri sourceImageUri) {
        this.sourceImageUri = sourceImageUri;
    }

    public void setVideoDuration(Long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoLocalUrl(String videoLocalUrl) {
        this.videoLocalUrl = videoLocalUrl;
    }

    public void setVideoPlayUrl(String videoPlayUrl) {
        this.videoPlayUrl = videoPlayUrl;
    }

    public void setVideoRouteId(String videoRouteId) {
        this.videoRouteId = videoRouteId;
    }

    @Override
    public int getItemType() {
        return sourceType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
