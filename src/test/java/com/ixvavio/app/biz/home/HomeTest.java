package com.ixvavio.app.biz.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.ixvavio.app.data.bean.pojo.UpdataEvent;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.stubserver.Store;
import com.ixvavio.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home tab: its parts from the server, business taps, pop-ups. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static Store store() {
        return StubServer.startOnceQuietly().store();
    }

    private static int clicks(long partyId, String busiCode) {
        for (JsonObject click : store().list("businessClicks")) {
            if (click.get("partyId").getAsLong() == partyId && busiCode.equals(click.get("busiCode").getAsString())) {
                return click.get("count").getAsInt();
            }
        }
        return 0;
    }

    private static JsonObject record(long partyId, long activityId, String action) {
        for (JsonObject record : store().list("activityRecords")) {
            if (record.get("partyId").getAsLong() == partyId && record.get("activityId").getAsLong() == activityId
                    && action.equals(record.get("action").getAsString())) {
                return record;
            }
        }
        return null;
    }

    @Test
    public void loggedInHomeShowsTheVillageOfHisAreaAndRefreshesByPull() {
        Driver driver = Driver.startLoggedIn("13800000001", "wang1234");
        String home = driver.run("show");
        assertTrue(home.contains("== MainActivity \"朱河村\""));
        assertTrue(home.contains("#first_business_name 农业气象"));
        assertTrue(home.contains("#main_business_name 记账本"));
        assertTrue(home.contains("#latest_news_name 李婶"));
        assertTrue(home.contains("#operaing_pos_title_first 步步生金"));

        JsonObject user = store().find("users", "partyId", "9001");
        JsonObject headline = new JsonObject();
        headline.addProperty("id", 999);
        headline.addProperty("msgTitle", "秋收补贴发放通知");
        store().list("indexMsgs").add(headline);
        try {
            // The user moved to another town: its village group, which he has not joined, answers.
            user.addProperty("county", "洪湖市");
            user.addProperty("town", "新堤镇");
            home = driver.run("swipe down") + driver.run("show");
            assertTrue(home.contains("== MainActivity \"首页\""));
            assertTrue(home.contains("秋收补贴发放通知"));
        } finally {
            store().list("indexMsgs").remove(headline);
            user.addProperty("county", "监利县");
            user.addProperty("town", "朱河镇");
        }
    }

    @Test
    public void hometownTapAsksForTheHometownUntilTheAreaIsLoadedThenOpensTheCityCircle() {
        Driver driver = Driver.startLoggedIn("13800000001", "wang1234");
        driver.run("tap 美丽家乡");
        assertTrue(driver.run("show").contains("#set_home_town 去设置"));
        driver.run("tap #cancle");
        // The profile's area was saved (as the user-info page posts it): home reloads the area.
        EventBus.getDefault().post(new UpdataEvent(true, false, false, false, false));
        driver.run("wait 100");
        String circle = driver.run("tap 美丽家乡") + driver.run("show");
        assertFalse(circle.contains("#set_home_town"));
        assertTrue(circle.contains("#main_tab_message (x) 圈子"));
        assertTrue(circle.contains("#tab_title_tv 同城"));
    }

    @Test
    public void businessTapOpensItByItsTypeAndCountsTheTap() {
        Driver driver = Driver.startLoggedIn("13800000001", "wang1234");
        int before = clicks(9001, "WEATHER");
        assertTrue(driver.run("tap 农业气象").contains("-> WebViewActivity"));
        assertEquals("农业气象", driver.top().getTitle().toString());
        driver.run("back");
        assertEquals(before + 1, clicks(9001, "WEATHER"));
        assertTrue(driver.run("tap 惠农商城").contains("-> XLRnActivity"));
        assertTrue(driver.run("show").contains("#rn_page_name mall/home"));
        driver.run("back");
        assertTrue(driver.run("tap 全部").contains("-> AllBizActivity"));
        driver.run("back");
        assertTrue(driver.run("tap 小游戏").contains("-> PlayGamesActivity"));
    }

    @Test
    public void visitorIsOfferedTheLoginAndNotTheUsersBusinesses() {
        Driver driver = Driver.prepare();
        RuntimeEnvironment.getApplication().getSharedPreferences("welcome_preference", Context.MODE_PRIVATE)
                .edit().putBoolean("welcome_flag", true).commit();
        driver.launch();
        String home = driver.run("show");
        assertFalse(home.contains("记账本"));
        assertTrue(driver.run("tap 登录有礼").contains("-> LoginActivity"));
        driver.run("back");
        // An operating position that needs a user sends the visitor to the login too.
        assertTrue(driver.run("tap 步步生金").contains("-> LoginActivity"));
    }

    @Test
    public void popUpsComeInOrderAndClosedOnesStayClosed() {
        store().list("activityRecords").removeIf(record -> record.get("partyId").getAsLong() == 9003);
        Driver driver = Driver.startLoggedIn("13800000003", "zhao1234");
        assertTrue(driver.run("show").contains("#dialog_content_tv 春耕节活动"));
        // The transition counts down, then opens its page.
        assertTrue(driver.run("wait 5000").contains("-> WebViewActivity"));
        driver.run("back");
        assertTrue(driver.run("show").contains("#labor_close"));
        // Leaving now, with pop-ups queued, closes the app quietly; a start on the next day (his
        // records of today gone) shows them again.
        assertTrue(driver.run("back").contains("<- MainActivity closed"));
        store().list("activityRecords").removeIf(record -> record.get("partyId").getAsLong() == 9003);
        driver = Driver.prepare().launch();
        driver.run("wait 5000");
        driver.run("back");
        driver.run("tap #labor_close");
        driver.run("tap #one_img_layout");
        assertNotNull(record(9003, 2, "opened"));
        assertTrue(driver.run("show").contains("#right_button 立即参与"));
        driver.run("tap #img_cancle");
        driver.run("tap 我知道了");
        assertTrue(driver.run("show").contains("#home_bottom_close"));
        driver.run("tap #home_bottom_close");
        assertNotNull(record(9003, 4, "closed"));

        String again = driver.run("swipe down") + driver.run("show");
        assertFalse(again.contains("-- dialog"));
        assertFalse(again.contains("#home_bottom_close"));
        assertTrue(again.contains("#activities_float"));
    }

    @Test
    public void startOfAUserWithoutPasswordPromptsForAGesturePassword() {
        Driver first = Driver.prepare();
        RuntimeEnvironment.getApplication().getSharedPreferences("welcome_preference", Context.MODE_PRIVATE)
                .edit().putBoolean("welcome_flag", true).commit();
        first.launch();
        String phone = "1390000" + (1000 + store().nextId() % 9000);
        for (String step : new String[]{"tap 我的", "tap 点击登录", "type #phone_et " + phone, "tap #sms_code_tv"}) {
            first.run(step);
        }
        first.run("type #code_et " + store().find("smsCodes", "phone", phone).get("code").getAsString());
        assertTrue(first.run("tap #login_btn").contains("-> ResetPatternActivity"));

        // He leaves the app without drawing it; the next start logs him in again and the home tab
        // asks for the pattern.
        Driver next = Driver.prepare().launch();
        assertTrue(next.run("show").contains("#right_set_btn 立即设置"));
        assertTrue(next.run("tap #right_set_btn").contains("-> ResetPatternActivity"));
        assertNull(store().find("users", "phone", phone).get("password"));
    }
}
