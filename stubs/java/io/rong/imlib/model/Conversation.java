// Stand-in for RongCloud IM (io.rong.imlib.model.Conversation), written from the app's callers.
// One local conversation: its type, the other side's id, a title, the latest message, how many
// messages are unread, whether it is stuck to the top and whether it notifies.
package io.rong.imlib.model;

public class Conversation {

    /** The kinds of conversation; getName() is the key the conversation-list URI uses. */
    public enum ConversationType {
        PRIVATE("private"),
        DISCUSSION("discussion"),
        GROUP("group"),
        SYSTEM("system");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /** Whether a conversation notifies; the value 0 means do-not-disturb. */
    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB(0),
        NOTIFY(1);

        private final int value;

        ConversationNotificationStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final ConversationType conversationType;
    private final String targetId;
    private String conversationTitle;
    private Message latestMessage;
    private int unreadMessageCount;
    private boolean top;
    private ConversationNotificationStatus notificationStatus = ConversationNotificationStatus.NOTIFY;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public Message getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(Message latestMessage) {
        this.latestMessage = latestMessage;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public ConversationNotificationStatus getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(ConversationNotificationStatus notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
