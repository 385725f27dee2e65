package com.ixvavio.app.biz.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.biz.microblog.CircleStore;
import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reporting a post of the circle: no reason is refused, a reason is kept for the staff. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Test
    public void aUserReportsAPostWithAReason() {
        String author = CircleStore.user("吴老四");
        String reader = CircleStore.user("郑婆婆");
        long post = CircleStore.post(author, "低价卖假化肥，快来买", null, null);
        JsonObject follow = new JsonObject();
        follow.addProperty("partyId", CircleStore.partyId(reader));
        follow.addProperty("followPartyId", CircleStore.partyId(author));
        CircleStore.store().list("follows").add(follow);
        Driver driver = Driver.startLoggedIn(reader, CircleStore.PASSWORD);
        driver.run("tap 圈子");
        driver.run("tap #tv_micro_blog_guide");
        driver.run("tap 关注");
        driver.run("tap #item_user_collect_ll");
        String menu = driver.run("show") + driver.run("tap 举报");
        assertTrue(menu, menu.contains("-> ReportActivity"));
        String page = driver.run("show");
        assertTrue(page, page.contains("#tv_report_content ：低价卖假化肥，快来买") && page.contains("#btn_report 举报"));
        assertTrue(driver.run("tap #btn_report").contains("toast: 请选择举报原因"));
        driver.run("tap 谣言诈骗");
        assertTrue(driver.run("tap #btn_report").contains("toast: 举报成功"));
        JsonObject report = CircleStore.store().find("reports", "target", String.valueOf(post));
        assertEquals("谣言诈骗", report.get("reason").getAsString());
        assertEquals(CircleStore.partyId(reader), report.get("partyId").getAsLong());
    }
}
