package com.ixvavio.app.biz.personalinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.biz.mine.MineUsers;
import com.ixvavio.app.driver.Driver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user's homepage: profile and posts, follow, block, report, unblock. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    private final JsonObject user = MineUsers.add("13900001561", "褚大爷");

    @After
    public void removeUser() {
        MineUsers.remove(user);
        MineUsers.store().list("reports").removeIf(r -> r.get("partyId").getAsLong() == MineUsers.id(user));
    }

    private boolean blocked() {
        return MineUsers.store().list("blacks").stream().anyMatch(b -> b.get("partyId").getAsLong() == MineUsers.id(user));
    }

    @Test
    public void anotherUsersPageShowsProfileAndPostsAndIsFollowedBlockedReportedAndUnblocked() {
        Driver driver = Driver.startLoggedIn("13900001561", MineUsers.PASSWORD);
        driver.run("tap 圈子");
        driver.run("tap #tv_micro_blog_guide");
        assertTrue(driver.run("tap 李婶").contains("-> PersonalInfoActivity"));
        String page = driver.run("show");
        assertTrue(page, page.contains("== PersonalInfoActivity \"Ta的主页\"") && page.contains("#base_one_tv 李婶"));
        assertTrue(page, page.contains("#fans_number_tv " + MineUsers.store().list("follows").stream().filter(f -> f.get("followPartyId").getAsLong() == 9002).count()) && page.contains("#item_user_content_text_tv 村口新修的文化广场今晚有广场舞"));
        // her post to her co-op (seed 163) is not for him
        assertFalse(page, page.contains("合作社鱼塘新装的增氧机"));
        // her newest post (seed 281, no praise count kept) is praised from her page, then the praise is taken back
        assertTrue(driver.run("tap #item_user_live_ll") + driver.run("show"), driver.run("show").contains("#item_user_live_number_tv 1"));
        driver.run("tap #item_user_live_ll");
        // nor the posts of 赵主任's co-op, which he is not a member of
        driver.run("open PersonalInfoActivity bundle.partyId=9016");
        assertTrue(driver.run("show").contains("暂无动态"));
        driver.run("back");
        driver.run("tap 加关注");
        assertTrue(driver.run("show").contains("#follow_btn 取消关注"));

        driver.run("tap #top_right_iv");
        assertTrue(driver.run("tap 拉黑").contains("toast: 已加入黑名单"));
        assertTrue(blocked());
        driver.run("tap #top_right_iv");
        String menu = driver.run("show");
        assertTrue(menu.contains("#menu_unblock_tv 取消拉黑") && !menu.contains("#menu_block_tv"));
        assertTrue(driver.run("tap 举报").contains("-> ReportActivity"));
        assertTrue(driver.run("show").contains("#tv_report_name 李婶"));
        driver.run("tap 谣言诈骗");
        assertTrue(driver.run("tap #btn_report").contains("toast: 举报成功"));
        JsonObject report = MineUsers.store().find("reports", "partyId", String.valueOf(MineUsers.id(user)));
        assertEquals("谣言诈骗", report.get("reason").getAsString());
        assertEquals(9002, report.get("target").getAsLong());
        driver.run("back");

        driver.run("tap #top_right_iv");
        assertTrue(driver.run("tap 取消拉黑").contains("toast: 已移出黑名单"));
        assertFalse(blocked());
    }

    @Test
    public void theOwnPageHasNoFollowBarAndUnfollowingAsksFirst() {
        Driver driver = Driver.startLoggedIn("13900001561", MineUsers.PASSWORD);
        driver.run("tap 我的");
        driver.run("tap #llyt_my_dynamic");
        String own = driver.run("show");
        assertTrue(own, own.contains("== PersonalInfoActivity \"我的动态\"") && own.contains("暂无动态"));
        assertFalse(own.contains("#follow_btn") || own.contains("#top_right_iv"));
        driver.run("back");

        MineUsers.follow(user, MineUsers.store().find("users", "partyId", "9001"));
        driver.run("tap 圈子");
        driver.run("tap #tv_micro_blog_guide");
        driver.run("tap 王大伯");
        driver.run("tap 取消关注");
        assertTrue(driver.run("show").contains("确定不再关注此人?"));
        driver.run("tap #tv_dialog_cancel");
        assertTrue(driver.run("show").contains("#follow_btn 取消关注"));
        driver.run("tap 取消关注");
        driver.run("tap #tv_dialog_confirm");
        assertTrue(driver.run("show").contains("#follow_btn 加关注"));
        assertTrue(MineUsers.store().list("follows").stream().noneMatch(f -> f.get("partyId").getAsLong() == MineUsers.id(user)));
    }
}
