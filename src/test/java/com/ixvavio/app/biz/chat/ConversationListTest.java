package com.ixvavio.app.biz.chat;

import static org.junit.Assert.assertTrue;

import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RedPacketMessage;

/** 我的乡音 (Mine tab, 我的消息): the user's conversations, the contacts header and the menu. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

    /** The other user sends the user a red packet message in the local IM. */
    private static void message(String from, String to, String text) {
        RongIM.connect(String.valueOf(ChatStore.partyId(from)), null);
        RedPacketMessage packet = RedPacketMessage.obtain("1", text, "红包");
        packet.setUserInfo(new UserInfo(String.valueOf(ChatStore.partyId(from)), ChatStore.userOf(from).get("showName").getAsString(), null));
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, String.valueOf(ChatStore.partyId(to)), packet, null, null, null);
    }

    @Test
    public void listsTheConversationsMutedOnesWithoutACount() {
        String user = ChatStore.user("钱大娘");
        String friend = ChatStore.user("钱二哥");
        String muted = ChatStore.user("钱三妹");
        message(friend, user, "二哥的红包");
        message(muted, user, "三妹的红包");
        RongIM.connect(String.valueOf(ChatStore.partyId(user)), null);
        RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.PRIVATE,
                String.valueOf(ChatStore.partyId(muted)), Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, null);
        Driver driver = ChatStore.conversations(user);
        String screen = driver.run("show");
        assertTrue(screen, screen.contains("钱三妹\n  [红包]三妹的红包\n  •\n"));
        assertTrue(screen, screen.contains("钱二哥\n  [红包]二哥的红包\n  1\n"));
        assertTrue(driver.run("tap 钱二哥").contains("-> ConversationActivity"));
        driver.run("back");
        screen = driver.run("show");
        assertTrue(screen, screen.contains("钱二哥\n  [红包]二哥的红包\n") && !screen.contains("二哥的红包\n  1"));
        assertTrue(driver.run("tap 通讯录").contains("-> ContactsActivity"));
        driver.run("back");
        driver.run("tap #toolbar_right_icon");
        assertTrue(driver.run("tap 发起群聊").contains("-> LaunchGroupChatActivity"));
        driver.run("back");
        driver.run("tap #toolbar_right_icon");
        assertTrue(driver.run("tap 添加朋友").contains("-> AddFriendsActivity"));
    }

    /** A push opens the list by its rong link: it connects with the stored token, then lists. */
    @Test
    public void aPushLinkConnectsAndShowsTheList() {
        String user = ChatStore.user("孙大娘");
        String friend = ChatStore.user("孙二哥");
        message(friend, user, "二哥的红包");
        Driver driver = ChatStore.logIn(user);
        RongIM.connect(String.valueOf(ChatStore.partyId(friend)), null);
        String screen = driver.run("open ConversationListActivity rong://com.ixvavio.app/conversationlist?isFromPush=true")
                + driver.run("wait 500") + driver.run("show");
        assertTrue(screen, screen.contains("孙二哥\n  [红包]二哥的红包\n  1\n"));
    }

    @Test
    public void aVisitorIsSentToLogin() {
        Driver driver = Driver.start();
        driver.run("swipe left");
        driver.run("swipe left");
        driver.run("tap 立即体验");
        driver.run("tap 我的");
        assertTrue(driver.run("tap #rl_my_message").contains("-> LoginActivity"));
    }
}
