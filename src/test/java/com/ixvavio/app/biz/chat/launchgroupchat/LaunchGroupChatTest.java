package com.ixvavio.app.biz.chat.launchgroupchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.biz.chat.ChatStore;
import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 发起群聊: friends and phone contacts picked, the group made on the server, its chat, my groups. */
@RunWith(RobolectricTestRunner.class)
public class LaunchGroupChatTest {

    @Test
    public void pickedFriendsAndContactsMakeAGroupThatMyGroupsLists() {
        String user = ChatStore.user("金村长");
        ChatStore.friends(user, ChatStore.user("魏大姐"));
        ChatStore.friends(user, ChatStore.user("陶师傅"));
        String contact = ChatStore.user("姜表哥");
        Driver driver = ChatStore.conversations(user);
        driver.run("tap #toolbar_right_icon");
        driver.run("tap 发起群聊");
        assertTrue(driver.run("tap #btn_confirm").contains("toast: 请选择群成员"));
        driver.run("tap 魏大姐");
        driver.run("contacts 姜表哥=" + contact + " 路人=13911112222");
        assertTrue(driver.run("tap 手机通讯录").contains("-> ContactsFriendsActivity"));
        driver.run("tap 姜表哥");
        driver.run("tap 路人");
        assertTrue(driver.run("show").contains("#right_tv 完成(1)"));
        driver.run("tap #right_tv");
        assertTrue(driver.run("show").contains("#tv_selected_number 已选择：2人"));
        String opened = driver.run("tap #btn_confirm");
        assertTrue(opened, opened.contains("-> ConversationActivity"));
        assertTrue(driver.run("show").contains("#toolbar_title 金村长、魏大姐、姜表哥"));
        JsonObject group = ChatStore.store().find("groups", "name", "金村长、魏大姐、姜表哥");
        assertEquals(3, group.getAsJsonArray("members").size());
        assertEquals(ChatStore.partyId(user), group.get("managerPartyId").getAsLong());
        driver.run("back");
        driver.run("tap 通讯录");
        driver.run("tap 我的群聊");
        assertTrue(driver.run("show").contains("#tv_name 金村长、魏大姐、姜表哥\n  #tv_groupnumbers (3)"));
    }
}
