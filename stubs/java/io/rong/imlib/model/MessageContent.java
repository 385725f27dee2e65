// Stand-in for RongCloud IM (io.rong.imlib.model.MessageContent), written from the app's callers.
// The base of every message type: it carries the sender's user info, which a subclass writes into
// its JSON through getJSONUserInfo and reads back through parseJsonToUserInfo.
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

public abstract class MessageContent implements Parcelable {

    private UserInfo userInfo;

    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** The user info as JSON ("id", "name", "portrait"), or null when there is none. */
    public JSONObject getJSONUserInfo() {
        if (userInfo == null || userInfo.getUserId() == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("id", userInfo.getUserId());
            if (!TextUtils.isEmpty(userInfo.getName())) {
                json.put("name", userInfo.getName());
            }
            if (userInfo.getPortraitUri() != null) {
                json.put("portrait", userInfo.getPortraitUri().toString());
            }
        } catch (JSONException e) {
            return null;
        }
        return json;
    }

    /** Reads what getJSONUserInfo wrote; null for null or a JSON without an id. */
    public UserInfo parseJsonToUserInfo(JSONObject json) {
        if (json == null || !json.has("id")) {
            return null;
        }
        String portrait = json.optString("portrait", null);
        return new UserInfo(json.optString("id"), json.optString("name", null),
                TextUtils.isEmpty(portrait) ? null : Uri.parse(portrait));
    }

    /** The fields (name, value, name, value, ...) as this content's JSON; a value that is null is left out. */
    protected static byte[] encodeFields(Object... namesAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
                json.putOpt((String) namesAndValues[i], namesAndValues[i + 1]);
            }
        } catch (JSONException e) {
            // the keys put so far are encoded
        }
        return json.toString().getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** A parcel carries the content as encode() writes it. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    /** A line of text that stands for this content in a conversation list. */
    public String getDigest() {
        byte[] data = encode();
        if (data == null) {
            return "";
        }
        try {
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            for (String key : new String[]{"content", "message", "title"}) {
                if (!TextUtils.isEmpty(json.optString(key))) {
                    return json.optString(key);
                }
            }
        } catch (Exception e) {
            // not JSON: no digest
        }
        return "";
    }
}
