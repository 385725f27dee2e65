package com.ixvavio.app.biz.home.freshmanredpacket;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixvavio.app.driver.Driver;
import com.ixvavio.app.rn.XLRnActivity;
import com.ixvavio.app.rn.module.CommonModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The newcomer red packet: an RN page opens it through its Common module's startPage
 * with the count; its button opens the user's red packet page.
 */
@RunWith(RobolectricTestRunner.class)
public class FreshManRedPacketTest {

    private static String openFromTheRnPage(Driver driver) {
        driver.run("tap 惠农商城");
        ((CommonModule) ((XLRnActivity) driver.top()).getNativeModule("Common"))
                .startPage(FreshManRedPacketActivity.class.getName(), "{\"REDPACKET_NUMBER\":\"2\"}");
        return driver.run("wait 100") + driver.run("show");
    }

    @Test
    public void pageShowsTheCountAndOpensTheUsersRedPacket() {
        Driver driver = Driver.startLoggedIn("13800000001", "wang1234");
        String page = openFromTheRnPage(driver);
        assertTrue(page.contains("-> FreshManRedPacketActivity"));
        assertTrue(page.contains("#redpacket_number 2"));
        assertTrue(driver.run("tap #redpacket_checkout_btn").contains("-> WebViewActivity"));
        assertTrue(driver.top().getIntent().getStringExtra("url").endsWith("/redpacket/freshmanRedPacket.html?partyId=9001"));
    }

    @Test
    public void visitorIsToldToLogInFirst() {
        Driver driver = Driver.prepare();
        RuntimeEnvironment.getApplication().getSharedPreferences("welcome_preference", Context.MODE_PRIVATE)
                .edit().putBoolean("welcome_flag", true).commit();
        driver.launch();
        openFromTheRnPage(driver);
        assertTrue(driver.run("tap #redpacket_checkout_btn").contains("toast: 请登录后查看红包"));
    }
}
