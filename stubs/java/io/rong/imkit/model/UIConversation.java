// Stand-in for RongCloud IM kit (io.rong.imkit.model.UIConversation), written from the app's
// callers (biz/chat/ConversationListAdapterEx): one row of the conversation list.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class UIConversation {

    /** How unread messages show: a mark only, or the count. */
    public enum UnreadRemindType {
        REMIND_ONLY,
        REMIND_WITH_COUNTING
    }

    private final Conversation conversation;
    private UnreadRemindType unreadType = UnreadRemindType.REMIND_WITH_COUNTING;

    public UIConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    /** The title, or the target id while no name is known. */
    public String getUIConversationTitle() {
        String title = conversation.getConversationTitle();
        return title == null || title.isEmpty() ? conversation.getTargetId() : title;
    }

    /** The latest message's text, empty when there is none. */
    public String getConversationContent() {
        Message latest = conversation.getLatestMessage();
        return latest == null || latest.getContent() == null ? "" : latest.getContent().getDigest();
    }

    public int getUnReadMessageCount() {
        return conversation.getUnreadMessageCount();
    }

    public Conversation.ConversationNotificationStatus getNotificationStatus() {
        return conversation.getNotificationStatus();
    }

    public UnreadRemindType getUnReadType() {
        return unreadType;
    }

    public void setUnreadType(UnreadRemindType unreadType) {
        this.unreadType = unreadType;
    }
}
