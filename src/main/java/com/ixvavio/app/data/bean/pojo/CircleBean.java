/*
 * Mutable holder for one circle post. It holds the poster's party id, name, sex and head picture,
 * and the post's time, text, images and voice clip. It also holds the liveNumber and
 * conmmentNumber counts and the live and hot flags. The counts and voiceTime are Strings and must
 * be parsed before arithmetic. partyid is a long and reads 0 until it is set.
 */
package com.ixvavio.app.data.bean.pojo;

import java.util.Arrays;

public class CircleBean {

    private long partyid;
    private String name;
    private String sex;
    private String time;
    private String content;
    /**
     * The array is stored and returned as the same reference, so changing an element through
     * getImages changes this bean too.
     */
    private String[] images;
    private String voice;
    private String liveNumber;
    private String conmmentNumber;
    /**
     * The accessors are isLive/setLive and isHot/setHot, following boolean bean naming, which
     * drops the is from the setter.
     */
    private boolean isLive;
    private boolean isHot;
    private String voiceTime;
    private String headPicture;

    public String getConmmentNumber() {
        return conmmentNumber;
    }

    public String getContent() {
        return content;
    }

    public String getHeadPicture() {
        return headPicture;
    }

    public String[] getImages() {
        return images;
    }

    public String getLiveNumber() {
        return liveNumber;
    }

    public String getName() {
        return name;
    }

    public long getPartyid() {
        return partyid;
    }

    public String getSex() {
        return sex;
    }

    public String getTime() {
        return time;
    }

    public String getVoice() {
        return voice;
    }

    public String getVoiceTime() {
        return voiceTime;
    }

    public boolean isHot() {
        return isHot;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setConmmentNumber(String conmmentNumber) {
        this.conmmentNumber = conmmentNumber;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeadPicture(String headPicture) {
        this.headPicture = headPicture;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public void setLiveNumber(String liveNumber) {
        this.liveNumber = liveNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPartyid(long partyid) {
        this.partyid = partyid;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public void setVoiceTime(String voiceTime) {
        this.voiceTime = voiceTime;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the elements in order, for example [a, b], and prints null when
        // images is null.
        return "CircleBean{" +
                "partyid=" + partyid +
                ", name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", time='" + time + '\'' +
                ", content='" + content + '\'' +
                ", images=" + Arrays.toString(images) +
                ", voice='" + voice + '\'' +
                ", liveNumber='" + liveNumber + '\'' +
                ", conmmentNumber='" + conmmentNumber + '\'' +
                ", isLive=" + isLive +
                ", isHot=" + isHot +
                ", voiceTime='" + voiceTime + '\'' +
                ", headPicture='" + headPicture + '\'' +
                '}';
    }


}
