// Stand-in for the IM kit's red packet message (its red packet plugin can't be had), written from
// the app's callers: the conversation screen sends what the red packet page answers
// (envelopesID, envelopeMessage, envelopeName) as one message, and opens the packet's detail from it.
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

@MessageTag(value = "local:RedPacket", flag = 3)
public class RedPacketMessage extends MessageContent {

    private String envelopesId;
    private String message;
    private String name;

    public static RedPacketMessage obtain(String envelopesId, String message, String name) {
        RedPacketMessage packet = new RedPacketMessage();
        packet.envelopesId = envelopesId;
        packet.message = message;
        packet.name = name;
        return packet;
    }

    public String getEnvelopesId() {
        return envelopesId;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getDigest() {
        return "[红包]" + message;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("envelopesID", envelopesId);
            json.putOpt("envelopeMessage", message);
            json.putOpt("envelopeName", name);
            json.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {
            // the keys put so far are encoded
        }
        return json.toString().getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(envelopesId);
        dest.writeString(message);
        dest.writeString(name);
    }

    public static final Creator<RedPacketMessage> CREATOR = new Creator<RedPacketMessage>() {
        @Override
        public RedPacketMessage createFromParcel(Parcel source) {
            return obtain(source.readString(), source.readString(), source.readString());
        }

        @Override
        public RedPacketMessage[] newArray(int size) {
            return new RedPacketMessage[size];
        }
    };
}
