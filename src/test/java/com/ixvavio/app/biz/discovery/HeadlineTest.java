package com.ixvavio.app.biz.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.ixvavio.app.config.ApiConfig;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.stubserver.Store;
import com.ixvavio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 发现: the channels' news of each kind, the user's channels, refresh and the retry row. */
@RunWith(RobolectricTestRunner.class)
public class HeadlineTest {

    private static Store store() {
        return StubServer.startOnceQuietly().store();
    }

    private static JsonObject record(String... pairs) {
        JsonObject record = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            record.addProperty(pairs[i], pairs[i + 1]);
        }
        return record;
    }

    @Test
    public void channelNewsShowsEachKindAndTheChannelsTheUserKeeps() {
        Driver driver = Driver.startLoggedIn("13800000002", "li123456");
        try {
            String tab = driver.run("tap 发现") + driver.run("show");
            assertTrue(tab, tab.contains("#video_title_tv 一分钟学会果树剪枝"));
            assertTrue(tab, tab.contains("#video_duration_tv 01:05"));
            assertTrue(tab, tab.contains("#tv_news_title 柑橘采摘节图集"));
            assertTrue(tab, tab.contains("#tv_news_title 冬小麦田间管理指南"));

            driver.run("tap #img_manage_channel");
            driver.run("tap 推荐");
            driver.run("drag 政策 to 三农");
            String manager = driver.run("show");
            assertTrue(manager.indexOf("政策") < manager.indexOf("三农"));
            assertTrue(manager.contains("+ 推荐"));
            assertTrue(driver.run("tap #tv_finish").contains("<- ChannelManageActivity closed"));
            assertEquals("[\"POLICY\",\"AGRICULTURE\"]", store().find("userChannels", "partyId", "9002").get("keys").toString());

            // The next start shows his channels, in his order.
            Driver again = Driver.prepare().launch();
            String kept = again.run("tap 发现") + again.run("show");
            assertFalse(kept.contains("\n  推荐\n"));
            assertTrue(kept.indexOf("政策") < kept.indexOf("三农"));
            assertTrue(kept.contains("#tv_news_title 新型农村合作医疗缴费通知"));
        } finally {
            store().list("userChannels").removeIf(saved -> saved.get("partyId").getAsLong() == 9002);
        }
    }

    @Test
    public void withoutAnyChannelTheManagerIsRefused() {
        Driver driver = Driver.startLoggedIn("13800000002", "li123456");
        driver.run("tap 发现");
        driver.run("tap #img_manage_channel");
        for (String channel : new String[]{"推荐", "三农", "政策"}) {
            driver.run("tap " + channel);
        }
        String refused = driver.run("tap #tv_finish") + driver.run("show");
        assertTrue(refused, refused.contains("toast: 请至少保留一个频道"));
        assertTrue(refused.contains("== ChannelManageActivity"));
        assertEquals(null, store().find("userChannels", "partyId", "9002"));
    }

    @Test
    public void refreshMarksWhereTheReaderWasAndAFailedLoadOffersARetry() {
        JsonObject fresh = record("id", "9101", "channel", "RECOMMEND", "msgType", "NEWS", "msgTitle", "冬季防火安全提示",
                "msgSource", "乡村频道", "dateTime", "2026-12-18");
        fresh.addProperty("readNum", 3);
        JsonObject local = record("key", "LOCAL", "value", "本地");
        Context app = RuntimeEnvironment.getApplication();
        Driver driver = Driver.startLoggedIn("13800000002", "li123456");
        String server = app.getSharedPreferences(ApiConfig.PREFERENCE_FILE, Context.MODE_PRIVATE).getString(ApiConfig.KEY_SERVER_URL, "");
        try {
            store().list("channels").add(local);
            driver.run("tap 发现");
            store().list("news").add(fresh);
            String refreshed = driver.run("swipe down") + driver.run("show");
            assertTrue(refreshed.contains("#tv_refresh_num 为您推荐1条新内容"));
            assertTrue(refreshed.indexOf("冬季防火安全提示") < refreshed.indexOf("上次您看到这里  点击刷新"));
            assertTrue(refreshed.indexOf("上次您看到这里  点击刷新") < refreshed.indexOf("冬小麦田间管理指南"));

            // The channel added on the server shows on the next start; its page fails while the
            // network is down and loads again from the retry row.
            Driver again = Driver.prepare().launch();
            again.run("tap 发现");
            again.run("tap 本地");
            app.getSharedPreferences(ApiConfig.PREFERENCE_FILE, Context.MODE_PRIVATE).edit().putString(ApiConfig.KEY_SERVER_URL, "http://127.0.0.1:9").commit();
            assertTrue((again.run("swipe down") + again.run("show")).contains("网络异常，点击重试"));
            app.getSharedPreferences(ApiConfig.PREFERENCE_FILE, Context.MODE_PRIVATE).edit().putString(ApiConfig.KEY_SERVER_URL, server).commit();
            String retried = again.run("tap 网络异常，点击重试") + again.run("show");
            assertFalse(retried.contains("网络异常，点击重试"));
            assertTrue(retried.contains("暂无内容"));
        } finally {
            app.getSharedPreferences(ApiConfig.PREFERENCE_FILE, Context.MODE_PRIVATE).edit().putString(ApiConfig.KEY_SERVER_URL, server).commit();
            store().list("news").remove(fresh);
            store().list("channels").remove(local);
        }
    }
}
