package com.ixvavio.app.biz.chat.groupsetting.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ixvavio.app.biz.chat.ChatStore;
import com.ixvavio.app.driver.Driver;

import io.rong.imkit.userInfoCache.RongUserInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The group's members (manager): 添加 invites friends who are not members, 删除 removes members but
 * never himself; another member's group chat shows the notice, its sender named from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupMembersTest {

    static Driver groupChat(String phone, String groupName) {
        Driver driver = ChatStore.logIn(phone);
        driver.run("tap 我的");
        driver.run("tap 我的群聊");
        assertTrue(driver.run("tap " + groupName).contains("-> ConversationActivity"));
        return driver;
    }

    @Test
    public void theManagerInvitesAFriendAndRemovesAMemberWhoseRemovalTheOthersSee() {
        String manager = ChatStore.user("田组长");
        String member = ChatStore.user("柳大嫂");
        String removed = ChatStore.user("石三哥");
        String friend = ChatStore.user("林小妹");
        ChatStore.friends(manager, friend);
        ChatStore.friends(manager, member);
        JsonObject group = ChatStore.group("田家畈群", manager, member, removed);
        groupChat(member, "田家畈群");

        Driver driver = groupChat(manager, "田家畈群");
        driver.run("tap 设置");
        assertTrue(driver.run("tap 群成员").contains("-> GroupMembersActivity"));
        String screen = driver.run("show");
        assertTrue(screen, screen.contains("#tv_member_name 田组长\n  #tv_member_name 柳大嫂\n  #tv_member_name 石三哥"));
        driver.run("back");
        driver.run("tap 添加");
        screen = driver.run("show");
        assertTrue(screen, screen.contains("#tv_name 林小妹") && !screen.contains("#tv_name 柳大嫂"));
        driver.run("tap #btn_confirm");
        assertEquals("AddMembersActivity", driver.top().getClass().getSimpleName());
        driver.run("tap 林小妹");
        assertTrue(driver.run("tap #btn_confirm").contains("<- AddMembersActivity closed"));
        assertTrue(driver.run("show").contains("#tv_invite_tips 邀请已发送，等待对方加入"));
        assertEquals(3, group.getAsJsonArray("members").size());
        driver.run("tap 我知道了");

        assertTrue(driver.run("tap 删除").contains("-> DeleteMembersActivity"));
        screen = driver.run("show");
        assertTrue(screen, screen.contains("#tv_name 柳大嫂") && screen.contains("#tv_name 石三哥") && !screen.contains("#tv_name 田组长"));
        driver.run("tap 石三哥");
        assertTrue(driver.run("tap #btn_confirm").contains("<- DeleteMembersActivity closed"));
        assertFalse(group.getAsJsonArray("members").contains(new JsonPrimitive(ChatStore.partyId(removed))));
        screen = driver.run("show");
        assertTrue(screen, screen.contains("#tv_groupnumbers 2") && !screen.contains("石三哥"));

        driver = ChatStore.conversations(member);
        assertTrue(driver.run("show").contains("田家畈群\n  田组长将石三哥移出了群聊\n  1"));
        driver.run("tap 田家畈群");
        screen = driver.run("show");
        assertTrue(screen, screen.contains("  田组长：田组长将石三哥移出了群聊"));
        assertEquals("田组长", RongUserInfoManager.getInstance().getUserInfo(String.valueOf(ChatStore.partyId(manager))).getName());
    }
}
