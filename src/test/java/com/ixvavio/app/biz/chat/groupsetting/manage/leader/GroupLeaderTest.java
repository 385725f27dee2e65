package com.ixvavio.app.biz.chat.groupsetting.manage.leader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.biz.chat.ChatStore;
import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 群管理 → 转让群主: the manager hands the group to a member and keeps no manager's rights. */
@RunWith(RobolectricTestRunner.class)
public class GroupLeaderTest {

    private static Driver settings(String phone) {
        Driver driver = ChatStore.logIn(phone);
        driver.run("tap 我的");
        driver.run("tap 我的群聊");
        driver.run("tap 何家岭群");
        assertTrue(driver.run("tap 设置").contains("-> GroupSettingActivity"));
        return driver;
    }

    @Test
    public void theManagerHandsTheGroupToAMemberAndNoLongerManagesIt() {
        String manager = ChatStore.user("何组长");
        String member = ChatStore.user("邓大哥");
        JsonObject group = ChatStore.group("何家岭群", manager, member);
        Driver driver = settings(manager);
        driver.run("tap 群管理");
        assertTrue(driver.run("tap 转让群主").contains("-> GroupLeaderActivity"));
        String screen = driver.run("show");
        assertTrue(screen, screen.contains("#tv_name 邓大哥") && !screen.contains("何组长"));
        driver.run("tap #right_tv");
        assertEquals("GroupLeaderActivity", driver.top().getClass().getSimpleName());
        driver.run("tap 邓大哥");
        String done = driver.run("tap #right_tv");
        assertTrue(done, done.contains("-> back to GroupSettingActivity") && done.contains("toast: 转让成功"));
        assertEquals(ChatStore.partyId(member), group.get("managerPartyId").getAsLong());
        screen = driver.run("show");
        assertTrue(screen, !screen.contains("群管理") && !screen.contains("删除\n"));
        assertEquals("", driver.run("tap 群名称").replace("> tap 群名称", "").trim());
    }

    @Test
    public void aRenameAfterTheRoleWentToAnotherIsRefused() {
        String manager = ChatStore.user("何组长");
        String member = ChatStore.user("邓大哥");
        JsonObject group = ChatStore.group("何家岭群", manager, member);
        Driver driver = settings(manager);
        assertTrue(driver.run("tap 群名称").contains("-> GroupNameActivity"));
        group.addProperty("managerPartyId", ChatStore.partyId(member));
        driver.run("type #et_groupname 何家岭乡亲群");
        assertTrue(driver.run("tap #right_tv").contains("toast: 只有群主可以操作"));
        assertEquals("何家岭群", group.get("name").getAsString());
    }
}
