// Stand-in for RongCloud IM (io.rong.message.GroupNotificationMessage), written from the app's
// callers (utils/GroupUtils). A group notice: who did what ("Create", "Add", "Quit", "Kicked",
// "Dismiss"), its data as JSON text, and the line shown in the chat.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "local:GroupNotification", flag = 1)
public class GroupNotificationMessage extends MessageContent {

    private String operatorUserId;
    private String operation;
    private String data;
    private String message;

    public static GroupNotificationMessage obtain(String operatorUserId, String operation, String data, String message) {
        GroupNotificationMessage notice = new GroupNotificationMessage();
        notice.operatorUserId = operatorUserId;
        notice.operation = operation;
        notice.data = data;
        notice.message = message;
        return notice;
    }

    public String getOperatorUserId() {
        return operatorUserId;
    }

    public String getOperation() {
        return operation;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public byte[] encode() {
        return encodeFields("operatorUserId", operatorUserId, "operation", operation, "data", data, "message", message);
    }
}
