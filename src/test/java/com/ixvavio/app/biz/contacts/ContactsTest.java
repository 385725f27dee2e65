package com.ixvavio.app.biz.contacts;

import static org.junit.Assert.assertTrue;

import com.ixvavio.app.biz.chat.ChatStore;
import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 通讯录 from the conversation list: the friends (who follow each other), the filter, a chat. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @Test
    public void listsTheFriendsFiltersThemAndStartsAChat() {
        String user = ChatStore.user("孔老汉");
        ChatStore.friends(user, ChatStore.user("孔大嫂"));
        ChatStore.friends(user, ChatStore.user("曹木匠"));
        ChatStore.follow(user, ChatStore.user("严只关注"));
        ChatStore.follow(ChatStore.user("华只粉丝"), user);
        Driver driver = ChatStore.conversations(user);
        driver.run("tap 通讯录");
        String screen = driver.run("show");
        assertTrue(screen, screen.contains("#tv_contacts_name 曹木匠") && screen.contains("#tv_contacts_name 孔大嫂"));
        assertTrue(screen, !screen.contains("严只关注") && !screen.contains("华只粉丝"));
        driver.run("type #et_factor 曹");
        screen = driver.run("show");
        assertTrue(screen, screen.contains("曹木匠") && !screen.contains("孔大嫂"));
        driver.run("type #et_factor");
        assertTrue(driver.run("tap 孔大嫂").contains("-> ConversationActivity"));
        assertTrue(driver.run("show").contains("#toolbar_title 孔大嫂"));
    }
}
