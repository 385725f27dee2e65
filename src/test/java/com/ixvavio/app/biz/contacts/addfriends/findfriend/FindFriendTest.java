package com.ixvavio.app.biz.contacts.addfriends.findfriend;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvavio.app.biz.chat.ChatStore;
import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 添加朋友 → 搜索: a user found by phone, followed (a friend once both follow), unfollowed. */
@RunWith(RobolectricTestRunner.class)
public class FindFriendTest {

    private static Driver open(String user) {
        Driver driver = ChatStore.conversations(user);
        driver.run("tap #toolbar_right_icon");
        driver.run("tap 添加朋友");
        assertTrue(driver.run("tap 搜索").contains("-> FindFriendActivity"));
        return driver;
    }

    @Test
    public void aUserFoundByPhoneAndFollowedBackShowsInContacts() {
        String user = ChatStore.user("卫大叔");
        String fan = ChatStore.user("蒋小弟");
        ChatStore.follow(fan, user);
        Driver driver = open(user);
        driver.run("type #et_name " + fan);
        driver.run("tap #btn_find");
        String screen = driver.run("show");
        assertTrue(screen, screen.contains("#tv_friend_name 蒋小弟\n  #tv_friend_address 监利县朱河镇\n  #tv_add_follow 关注"));
        driver.run("tap 关注");
        assertTrue(driver.run("show").contains("#tv_item_follow_follow 已关注"));
        assertTrue(ChatStore.has("follows", user, "followPartyId", fan));
        driver.run("back");
        driver.run("back");
        driver.run("tap 通讯录");
        assertTrue(driver.run("show").contains("#tv_contacts_name 蒋小弟"));
    }

    @Test
    public void anUnknownNameFindsNobodyAndUnfollowingIsKept() {
        String user = ChatStore.user("沈二婶");
        String other = ChatStore.user("韩木工");
        ChatStore.follow(user, other);
        Driver driver = open(user);
        driver.run("type #et_name 没有这个人");
        driver.run("tap #btn_find");
        assertTrue(driver.run("show").contains("暂无数据"));
        driver.run("type #et_name 韩木工");
        driver.run("tap #btn_find");
        driver.run("tap 已关注");
        assertTrue(driver.run("show").contains("确定不再关注此人?"));
        driver.run("tap 确定");
        assertTrue(driver.run("show").contains("#tv_add_follow 关注"));
        assertFalse(ChatStore.has("follows", user, "followPartyId", other));
    }
}
