package com.ixvavio.app.biz.villageaffairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.stubserver.Store;
import com.ixvavio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 村务公开: the village's government and finance notices, and publishing one. The
 * screen is started by intent (a link or another app: nothing in the app starts it).
 */
@RunWith(RobolectricTestRunner.class)
public class VillageAffairsTest {

    private static final String OPEN = "open VillageAffairsActivity GROUPID:long=101 ISMANAGER:bool=true";

    private static Store store() {
        return StubServer.startOnceQuietly().store();
    }

    @Test
    public void managerPublishesAFinanceNoticeWithAPhotoAndFindsItUnderFinance() {
        Driver driver = Driver.startLoggedIn("13800000001", "wang1234");
        String government = driver.run(OPEN) + driver.run("show");
        assertTrue(government.contains("#tv_name 朱河村冬季修路公告"));
        assertTrue(government.contains("#tv_name 冬季征兵报名通知"));
        assertFalse(government.contains("11月村集体收支公示"));
        assertTrue((driver.run("tap 财务公开") + driver.run("show")).contains("#tv_name 11月村集体收支公示"));

        driver.run("pick stubs/server/files/banner_village.png");
        driver.run("tap 发布");
        assertTrue(driver.run("tap #right_tv").contains("toast: 请输入标题"));
        driver.run("type #edit_text_title 十二月水费公示");
        driver.run("tap 财务公开");
        driver.run("tap 添加正文");
        driver.run("type #edit_text_content 本月共收水费1260元");
        driver.run("tap +");
        driver.run("tap #checkbox");
        driver.run("tap #tv_picture_send");
        JsonObject published = null;
        try {
            assertTrue(driver.run("tap #right_tv").contains("toast: 发表成功"));
            published = store().find("villageAffairs", "title", "十二月水费公示");
            assertNotNull(published);
            assertEquals("FINANCE", published.get("articleType").getAsString());
            assertNotNull(store().file(published.get("articleImgs").getAsString().replaceAll(".*/files/", "")));
            String finance = driver.run("show");
            assertTrue(finance.contains("#tv_name 十二月水费公示"));
            assertTrue(finance.contains("#tv_name 11月村集体收支公示"));
            String detail = driver.run("tap 十二月水费公示") + driver.run("show");
            assertTrue(detail.contains("-> DynamicDetailActivity"));
            assertTrue(detail.contains("#tv_dynamic_supplement 本月共收水费1260元"));
        } finally {
            store().list("villageAffairs").remove(published);
        }
    }

    @Test
    public void someoneWhoDoesNotManageTheVillageIsRefused() {
        Driver driver = Driver.startLoggedIn("13800000002", "li123456");
        driver.run("open PublishAffairsActivity BROADCAST=AFFAIRS GROUPID:long=101");
        driver.run("type #edit_text_title 乱发的通知");
        assertTrue(driver.run("tap #right_tv").contains("toast: 只有村管理员才能发布"));
        assertEquals(null, store().find("villageAffairs", "title", "乱发的通知"));
    }
}
