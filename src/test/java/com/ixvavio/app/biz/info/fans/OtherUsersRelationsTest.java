package com.ixvavio.app.biz.info.fans;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.biz.mine.MineUsers;
import com.ixvavio.app.driver.Driver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Another user's fans and follows, followed and unfollowed from the lists. */
@RunWith(RobolectricTestRunner.class)
public class OtherUsersRelationsTest {

    private final JsonObject user = MineUsers.add("13900001551", "冯小妹");

    @After
    public void removeUser() {
        MineUsers.remove(user);
    }

    private boolean follows(long other) {
        return MineUsers.store().list("follows").stream().anyMatch(f -> f.get("partyId").getAsLong() == MineUsers.id(user)
                && f.get("followPartyId").getAsLong() == other);
    }

    @Test
    public void fansAndFollowsOfAnotherUserAreFollowedAndUnfollowedFromTheList() {
        Driver driver = Driver.startLoggedIn("13900001551", MineUsers.PASSWORD);
        driver.run("tap 圈子");
        driver.run("tap #tv_micro_blog_guide");
        driver.run("tap 李婶");
        driver.run("tap #follow_btn");
        assertTrue(follows(9002));

        assertTrue(driver.run("tap #fans_ll").contains("-> FansActivity"));
        String fans = driver.run("show");
        // the viewer's own row has no action; the other fans can be followed
        assertTrue(fans, fans.contains("#info_name 冯小妹") && fans.contains("#info_name 张三叔"));
        assertTrue(fans, fans.indexOf("#tv_action + 关注") > fans.indexOf("#info_name 王大伯"));
        driver.run("tap #ll_action");
        fans = driver.run("show");
        assertTrue(fans, fans.contains("#tv_action 已关注"));
        assertTrue(follows(9001));
        driver.run("tap #ll_action");
        assertTrue(driver.run("show").contains("#tv_action + 关注"));
        assertFalse(follows(9001));

        assertTrue(driver.run("tap 张三叔").contains("-> PersonalInfoActivity"));
        assertTrue(driver.run("tap #error_follow_ll").contains("-> ConcernActivity"));
        String concerns = driver.run("show");
        assertTrue(concerns, concerns.contains("#info_name 李婶") && concerns.contains("#info_name 王大伯"));
        assertTrue(concerns.contains("#tv_action 已关注"));
        driver.run("tap 已关注");
        assertFalse(follows(9002));
        assertFalse(driver.run("show").contains("已关注"));
    }
}
