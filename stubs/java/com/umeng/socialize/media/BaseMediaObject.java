// Stand-in for Umeng share (com.umeng.socialize.media): the common base of what a share carries
// (an image, a web page), written from the app's callers of UMImage and UMWeb.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    private String title;
    private String description;
    private UMImage thumb;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public UMImage getThumbImage() {
        return thumb;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
