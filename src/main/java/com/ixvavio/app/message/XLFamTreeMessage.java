/*
 * Defines a message content type with seven string fields, named for party, parent and link ids,
 * content, From and the sender and receiver names, plus optional sender user info. encode writes
 * the non-empty fields as UTF-8 JSON under keys spelled exactly like the fields, and the
 * byte-array constructor reads those same keys back. writeToParcel and the Parcel constructor,
 * used by CREATOR, carry all eight values across parcels in one fixed order.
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
 * unchanged.
 */
@MessageTag(value = "app:FtMsg", flag = 3)
public class XLFamTreeMessage extends MessageContent {
    private String Party_ID;
    private String Parent_ID;
    private String Link_Id;
    private String content;
    private String From;
    private String Sender_Name;
    private String Receiver_Name;

    protected XLFamTreeMessage(){

    }

    /**
     * fromPartyid goes to From, fromName to Sender_Name and toName to Receiver_Name; the other
     * arguments go to the fields of matching name. Nothing is checked, so nulls pass straight
     * through.
     */
    public static XLFamTreeMessage obtain(String party_ID,String parent_ID,String link_ID,String content
    ,String fromPartyid,String fromName,String toName){
        XLFamTreeMessage xlFamTreeMessage = new XLFamTreeMessage();
        xlFamTreeMessage.setParty_ID(party_ID);
        xlFamTreeMessage.setParent_ID(parent_ID);
        xlFamTreeMessage.setLink_Id(link_ID);
        xlFamTreeMessage.setContent(content);
        xlFamTreeMessage.setFrom(fromPartyid);
        xlFamTreeMessage.setSender_Name(fromName);
        xlFamTreeMessage.setReceiver_Name(toName);
        return xlFamTreeMessage;
    }

    @Override
    public byte[] encode() {

        JSONObject jsonObject = new JSONObject();

        // Keys are case-sensitive and mixed in style (Party_ID but Link_Id), and the byte-array
        // constructor must use the same spellings or the value is silently lost. Null or empty
        // fields are left out and decode as null.
        try {
            if (!TextUtils.isEmpty(getContent()))
                jsonObject.put("content", content);
            if (!TextUtils.isEmpty(getParty_ID()))
                jsonObject.put("Party_ID", Party_ID);
            if (!TextUtils.isEmpty(getParent_ID()))
                jsonObject.put("Parent_ID", Parent_ID);
            if(!TextUtils.isEmpty(getLink_Id()))
                jsonObject.put("Link_Id",Link_Id);
            if(!TextUtils.isEmpty(getFrom()))
                jsonObject.put("From",From);
            if(!TextUtils.isEmpty(getSender_Name()))
                jsonObject.put("Sender_Name",Sender_Name);
            if(!TextUtils.isEmpty(getReceiver_Name()))
                jsonObject.put("Receiver_Name",Receiver_Name);
            // Sender user info is nested under bribery, as in the other message types here.
            if (getJSONUserInfo() != null)
                jsonObject.putOpt("bribery", getJSONUserInfo());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Null is returned only if UTF-8 is reported unsupported; a JSONException above is
            // only printed, so the bytes then hold the keys written before it.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }



    public String getContent() {
        return content;
    }

    public String getFrom() {
        return From;
    }

    public String getLink_Id() {
        return Link_Id;
    }

    public String getParent_ID() {
        return Parent_ID;
    }

    public String getParty_ID() {
        return Party_ID;
    }

    public String getReceiver_Name() {
        return Receiver_Name;
    }

    public String getSender_Name() {
        return Sender_Name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFrom(String from) {
        From = from;
    }

    public void setLink_Id(String link_Id) {
        Link_Id = link_Id;
    }

    public void setParent_ID(String parent_ID) {
        Parent_ID = parent_ID;
    }

    public void setParty_ID(String party_ID) {
        Party_ID = party_ID;
    }

    public void setReceiver_Name(String receiver_Name) {
        Receiver_Name = receiver_Name;
    }

    public void setSender_Name(String sender_Name) {
        Sender_Name = sender_Name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The JSON puts content first, but the parcel order starts with Party_ID; only this order
        // matters here, and it must match the Parcel constructor.
        ParcelUtils.writeToParcel(dest, Party_ID);
        ParcelUtils.writeToParcel(dest, Parent_ID);
        ParcelUtils.writeToParcel(dest, Link_Id);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, From);
        ParcelUtils.writeToParcel(dest, Sender_Name);
        ParcelUtils.writeToParcel(dest, Receiver_Name);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Parcelable.Creator<XLFamTreeMessage> CREATOR = new Parcelable.Creator<XLFamTreeMessage>() {

        @Override
        public XLFamTreeMessage createFromParcel(Parcel source) {
            return new XLFamTreeMessage(source);
        }

        @Override
        public XLFamTreeMessage[] newArray(int size) {
            return new XLFamTreeMessage[size];
        }
    };

    /**
     * The bytes are decoded as UTF-8 and parsed as one JSON object, and a parse error is
     * swallowed, leaving every field null.
     */
    public XLFamTreeMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);


            // Each key is applied only when present, so an absent key keeps its field null.
            if(jsonObject.has("content")){//内容
                setContent(jsonObject.optString("content"));
            }

            if(jsonObject.has("Party_ID")){
                setParty_ID(jsonObject.optString("Party_ID"));
            }
            if(jsonObject.has("Parent_ID")){
                setParent_ID(jsonObject.optString("Parent_ID"));
            }
            if(jsonObject.has("Link_Id")){
                setLink_Id(jsonObject.optString("Link_Id"));
            }
            if(jsonObject.has("From")){
                setFrom(jsonObject.optString("From"));
            }
            if(jsonObject.has("Sender_Name")){
                setSender_Name(jsonObject.optString("Sender_Name"));
            }
            if(jsonObject.has("Receiver_Name")){
                setReceiver_Name(jsonObject.optString("Receiver_Name"));
            }

            // getJSONObject throws if bribery is present but not an object. The empty catch
            // swallows that exception, and the seven strings read above stay set.
            if(jsonObject.has("bribery")){
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("bribery")));
            }
        } catch (JSONException e) {

        }
    }

    /**
     * Reads Party_ID, Parent_ID, Link_Id, content, From, Sender_Name, Receiver_Name, then user
     * info; any change to writeToParcel's order must be copied here.
     */
    public XLFamTreeMessage(Parcel source) {
        setParty_ID(ParcelUtils.readFromParcel(source));
        setParent_ID(ParcelUtils.readFromParcel(source));
        setLink_Id(ParcelUtils.readFromParcel(source));
        setContent(ParcelUtils.readFromParcel(source));
        setFrom(ParcelUtils.readFromParcel(source));
        setSender_Name(ParcelUtils.readFromParcel(source));
        setReceiver_Name(ParcelUtils.readFromParcel(source));
        setUserInfo(ParcelUtils.readFromParcel(source, UserInfo.class));
    }

}
