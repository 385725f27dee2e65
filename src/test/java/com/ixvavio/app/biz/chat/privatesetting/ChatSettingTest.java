package com.ixvavio.app.biz.chat.privatesetting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvavio.app.biz.chat.ChatStore;
import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 设置 of a private chat (the conversation screen's 设置, as the IM's conversation page offers it):
 * the friend's profile, stick to top, do not disturb, clear the history, the black list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingTest {

    private static Driver chat(String user, String friendName) {
        Driver driver = ChatStore.conversations(user);
        driver.run("tap 通讯录");
        driver.run("tap " + friendName);
        return driver;
    }

    @Test
    public void settingsAreKeptAndShownAgain() {
        String user = ChatStore.user("吕大爷");
        String friend = ChatStore.user("施大妈");
        ChatStore.friends(user, friend);
        Driver driver = chat(user, "施大妈");
        assertTrue(driver.run("tap 设置").contains("-> ChatSettingActivity"));
        String screen = driver.run("show");
        assertTrue(screen, screen.contains("#chatsetting_nick_tv 施大妈") && screen.contains("#chatsetting_back_lists_tv 加入黑名单"));
        assertTrue(screen, screen.contains("#chatsetting_stick_chat_message_sb ( )") && screen.contains("#chatsetting_shield_chat_message_sb ( )"));
        // A second switch within a moment of the last click counts as a fast click and is dropped.
        driver.run("wait 1000");
        driver.run("tap #chatsetting_stick_chat_message_sb");
        driver.run("wait 1000");
        driver.run("tap #chatsetting_shield_chat_message_sb");
        driver.run("back");
        driver.run("tap 设置");
        screen = driver.run("show");
        assertTrue(screen, screen.contains("#chatsetting_stick_chat_message_sb (x)") && screen.contains("#chatsetting_shield_chat_message_sb (x)"));
        // Blocking drops the conversation with its settings.
        driver.run("tap 加入黑名单");
        driver.run("tap 确定");
        assertTrue(ChatStore.has("blacks", user, "blackPartyId", friend));
        driver.run("back");
        driver.run("tap 设置");
        screen = driver.run("show");
        assertTrue(screen, screen.contains("#chatsetting_stick_chat_message_sb ( )"));
        assertTrue(screen, screen.contains("#chatsetting_back_lists_tv 移出黑名单"));
        driver.run("tap 移出黑名单");
        driver.run("tap 确定");
        assertTrue(driver.run("show").contains("#chatsetting_back_lists_tv 加入黑名单"));
        assertFalse(ChatStore.has("blacks", user, "blackPartyId", friend));
    }
}
