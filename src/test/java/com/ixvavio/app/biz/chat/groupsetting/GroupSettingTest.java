package com.ixvavio.app.biz.chat.groupsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvavio.app.biz.chat.ChatStore;
import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 我的群聊 → a group's chat → 设置: its members, renaming and dissolving by the manager. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingTest {

    private static JsonObject group(String name, String manager, String... members) {
        JsonObject group = new JsonObject();
        long id = ChatStore.store().nextId();
        group.addProperty("id", id);
        group.addProperty("ryGroupId", "G" + id);
        group.addProperty("name", name);
        group.addProperty("groupType", "CHAT");
        group.addProperty("status", "Y");
        group.addProperty("managerPartyId", ChatStore.partyId(manager));
        JsonArray ids = new JsonArray();
        ids.add(ChatStore.partyId(manager));
        for (String member : members) {
            ids.add(ChatStore.partyId(member));
        }
        group.add("members", ids);
        ChatStore.store().list("groups").add(group);
        return group;
    }

    @Test
    public void myGroupOpensItsSettingsAndTheManagerRenamesAndDissolvesIt() {
        String user = ChatStore.user("程组长");
        JsonObject group = group("程家湾群", user, ChatStore.user("汪大姐"), ChatStore.user("祁二哥"));
        group("别人的群", ChatStore.user("毛大爷"));
        Driver driver = Driver.startLoggedIn(user, ChatStore.PASSWORD);
        driver.run("tap 我的");
        assertTrue(driver.run("tap 我的群聊").contains("-> ExistingGroupActivity"));
        String screen = driver.run("show");
        assertTrue(screen, screen.contains("#tv_name 程家湾群\n  #tv_groupnumbers (3)") && !screen.contains("别人的群"));
        assertTrue(driver.run("tap 程家湾群").contains("-> ConversationActivity"));
        assertTrue(driver.run("tap 设置").contains("-> GroupSettingActivity"));
        screen = driver.run("show");
        assertTrue(screen, screen.contains("#tv_member_name 程组长\n  #tv_member_name 汪大姐\n  #tv_member_name 祁二哥"));
        assertTrue(screen, screen.contains("#tv_groupnumbers 3") && screen.contains("#tv_go_groupname 程家湾群"));
        assertTrue(driver.run("tap 群名称").contains("-> GroupNameActivity"));
        driver.run("type #et_groupname 程家湾乡亲群");
        driver.run("tap #right_tv");
        assertEquals("程家湾乡亲群", group.get("name").getAsString());
        assertTrue(driver.run("show").contains("#tv_go_groupname 程家湾乡亲群"));
        driver.run("tap 群管理");
        driver.run("tap #ll_dissolve_group");
        driver.run("tap 确定");
        assertEquals("N", group.get("status").getAsString());
    }
}
