package com.ixvavio.app.biz.video;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 我的视频: the user's own short videos, opened by intent (only the screen itself starts it). */
@RunWith(RobolectricTestRunner.class)
public class MineVideoTest {

    @Test
    public void listsOnlyTheUsersOwnVideos() {
        Driver driver = Driver.startLoggedIn("13800000001", "wang1234");
        String mine = driver.run("open MineVideoActivity") + driver.run("show");
        assertTrue(mine.contains("#tv1_item_mine_video 新打的稻谷晒满场#丰收#"));
        assertTrue(mine.contains("#tv1_item_mine_video 柑橘园里摘果子#丰收#"));
        assertTrue(mine.contains("#tv2_item_mine_video 王大伯"));
        assertFalse(mine.contains("广场舞跳起来"));
        assertTrue(driver.run("tap 柑橘园里摘果子#丰收#").contains("toast: 进详情"));
    }
}
