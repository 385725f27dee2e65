package com.ixvavio.app.biz.contacts.addfriends.phonecontacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.biz.chat.ChatStore;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 添加手机联系人: the phone's contacts, users among them shown as such, the others invited by SMS. */
@RunWith(RobolectricTestRunner.class)
public class PhoneContactsTest {

    @Test
    public void contactsWhoAreUsersShowSoAndTheOthersAreInvited() {
        String user = ChatStore.user("杨队长");
        String followed = ChatStore.user("朱会计");
        ChatStore.follow(user, followed);
        Driver driver = ChatStore.conversations(user);
        driver.run("tap #toolbar_right_icon");
        driver.run("tap 添加朋友");
        driver.run("contacts 朱会计=" + followed + " 秦邻居=13912345678");
        assertTrue(driver.run("tap 添加手机联系人").contains("-> PhoneContactsActivity"));
        String screen = driver.run("show");
        assertTrue(screen, screen.contains("#tv_name 朱会计\n  #tv_phonenumber " + followed + "\n  #iv_contacts_follow 已关注"));
        assertTrue(screen, screen.contains("#tv_name 秦邻居\n  #tv_phonenumber 13912345678\n  #iv_contacts_unfollow 邀请"));
        assertTrue(driver.run("tap 邀请").contains("toast: 发送成功"));
        assertTrue(driver.run("show").contains("#iv_contacts_unfollow_gray 已邀请"));
        JsonObject invite = ChatStore.store().find("smsInvites", "phone", "13912345678");
        assertEquals(ChatStore.partyId(user), invite.get("partyId").getAsLong());
        assertTrue(invite.get("text").getAsString().startsWith("杨队长邀请您加入乡音：" + StubServer.get().url() + "/files/invite.html") && invite.get("text").getAsString().endsWith("?pid=" + ChatStore.partyId(user)));
    }

    @Test
    public void aShortNumberIsRefused() {
        String user = ChatStore.user("许阿姨");
        Driver driver = ChatStore.conversations(user);
        driver.run("tap #toolbar_right_icon");
        driver.run("tap 添加朋友");
        driver.run("contacts 客服=10086");
        driver.run("tap 添加手机联系人");
        assertTrue(driver.run("tap 邀请").contains("toast: 手机号码格式不正确"));
        assertEquals(null, ChatStore.store().find("smsInvites", "phone", "10086"));
    }
}
