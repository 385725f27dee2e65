package com.ixvavio.app.biz.mine.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** About, the customer-service hotline and feedback, from the settings. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private static String assertShows(String screen, String text) {
        assertTrue(screen, screen.contains(text));
        return screen;
    }

    @Test
    public void aboutChecksTheVersionShowsTheHotlineAndKeepsFeedback() {
        Driver driver = Driver.startLoggedIn("13800000002", "li123456");
        driver.run("tap 我的");
        driver.run("tap 设置");
        assertShows(driver.run("tap #about_layout"), "-> AboutActivity");
        assertShows(driver.run("tap 检查更新"), "toast: 已是最新版本");
        driver.run("tap 问卷调查");
        assertShows(driver.run("show"), "/h5/mine/questionnaire.html");
        driver.run("back");

        driver.run("tap 客服中心");
        JsonObject hotline = StubServer.get().store().find("systemParas", "paraKey", "SERVICE_HOTLINE");
        driver.run("tap #hotline_layout");
        assertShows(driver.run("show"), "#tv_dialog_title " + hotline.get("value").getAsString());
        driver.run("tap 取消");
        driver.run("back");

        driver.run("tap 意见反馈");
        assertShows(driver.run("tap 提交"), "toast: 请输入您的意见");
        driver.run("type #et_suggestion 村里的路灯坏了");
        assertShows(driver.run("tap 提交"), "toast: 感谢您的反馈");
        JsonObject suggestion = StubServer.get().store().find("suggestions", "content", "村里的路灯坏了");
        assertEquals(9002, suggestion.get("partyId").getAsLong());

        // A forced update stays on screen after 立即更新 has opened the download.
        JsonObject forced = new JsonObject();
        forced.addProperty("platform", "ANDROID");
        forced.addProperty("version", "5.3.0");
        forced.addProperty("versionCode", 530);
        forced.addProperty("updateLevel", "1");
        forced.addProperty("downloadURL", "http://localhost/app-5.3.0.apk");
        StubServer.get().store().list("appVersions").add(forced);
        try {
            driver.run("tap 检查更新");
            assertShows(driver.run("tap 立即更新"), "started outside the app: Intent { act=android.intent.action.VIEW");
            assertShows(driver.run("show"), "立即更新");
        } finally {
            StubServer.get().store().list("appVersions").remove(forced);
        }
    }
}
