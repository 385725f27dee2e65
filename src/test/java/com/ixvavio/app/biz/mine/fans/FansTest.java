package com.ixvavio.app.biz.mine.fans;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.biz.mine.MineUsers;
import com.ixvavio.app.driver.Driver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My fans and my follows. */
@RunWith(RobolectricTestRunner.class)
public class FansTest {

    private final JsonObject user = MineUsers.add("13900001541", "郑大姐");
    private final JsonObject fan = MineUsers.store().find("users", "partyId", "9006");

    @After
    public void removeUser() {
        MineUsers.remove(user);
    }

    @Test
    public void aFanIsFollowedBackAndThenListedAmongTheFollowsAsBoth() {
        MineUsers.follow(fan, user);
        Driver driver = Driver.startLoggedIn("13900001541", MineUsers.PASSWORD);
        driver.run("tap 我的");
        driver.run("tap #llyt_my_fans");
        String fans = driver.run("show");
        assertTrue(fans, fans.contains("#tv_item_follow_name 张三叔") && fans.contains("#tv_item_fans_follow 关注"));
        driver.run("tap #tv_item_fans_follow");
        assertTrue(driver.run("show").contains("#tv_item_both_follow 互相关注"));
        assertTrue(MineUsers.store().list("follows").stream().anyMatch(f -> f.get("partyId").getAsLong() == MineUsers.id(user)
                && f.get("followPartyId").getAsLong() == 9006));
        driver.run("back");

        assertTrue(driver.run("tap #llyt_my_attention").contains("-> FollowActivity"));
        String follows = driver.run("show");
        assertTrue(follows, follows.contains("#tv_item_follow_name 张三叔") && follows.contains("#tv_item_both_follow 互相关注"));
        // the search header looks among the follows
        assertTrue(driver.run("tap 搜索").contains("-> SearchFriendActivity"));
        driver.run("type #search_friend_et 张");
        driver.run("tap #search_friend_btn");
        assertTrue(driver.run("show").contains("张三叔"));
        driver.run("type #search_friend_et 李婶");
        driver.run("tap #search_friend_btn");
        assertFalse(driver.run("show").contains("张三叔"));
    }
}
