/*
 * Holds the draft of a circle post, including its text, title, summary, images, video, location,
 * visibility, keywords, address, topic, detail, tag, source and type. It is a Parcelable, so it
 * can travel in a Bundle or Intent. writeToParcel and the Parcel constructor handle the fields in
 * one fixed order, and the CREATOR rebuilds instances from that stream.
 */
package com.ixvavio.app.biz.circlepublish;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixvavio.app.data.bean.pojo.Adress5LevelParcelableBean;

import java.util.List;

public class CirclePublishArticalBean implements Parcelable {

    /**
     * Leaves every field at its default, with null references and zero ints, until the setters
     * fill them.
     */
    public CirclePublishArticalBean() {

    }

    /**
     * An int type; a rebuilt bean gets exactly the value written, with no range check here.
     */
    private int type;                                      //类型
    private String text;                                    //文本
    private String title;
    private String summary;
    private List<Uri> images;                               //图片
    private Uri videoUri;                                //视频
    private String location;                                //位置
    private int visibility;
    private String[] keywords;
    private Adress5LevelParcelableBean address;
    private String topicName;
    private String detail;
    private String tag;
    private String source;

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering or adding a field on
     * only one side shifts every later read and corrupts the bean.
     */
    protected CirclePublishArticalBean(Parcel in) {
        text = in.readString();
        // Pairs with writeTypedList and uses Uri.CREATOR to rebuild each element; a null list
        // written becomes a null list read.
        images = in.createTypedArrayList(Uri.CREATOR);
        videoUri = in.readParcelable(Uri.class.getClassLoader());
        type = in.readInt();
        // writeParcelable records the class name, so the class loader given here must be able to
        // load the address bean; a null address comes back as null.
        address = in.readParcelable(Adress5LevelParcelableBean.class.getClassLoader());
        location = in.readString();
        title = in.readString();
        summary = in.readString();
        visibility = in.readInt();
        tag = in.readString();
        // Pairs with writeStringArray, and a null keywords array stays null after the round trip.
        keywords = in.createStringArray();
        topicName = in.readString();
        detail = in.readString();
        source = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeTypedList(images);
        dest.writeParcelable(videoUri, flags);
        dest.writeInt(type);
        dest.writeParcelable(address, flags);
        dest.writeString(location);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeInt(visibility);
        dest.writeString(tag);
        dest.writeStringArray(keywords);
        dest.writeString(topicName);
        dest.writeString(detail);
        dest.writeString(source);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name when it unparcels the bean, so it must stay
     * public and static.
     */
    public static final Creator<CirclePublishArticalBean> CREATOR = new Creator<CirclePublishArticalBean>() {
        @Override
        public CirclePublishArticalBean createFromParcel(Parcel in) {
            return new CirclePublishArticalBean(in);
        }

        @Override
        public CirclePublishArticalBean[] newArray(int size) {
            return new CirclePublishArticalBean[size];
        }
    };

    public void setImages(List<Uri> images) {
        this.images = images;
    }

    /**
     * Returns the same int that setType stored or that the parcel held.
     */
    public int getType() {
        return type;
    }

    public String getTopicName() {
        return topicName;
    }

    public Uri getVideoUri() {
        return videoUri;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Returns the stored list itself, so changes made through it change the bean.
     */
    public List<Uri> getImages() {
        return images;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getLocation() {
        return location;
    }

    public String getText() {
        return text;
    }

    public int getVisibility() {
        return visibility;
    }

    public String getDetail() {
        return detail;
    }

    public String getSummary() {
        return summary;
    }


    public String getTitle() {
        return title;
    }

    public void setVideoUri(Uri videoUri) {
        this.videoUri = videoUri;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public void setSource(String source) { this.source = source; }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTag() {
        return tag;
    }

    public String getSource() {
        return source;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Returns the stored array itself, as setKeywords keeps the caller's array reference.
     */
    public String[] getKeywords() {
        return keywords;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Adress5LevelParcelableBean getAddress() {
        return address;
    }

    public void setAddress(Adress5LevelParcelableBean address) {
        this.address = address;
    }

    public void setKeywords(String[] keywords) {
        this.keywords = keywords;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
