package com.ixvavio.app.biz.discovery.news.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.stubserver.Store;
import com.ixvavio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A news article: its page, one praise or tread, related news, share to microblog. */
@RunWith(RobolectricTestRunner.class)
public class NewsWebViewTest {

    private static Store store() {
        return StubServer.startOnceQuietly().store();
    }

    private static long opinions(long partyId) {
        return store().list("newsOperations").stream().filter(o -> o.get("partyId").getAsLong() == partyId).count();
    }

    @Test
    public void readerPraisesOnceSeesRelatedNewsAndSharesToMicroblog() {
        Driver driver = Driver.startLoggedIn("13800000002", "li123456");
        try {
            driver.run("tap 发现");
            String page = driver.run("tap 冬小麦田间管理指南") + driver.run("swipe up") + driver.run("swipe up") + driver.run("show");
            assertTrue(page, page.contains("-> NewsWebViewActivity"));
            assertTrue(page, page.matches("(?s).*#webview web: http://127\\.0\\.0\\.1:\\d+/files/news_wheat\\.html.*"));
            // Three related news: the newest of its tag.
            assertTrue(page.contains("#item_title_tv 柑橘采摘节图集\n"));
            assertTrue(page.contains("#item_title_tv 大棚蔬菜防冻措施\n"));
            assertTrue(page.contains("#tv_love 赞"));

            assertTrue((driver.run("tap 赞") + driver.run("show")).contains("#tv_love 1"));
            assertEquals(1, opinions(9002));
            assertTrue(driver.run("tap 踩").contains("toast: 您已经赞过了"));
            assertEquals(1, opinions(9002));

            driver.run("tap #toolbar_right_icon");
            String share = driver.run("tap 乡邻微博") + driver.run("show");
            assertTrue(share.contains("-> CirclePublishActivity"));
            assertTrue(share.contains("#title_news_tv 冬小麦田间管理指南"));
            // A related item opens in the page's place.
            driver.run("back");
            String related = driver.run("tap 大棚蔬菜防冻措施") + driver.run("show");
            assertTrue(related, related.contains("/files/news_greenhouse.html"));
        } finally {
            store().list("newsOperations").removeIf(o -> o.get("partyId").getAsLong() == 9002);
        }
    }
}
