// Stand-in for RongCloud IM kit (io.rong.imkit.RongIM), written from the app's callers.
// The IM cloud can't be had, so this is a local, in-process IM for the users of this phone:
// connect() opens a local session for the user the token stands for (an empty token is refused as
// incorrect); each user has his own conversations, which the conversation list shows, stuck ones
// first. A message goes into the sender's conversation and, in a private chat, into the
// receiver's, unread until he opens it. The chat screens are opened by rong:// intents that the
// app's own activities answer (when none is declared, nothing opens). Callbacks come on the main
// thread. A group message also lands, unread, in the group chat of each other user of this phone
// who has that chat. A custom message type (not the kit's own "local:" ones) reaches the receiver
// decoded from its bytes, as the type registered under its tag (registerMessageType); an
// unregistered one is not delivered. Users and groups that the kit shows and has no info on are
// asked of the app's providers; a refreshed user or group is posted on the EventBus, which the
// chat page follows.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    private static final String TAG = "RongIM";
    private static final RongIM INSTANCE = new RongIM();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Each user's conversations, by user id. */
    private final Map<String, List<Conversation>> conversations = new HashMap<>();
    private String userId;
    private ConnectionStatus status = ConnectionStatus.DISCONNECTED;
    private OnSendMessageListener sendMessageListener;
    private int nextMessageId = 1;
    private String quietStartTime;
    private int quietSpanMinutes;
    private static UserInfoProvider userInfoProvider;
    private static GroupInfoProvider groupInfoProvider;
    private static final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();

    /** Answers the info of a user the kit has none of (null: it comes later by refreshUserInfoCache). */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    /** Answers the info of a group the kit has none of (null: it comes later by refreshGroupInfoCache). */
    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        groupInfoProvider = provider;
    }

    /** Lets messages of this type (its MessageTag) be received. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag != null) {
            messageTypes.put(tag.value(), type);
        }
    }

    /** Called on each message before it is stored; returning null drops the message. */
    public interface OnSendMessageListener {
        Message onSend(Message message);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Opens the local session for this token; the token is the id the session stands for. */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            INSTANCE.status = ConnectionStatus.DISCONNECTED;
            INSTANCE.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                }
            });
            return;
        }
        INSTANCE.status = ConnectionStatus.CONNECTED;
        INSTANCE.userId = token;
        INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(token);
                }
            }
        });
    }

    public ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void refreshGroupInfoCache(Group group) {
        RongUserInfoManager.getInstance().setGroupInfo(group);
        if (group != null) {
            refreshed(group, Conversation.ConversationType.GROUP, group.getId(), group.getName());
        }
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
        if (userInfo != null) {
            refreshed(userInfo, Conversation.ConversationType.PRIVATE, userInfo.getUserId(), userInfo.getName());
        }
    }

    /** Tells the pages of the new info and renames every conversation of this type with this target. */
    private void refreshed(Object info, Conversation.ConversationType type, String targetId, String name) {
        EventBus.getDefault().post(info);
        synchronized (conversations) {
            for (Conversation conversation : all()) {
                if (conversation.getConversationType() == type && conversation.getTargetId().equals(targetId)) {
                    conversation.setConversationTitle(name);
                }
            }
        }
    }

    /**
     * Keeps the daily do-not-disturb span (start "HH:mm:ss", length in minutes) for the local
     * session; fails with NOT_CONNECTED before connect().
     */
    public void setNotificationQuietHours(String startTime, int spanMinutes, final RongIMClient.OperationCallback callback) {
        final boolean connected = status == ConnectionStatus.CONNECTED;
        if (connected) {
            quietStartTime = startTime;
            quietSpanMinutes = spanMinutes;
        }
        answer(connected, callback);
    }

    /** Drops the do-not-disturb span; fails with NOT_CONNECTED before connect(). */
    public void removeNotificationQuietHours(final RongIMClient.OperationCallback callback) {
        final boolean connected = status == ConnectionStatus.CONNECTED;
        if (connected) {
            quietStartTime = null;
            quietSpanMinutes = 0;
        }
        answer(connected, callback);
    }

    private void answer(boolean ok, final RongIMClient.OperationCallback callback) {
        answer(ok, null, callback == null ? null : new RongIMClient.ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onError(errorCode);
            }
        });
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        this.sendMessageListener = listener;
    }

    /** The connected user's conversations: those stuck to the top first, then the latest first. */
    public List<Conversation> getConversationList() {
        synchronized (conversations) {
            List<Conversation> list = new ArrayList<>();
            for (Conversation conversation : mine()) {
                if (conversation.isTop()) {
                    list.add(conversation);
                }
            }
            for (Conversation conversation : mine()) {
                if (!conversation.isTop()) {
                    list.add(conversation);
                }
            }
            return list;
        }
    }

    /** The connected user's conversation with the target, or null when he has none. */
    public void getConversation(Conversation.ConversationType type, String targetId,
                                final RongIMClient.ResultCallback<Conversation> callback) {
        final Conversation found;
        synchronized (conversations) {
            found = find(mine(), type, targetId);
        }
        answer(true, found, callback);
    }

    /** Sticks the conversation to the top of the list or unsticks it; fails before connect(). */
    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top,
                                     final RongIMClient.ResultCallback<Boolean> callback) {
        final boolean connected = status == ConnectionStatus.CONNECTED;
        if (connected) {
            synchronized (conversations) {
                findOrAdd(type, targetId).setTop(top);
            }
        }
        answer(connected, true, callback);
    }

    /** Mutes the conversation (DO_NOT_DISTURB) or lets it notify again; fails before connect(). */
    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  final Conversation.ConversationNotificationStatus notificationStatus,
                                                  final RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        final boolean connected = status == ConnectionStatus.CONNECTED;
        if (connected) {
            synchronized (conversations) {
                findOrAdd(type, targetId).setNotificationStatus(notificationStatus);
            }
        }
        answer(connected, notificationStatus, callback);
    }

    private <T> void answer(final boolean ok, final T value, final RongIMClient.ResultCallback<T> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (ok) {
                    callback.onSuccess(value);
                } else {
                    callback.onError(RongIMClient.ErrorCode.NOT_CONNECTED);
                }
            }
        });
    }

    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   final RongIMClient.ResultCallback<Boolean> callback) {
        synchronized (conversations) {
            Iterator<Conversation> it = mine().iterator();
            while (it.hasNext()) {
                Conversation conversation = it.next();
                if (conversation.getConversationType() == type && conversation.getTargetId().equals(targetId)) {
                    it.remove();
                }
            }
        }
        answer(true, true, callback);
    }

    /**
     * Stores the message in the sender's conversation and, in a private chat, in the receiver's,
     * where it counts as unread (the receiver's conversation is named after the sender's card
     * the content carries, else after the user cache). Fails with NOT_CONNECTED before connect(),
     * with PARAMETER_ERROR without a type or target, and with SEND_CANCELED when the send listener
     * drops it. pushContent and pushData are for offline pushes, which a local IM has none of.
     */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, final RongIMClient.SendMessageCallback callback) {
        final int messageId;
        final RongIMClient.ErrorCode error;
        synchronized (conversations) {
            messageId = nextMessageId++;
            Message message = Message.obtain(targetId, type, content);
            message.setSenderUserId(userId);
            message.setMessageId(messageId);
            message.setSentTime(System.currentTimeMillis());
            if (status != ConnectionStatus.CONNECTED) {
                error = RongIMClient.ErrorCode.NOT_CONNECTED;
            } else if (type == null || TextUtils.isEmpty(targetId)) {
                error = RongIMClient.ErrorCode.PARAMETER_ERROR;
            } else {
                if (sendMessageListener != null) {
                    message = sendMessageListener.onSend(message);
                }
                if (message == null) {
                    error = RongIMClient.ErrorCode.SEND_CANCELED;
                } else {
                    error = null;
                    Conversation conversation = findOrAdd(type, targetId);
                    conversation.setLatestMessage(message);
                    if (type == Conversation.ConversationType.PRIVATE && !targetId.equals(userId)) {
                        deliver(message, targetId, userId);
                    } else if (type == Conversation.ConversationType.GROUP) {
                        for (Map.Entry<String, List<Conversation>> other : conversations.entrySet()) {
                            if (!other.getKey().equals(userId) && find(other.getValue(), type, targetId) != null) {
                                deliver(message, other.getKey(), targetId);
                            }
                        }
                    }
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (error == null) {
                    callback.onSuccess(messageId);
                } else {
                    callback.onError(messageId, error);
                }
            }
        });
    }

    public void startConversationList(Context context) {
        startConversationList(context, null);
    }

    /** Opens the conversation list; the map tells per type name whether it is aggregated. */
    public void startConversationList(Context context, Map<String, Boolean> supportedConversation) {
        Uri.Builder builder = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist");
        if (supportedConversation == null) {
            for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
                builder.appendQueryParameter(type.getName(), "false");
            }
        } else {
            for (Map.Entry<String, Boolean> entry : supportedConversation.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), String.valueOf(Boolean.TRUE.equals(entry.getValue())));
            }
        }
        open(context, builder.build());
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        if (type == null || TextUtils.isEmpty(targetId)) {
            return;
        }
        synchronized (conversations) {
            Conversation conversation = findOrAdd(type, targetId);
            if (!TextUtils.isEmpty(title)) {
                conversation.setConversationTitle(title);
            }
            // The page shows who sent the latest message.
            if (conversation.getLatestMessage() != null) {
                userInfo(conversation.getLatestMessage().getSenderUserId());
            }
            // Opened: its messages are read.
            conversation.setUnreadMessageCount(0);
        }
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title)
                .build();
        open(context, uri);
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title);
    }

    /** The connected user's conversations (none before connect). */
    private List<Conversation> mine() {
        return list(userId == null ? "" : userId);
    }

    private List<Conversation> list(String user) {
        List<Conversation> list = conversations.get(user);
        if (list == null) {
            list = new ArrayList<>();
            conversations.put(user, list);
        }
        return list;
    }

    private List<Conversation> all() {
        List<Conversation> all = new ArrayList<>();
        for (List<Conversation> list : conversations.values()) {
            all.addAll(list);
        }
        return all;
    }

    private static Conversation find(List<Conversation> list, Conversation.ConversationType type, String targetId) {
        for (Conversation conversation : list) {
            if (conversation.getConversationType() == type && conversation.getTargetId().equals(targetId)) {
                return conversation;
            }
        }
        return null;
    }

    /**
     * The message, put into the receiver's conversation (with the sender, or the group), unread,
     * its content decoded as the receiver's IM decodes it.
     */
    private void deliver(Message message, String receiver, String conversationId) {
        MessageContent content = message.getContent();
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        if (tag != null && !tag.value().startsWith("local:")) {
            Class<? extends MessageContent> type = messageTypes.get(tag.value());
            try {
                content = type.getConstructor(byte[].class).newInstance(content.encode());
            } catch (Exception e) {
                Log.w(TAG, "message type not registered or not decodable: " + tag.value());
                return;
            }
            Message received = Message.obtain(message.getTargetId(), message.getConversationType(), content);
            received.setSenderUserId(message.getSenderUserId());
            received.setMessageId(message.getMessageId());
            received.setSentTime(message.getSentTime());
            message = received;
        }
        List<Conversation> theirs = list(receiver);
        Conversation conversation = find(theirs, message.getConversationType(), conversationId);
        if (conversation == null) {
            conversation = new Conversation(message.getConversationType(), conversationId);
        }
        theirs.remove(conversation);
        theirs.add(0, conversation);
        UserInfo sender = content.getUserInfo();
        if (sender == null) {
            sender = userInfo(userId);
        }
        if (message.getConversationType() == Conversation.ConversationType.PRIVATE
                && sender != null && !TextUtils.isEmpty(sender.getName())) {
            conversation.setConversationTitle(sender.getName());
        }
        conversation.setLatestMessage(message);
        conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
    }

    private Conversation findOrAdd(Conversation.ConversationType type, String targetId) {
        List<Conversation> conversations = mine();
        Conversation found = find(conversations, type, targetId);
        if (found != null) {
            conversations.remove(found);
            conversations.add(0, found);
            return found;
        }
        Conversation conversation = new Conversation(type, targetId);
        if (type == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(targetId);
            if (group == null && groupInfoProvider != null) {
                group = groupInfoProvider.getGroupInfo(targetId);
                RongUserInfoManager.getInstance().setGroupInfo(group);
            }
            conversation.setConversationTitle(group == null ? null : group.getName());
        } else {
            UserInfo user = userInfo(targetId);
            conversation.setConversationTitle(user == null ? null : user.getName());
        }
        conversations.add(0, conversation);
        return conversation;
    }

    /** The user's info from the cache, else as the provider answers it (null when it comes later). */
    private static UserInfo userInfo(String id) {
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(id);
        if (user == null && userInfoProvider != null && id != null) {
            user = userInfoProvider.getUserInfo(id);
            RongUserInfoManager.getInstance().setUserInfo(user);
        }
        return user;
    }

    private void open(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Log.w(TAG, "no activity declared for " + uri);
            return;
        }
        context.startActivity(intent);
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
