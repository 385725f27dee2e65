/*
 * Defines a message content type for the io.rong messaging library with a title, body text, link
 * and image link, plus optional sender user info. obtain builds an instance, encode turns it into
 * UTF-8 JSON bytes, and the byte-array constructor rebuilds it from those bytes. writeToParcel and
 * the Parcel constructor, reached through CREATOR, carry the same five values across Android
 * parcels, so each pair must agree on key names or field order.
 */
package com.ixvavio.app.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value is the type name the messaging library ties to this class; flag is passed through
 * as written.
 */
@MessageTag(value = "app:HTMLMsg", flag = 3)
public class XLCommonImageAndTextMessage extends MessageContent {

    private String title;
    private String content;
    private String url;
    private String imageUrl;

    protected XLCommonImageAndTextMessage(){

    }

    /**
     * Stores the four arguments as given, nulls included, and leaves user info unset.
     */
    public static XLCommonImageAndTextMessage obtain(String title, String content, String url, String imageUrl){
        XLCommonImageAndTextMessage mineMessage = new XLCommonImageAndTextMessage();
        mineMessage.setTitle(title);
        mineMessage.setContent(content);
        mineMessage.setUrl(url);
        mineMessage.setImageUrl(imageUrl);
        return mineMessage;

    }


    @Override
    public byte[] encode() {

        JSONObject jsonObject = new JSONObject();

        // Null or empty strings are skipped, so a message whose title is "" has no title key and
        // decodes with title null.
        try {
            //  属性标题
            if (!TextUtils.isEmpty(getTitle()))
                jsonObject.put("title",title);
            if (!TextUtils.isEmpty(getContent()))
                jsonObject.put("content",content);
            if (!TextUtils.isEmpty(getUrl()))
                jsonObject.put("url",url);
            if (!TextUtils.isEmpty(getImageUrl()))
                jsonObject.put("imageUrl",imageUrl);

            // Sender user info is nested under the bribery key, the key the byte-array constructor
            // reads back.
            if(getJSONUserInfo() != null)
                jsonObject.putOpt("bribery", getJSONUserInfo());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Returns null only if UTF-8 is reported unsupported; a JSONException above is only
            // printed, and the partly filled object is still encoded.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }





    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's read order: title, content, url,
        // imageUrl, then user info.
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, url);
        ParcelUtils.writeToParcel(dest, imageUrl);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Parcelable.Creator<XLCommonImageAndTextMessage> CREATOR = new Parcelable.Creator<XLCommonImageAndTextMessage>() {

        @Override
        public XLCommonImageAndTextMessage createFromParcel(Parcel source) {
            return new XLCommonImageAndTextMessage(source);
        }

        @Override
        public XLCommonImageAndTextMessage[] newArray(int size) {
            return new XLCommonImageAndTextMessage[size];
        }
    };

    public XLCommonImageAndTextMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }
        // Any JSONException is swallowed. Malformed JSON leaves every field null, and a bribery
        // value that is not an object leaves the four strings set but no user info.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Each key is applied only when present, so an absent key leaves its field null rather
            // than empty.
            if(jsonObject.has("title")){//标题
                setTitle(jsonObject.optString("title"));
            }
            if(jsonObject.has("content")){//内容
                setContent(jsonObject.optString("content"));
            }
            if(jsonObject.has("url")){//url
                setUrl(jsonObject.optString("url"));
            }
            if(jsonObject.has("imageUrl")){//url
                setImageUrl(jsonObject.optString("imageUrl"));
            }

            if(jsonObject.has("bribery")){//if exist user info , parse user info
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("bribery")));
            }
        } catch (JSONException e) {

        }
    }

    /**
     * Reads the values in the order writeToParcel wrote them; reordering either side shifts every
     * later value into the wrong field.
     */
    public XLCommonImageAndTextMessage(Parcel source) {
        setTitle(ParcelUtils.readFromParcel(source));
        setContent(ParcelUtils.readFromParcel(source));
        setUrl(ParcelUtils.readFromParcel(source));
        setImageUrl(ParcelUtils.readFromParcel(source));
        setUserInfo(ParcelUtils.readFromParcel(source, UserInfo.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
