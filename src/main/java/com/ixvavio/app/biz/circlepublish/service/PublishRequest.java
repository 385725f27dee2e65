package com.ixvavio.app.biz.circlepublish.service;

import com.ixvavio.app.biz.circlepublish.CirclePublishArticalBean;
import com.ixvavio.app.data.bean.pojo.Adress5LevelBean;

/**
 * One thing to publish (a post, an affairs notice or broadcast, a recruitment, a comment, a video
 * post), with its local media paths. It is kept as a draft (JSON) while it has not been sent.
 */
public class PublishRequest {

    public static final String KIND_ARTICLE = "ARTICLE";
    public static final String KIND_AFFAIRS = "AFFAIRS";
    public static final String KIND_RECRUITMENT = "RECRUITMENT";
    public static final String KIND_COMMENT = "COMMENT";
    public static final String KIND_VIDEO = "VIDEO";

    private String id;
    private String kind;
    private String title;
    private String content;
    private String type;
    private String[] images;
    private String audioPath;
    private int audioLength;
    private Adress5LevelBean address;
    private String contacts;
    private String tel;
    private String isSubject;
    private Long replyId;
    private Long articleId;
    private Long toPartyId;
    private String videoPath;
    private String tag;
    private String noTitle;
    private String summary;
    private String detail;
    private String source;
    private int visibility;
    private int circleType;
    private String location;

    /** A post: text, photos, voice and the address. */
    public PublishRequest(String id, String content, String[] images, String audio, int duration, Adress5LevelBean bean) {
        this.id = id;
        this.kind = KIND_ARTICLE;
        this.content = content;
        this.images = images;
        this.audioPath = audio;
        this.audioLength = duration;
        this.address = bean;
    }

    /** A post made from a bean (a shared video or news, a video post). */
    public PublishRequest(CirclePublishArticalBean bean) {
        // A bean carries no request id of its own.
        this.id = java.util.UUID.randomUUID().toString();
        this.kind = KIND_VIDEO;
        this.location = bean.getLocation();
        this.title = bean.getTitle();
        this.content = bean.getText();
        this.summary = bean.getSummary();
        this.detail = bean.getDetail();
        this.source = bean.getSource();
        this.tag = bean.getTag();
        this.images = bean.getKeywords();
        this.videoPath = bean.getTopicName();
        this.visibility = bean.getVisibility();
        this.circleType = bean.getType();
    }

    /** A short video: the bean with its tag and the no-title mark. */
    public PublishRequest(CirclePublishArticalBean bean, String tag, String noTitleVal) {
        this(bean);
        this.tag = tag;
        this.noTitle = noTitleVal;
    }

    /** An affairs notice or a broadcast of a group. */
    public PublishRequest(String id, String title, String type, String content, String[] images, String audio, int duration) {
        this.id = id;
        this.kind = KIND_AFFAIRS;
        this.title = title;
        this.type = type;
        this.content = content;
        this.images = images;
        this.audioPath = audio;
        this.audioLength = duration;
    }

    /** A recruitment. */
    public PublishRequest(String id, String contacts, String tel, String content, String isSubject, String[] images, String type, Adress5LevelBean bean) {
        this.id = id;
        this.kind = KIND_RECRUITMENT;
        this.contacts = contacts;
        this.tel = tel;
        this.content = content;
        this.isSubject = isSubject;
        this.images = images;
        this.type = type;
        this.address = bean;
    }

    /** A comment on an article, or a reply to a comment. */
    public PublishRequest(String id, String content, String audio, int duration, Long replyId, Long articleId, Long toPartyId) {
        this.id = id;
        this.kind = KIND_COMMENT;
        this.content = content;
        this.audioPath = audio;
        this.audioLength = duration;
        this.replyId = replyId;
        this.articleId = articleId;
        this.toPartyId = toPartyId;
    }

    public String getId() {
        return id;
    }

    public String getKind() {
        return kind;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String[] getImages() {
        return images;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public int getAudioLength() {
        return audioLength;
    }

    public Adress5LevelBean getAddress() {
        return address;
    }

    public String getContacts() {
        return contacts;
    }

    public String getTel() {
        return tel;
    }

    public String getIsSubject() {
        return isSubject;
    }

    public Long getReplyId() {
        return replyId;
    }

    public Long getArticleId() {
        return articleId;
    }

    public Long getToPartyId() {
        return toPartyId;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getTag() {
        return tag;
    }

    public String getNoTitle() {
        return noTitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getDetail() {
        return detail;
    }

    public String getSource() {
        return source;
    }

    public int getVisibility() {
        return visibility;
    }

    public String getLocation() {
        return location;
    }

    public int getCircleType() {
        return circleType;
    }
}
