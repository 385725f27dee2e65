// Stand-in for the IM kit's red packet message (its red packet plugin can't be had), written from
// the app's callers: the conversation screen sends what the red packet page answers
// (envelopesID, envelopeMessage, envelopeName) as one message, and opens the packet's detail from it.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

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
        return encodeFields("envelopesID", envelopesId, "envelopeMessage", message, "envelopeName", name, "user", getJSONUserInfo());
    }
}
