package com.ixvavio.app.biz.microblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixvavio.app.driver.Driver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/**
 * The circle tab's hotspot tab: its filter (今天) kept under the user's id, the feed from the server for it, a
 * second page loaded as the list reaches its end, and a pull that refreshes it; 热点 offers to follow
 * another's post; 最新 lists the newest posts.
 */
@RunWith(RobolectricTestRunner.class)
public class HotspotTest {

    private long author;
    private long neighbour;

    /** Its hot posts go, so that other tests' recommendations (the hottest ten) are theirs again. */
    @After
    public void forgetThePosts() {
        CircleStore.store().list("articles").removeIf(a -> a.get("partyId").getAsLong() == author || a.get("partyId").getAsLong() == neighbour);
    }

    /** A post of today, hotter than any other test's, so the filter lists it first. */
    private static long today(String phone, String text, int heat) {
        long id = CircleStore.post(phone, text, null, null);
        CircleStore.find(id).addProperty("dateTime", LocalDate.now() + " 07:30");
        CircleStore.find(id).addProperty("praiseCount", 900000 + heat);
        return id;
    }

    private static Driver circle(String phone) {
        Driver driver = Driver.startLoggedIn(phone, CircleStore.PASSWORD);
        driver.run("tap 圈子");
        driver.run("tap #tv_micro_blog_guide");
        return driver;
    }

    @Test
    public void aUserFiltersTodaysPostsPagesThemAndFindsTheFilterKept() {
        String author = CircleStore.user("喻大哥");
        this.author = CircleStore.partyId(author);
        for (int i = 1; i <= 12; i++) {
            today(author, String.format("今天的新鲜事%02d", i), 100 - i);
        }
        String neighbour = CircleStore.user("喻二婶");
        this.neighbour = CircleStore.partyId(neighbour);
        long yesterday = CircleStore.post(neighbour, "昨天的旧闻", null, null);
        CircleStore.find(yesterday).addProperty("dateTime", LocalDate.now().minusDays(1) + " 07:30");
        CircleStore.find(yesterday).addProperty("praiseCount", 999999);
        Driver driver = circle(author);
        String popup = driver.run("tap 热点") + driver.run("show");
        assertTrue(popup, popup.contains("#label_day_tv 今天") && popup.contains("+ 关注"));
        String screen = driver.run("tap 今天") + driver.run("show");
        assertTrue(screen, screen.contains("#tab_title_tv 今天") && screen.contains("今天的新鲜事01") && !screen.contains("昨天的旧闻"));
        String prefs = "micro_blog_filter_" + CircleStore.partyId(author);
        assertEquals("今天", RuntimeEnvironment.getApplication().getSharedPreferences(prefs, Context.MODE_PRIVATE).getString("tab_position_1", null));
        // The first page holds ten posts; at the end of the list the next page comes from the server.
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < 12 && seen.indexOf("今天的新鲜事12") < 0; i++) {
            seen.append(driver.run("swipe up")).append(driver.run("show"));
        }
        assertTrue(seen.toString(), seen.indexOf("今天的新鲜事11") >= 0 && seen.indexOf("今天的新鲜事12") >= 0);
        // A post that came meanwhile shows at the top after a pull.
        today(author, "刚发的新鲜事", 200);
        // Back at the top of the list, a pull down reloads its first page.
        String top = "";
        for (int i = 0; i < 15 && !top.contains("刚发的新鲜事"); i++) {
            top = driver.run("swipe down") + driver.run("show");
        }
        assertTrue(top, top.contains("刚发的新鲜事"));
        // He finds his filter again on the app's next start (logged in still).
        Driver again = Driver.start();
        again.run("tap 圈子");
        String kept = again.run("show");
        assertTrue(kept, kept.contains("#tab_title_tv 今天") && kept.contains("刚发的新鲜事") && !kept.contains("昨天的旧闻"));
        // 最新: the newest posts, his latest first.
        again.run("tap 今天");
        String newest = again.run("tap 最新") + again.run("show");
        assertTrue(newest, newest.contains("#tab_title_tv 最新") && newest.contains("刚发的新鲜事"));
    }
}
