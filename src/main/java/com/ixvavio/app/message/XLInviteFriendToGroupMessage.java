/*
 * Defines a message content type with a title, body text, group id and image link, plus optional
 * sender user info. obtain fills the fields, encode writes the non-empty ones as UTF-8 JSON, and
 * the byte-array constructor parses them back. writeToParcel and the Parcel constructor, used by
 * CREATOR, move the same values across parcels in one fixed order.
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

@MessageTag(value = "app:GroupInviteMsg", flag = 3)
public class XLInviteFriendToGroupMessage extends MessageContent {

    private String title;
    private String content;
    private String groupId;
    private String imageUrl;

    /**
     * Public, unlike the no-argument constructors of the other message types here, so callers can
     * create an empty instance directly, with every field null.
     */
    public XLInviteFriendToGroupMessage(){

    }

    /**
     * Copies the four arguments without checks, and user info stays unset.
     */
    public static XLInviteFriendToGroupMessage obtain(String title, String content, String groupId, String imageUrl){
        XLInviteFriendToGroupMessage mineMessage = new XLInviteFriendToGroupMessage();
        mineMessage.setTitle(title);
        mineMessage.setContent(content);
        mineMessage.setGroupId(groupId);
        mineMessage.setImageUrl(imageUrl);
        return mineMessage;
    }


    @Override
    public byte[] encode() {

        JSONObject jsonObject = new JSONObject();

        // Null or empty values are skipped, so a groupId of "" produces no groupId key and decodes
        // back as null.
        try {
            //  属性标题
            if (!TextUtils.isEmpty(getTitle()))
                jsonObject.put("title",title);
            if (!TextUtils.isEmpty(getContent()))
                jsonObject.put("content",content);
            if (!TextUtils.isEmpty(getGroupId()))
                jsonObject.put("groupId",groupId);
            if (!TextUtils.isEmpty(getImageUrl()))
                jsonObject.put("imageUrl",imageUrl);

            // User info is nested under bribery, the key the byte-array constructor reads.
            if(getJSONUserInfo() != null)
                jsonObject.putOpt("bribery", getJSONUserInfo());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Null is returned only if UTF-8 is reported unsupported; a JSONException above is
            // only printed, and the object built so far is still encoded.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }



    public String getContent() {
        return content;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: title, content, groupId, imageUrl, then
        // user info.
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, groupId);
        ParcelUtils.writeToParcel(dest, imageUrl);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Parcelable.Creator<XLInviteFriendToGroupMessage> CREATOR = new Parcelable.Creator<XLInviteFriendToGroupMessage>() {

        @Override
        public XLInviteFriendToGroupMessage createFromParcel(Parcel source) {
            return new XLInviteFriendToGroupMessage(source);
        }

        @Override
        public XLInviteFriendToGroupMessage[] newArray(int size) {
            return new XLInviteFriendToGroupMessage[size];
        }
    };

    public XLInviteFriendToGroupMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }
        // Parse failures are swallowed. Malformed JSON leaves all fields null, and a bribery value
        // that is not an object leaves the four strings set but no user info.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Only keys that are present are applied, so missing keys keep their fields null.
            if(jsonObject.has("title")){//标题
                setTitle(jsonObject.optString("title"));
            }
            if(jsonObject.has("content")){//内容
                setContent(jsonObject.optString("content"));
            }
            if(jsonObject.has("groupId")){
                setGroupId(jsonObject.optString("groupId"));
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
     * Reads in writeToParcel's order; changing either order shifts every later value into the
     * wrong field.
     */
    public XLInviteFriendToGroupMessage(Parcel source) {
        setTitle(ParcelUtils.readFromParcel(source));
        setContent(ParcelUtils.readFromParcel(source));
        setGroupId(ParcelUtils.readFromParcel(source));
        setImageUrl(ParcelUtils.readFromParcel(source));
        setUserInfo(ParcelUtils.readFromParcel(source, UserInfo.class));
    }
}
