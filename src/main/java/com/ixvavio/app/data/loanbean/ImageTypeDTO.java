/*
 * Describes one image category on an upload screen: its display text, size limit, owning fragment,
 * list of items and whether video is allowed. The item type is an inner class, so each item is
 * tied to the ImageTypeDTO that created it and is usually made through the getImageItemTypeDTO
 * factories. The factories only create items; putting them into imageItems is left to the caller
 * through setImageItems. The static ImageType is a separate small holder carrying an upload type,
 * an order code and need/marriage flags.
 */
package com.ixvavio.app.data.loanbean;

import com.ixvavio.app.base.BaseFragment;

import java.io.Serializable;
import java.util.List;

public class ImageTypeDTO implements Serializable {

    private static final long serialVersionUID = 2164064548664712576L;

    private String imageType;

    private String orderCode;

    /**
     * Separate from each item's own isNeed; setting one never changes the other.
     */
    private boolean isNeed;

    /**
     * 界面显示的文本
     */
    private String title;

    /**
     * 图片的分类
     */
    private String type;

    private String notice;

    private int maxSize;

    private String uploadButtonText;

    /**
     * Not transient, so serializing this object also serializes the fragment held here, which
     * works only if that fragment is itself serializable.
     */
    private BaseFragment target;

    /**
     * Null until setImageItems is called; getImageItems returns this same list, so changes made
     * through it are visible here.
     */
    private List<ImageItemTypeDTO> imageItems;

    /**
     * 图片的视频分类
     */
    private String videoType;

    /**
     * 是否支持上传视频
     */
    private boolean isSupportUploadVideo = false;

    /**
     * Returns a new item bound to this instance, with every field null or false; it is not added
     * to imageItems.
     */
    public ImageItemTypeDTO getImageItemTypeDTO() {
        return new ImageItemTypeDTO();
    }

    public List<ImageItemTypeDTO> getImageItems() {
        return imageItems;
    }

    public String getImageType() {
        return imageType;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public String getNotice() {
        return notice;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public BaseFragment getTarget() {
        return target;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUploadButtonText() {
        return uploadButtonText;
    }

    public String getVideoType() {
        return videoType;
    }

    public boolean isNeed() {
        return isNeed;
    }

    public boolean isSupportUploadVideo() {
        return isSupportUploadVideo;
    }

    public void setImageItems(List<ImageItemTypeDTO> imageItems) {
        this.imageItems = imageItems;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setNeed(boolean need) {
        isNeed = need;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setSupportUploadVideo(boolean supportUploadVideo) {
        isSupportUploadVideo = supportUploadVideo;
    }

    public void setTarget(BaseFragment target) {
        this.target = target;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUploadButtonText(String uploadButtonText) {
        this.uploadButtonText = uploadButtonText;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    /**
     * Goes through the three-argument constructor, which passes an empty string for comments, so
     * getComments on these items returns non-null.
     */
    public ImageItemTypeDTO getImageItemTypeDTO(String code, String type, boolean isNeed) {
        return new ImageItemTypeDTO(code, type, isNeed);
    }

    public ImageItemTypeDTO getImageItemTypeDTO(String code, String type, boolean isNeed, String comments) {
        return new ImageItemTypeDTO(code, type, isNeed, comments);
    }


    /**
     * Non-static, so every instance keeps a hidden reference to its enclosing ImageTypeDTO.
     * Outside this class it must be built as outer.new ImageItemTypeDTO(...) or through the outer
     * factories, and serializing an item also serializes its enclosing object.
     */
    public class ImageItemTypeDTO implements Serializable {
        private static final long serialVersionUID = -8040097134517317987L;
        private String code;
        private String type;
        private boolean isNeed;
        private String comments;

        public ImageItemTypeDTO() {
        }

        public ImageItemTypeDTO(String code, String type, boolean isNeed) {
            this(code, type, isNeed, "");
        }

        public ImageItemTypeDTO(String code, String type, boolean isNeed, String comments) {
            this.code = code;
            this.type = type;
            this.isNeed = isNeed;
            this.comments = comments;
        }

        public String getCode() {
            return code;
        }

        public String getComments() {
            return comments;
        }

        public String getType() {
            return type;
        }

        public boolean isNeed() {
            return isNeed;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public void setNeed(boolean need) {
            isNeed = need;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /*单独的定义一个对象，表示需要的是哪一个图片类型*/
    public static class ImageType implements Serializable {
        private static final long serialVersionUID = -6281736984336004724L;

        /**
         * Leaves imageType at 0, both flags false and orderCode null; being static, this class
         * holds no ImageTypeDTO reference and can be created on its own.
         */
        public ImageType() {
        }

        /**
         * Delegates with marriage set to false; e.g. new ImageType(2, true, code) gives
         * isMarriage() == false.
         */
        public ImageType(int imageType, boolean need, String orderCode) {
            this(imageType,need,orderCode,false);
        }
        public ImageType(int imageType, boolean need, String orderCode, boolean marriage) {
            this.imageType = imageType;
            isNeed = need;
            this.orderCode = orderCode;
            this.isMarriage = marriage;
        }

        public int getImageType() {
            return imageType;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public boolean isMarriage() {
            return isMarriage;
        }

        public boolean isNeed() {
            return isNeed;
        }

        /**
         * 图片上传的类型
         */
        private int imageType;
        private boolean isNeed;
        private String orderCode;
        private boolean isMarriage;

        public void setImageType(int imageType) {
            this.imageType = imageType;
        }

        public void setMarriage(boolean marriage) {
            isMarriage = marriage;
        }

        public void setNeed(boolean need) {
            isNeed = need;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

    }

}
