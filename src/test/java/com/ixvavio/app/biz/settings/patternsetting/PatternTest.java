package com.ixvavio.app.biz.settings.patternsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.biz.login.LoginTest;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The gesture pattern: drawn twice, switched off and on, and the pattern login. */
@RunWith(RobolectricTestRunner.class)
public class PatternTest {

    private static String assertShows(String screen, String text) {
        assertTrue(screen, screen.contains(text));
        return screen;
    }

    /** A new user draws his pattern after the first login (0-1-2-5-8), then logs out. */
    private static Driver userWithPatternLoggedOut(String phone) {
        Driver driver = LoginTest.openLogin();
        driver.run("type #phone_et " + phone);
        driver.run("tap #sms_code_tv");
        driver.run("type #code_et " + Driver.smsCode(phone));
        assertShows(driver.run("tap #login_btn"), "-> ResetPatternActivity");
        driver.run("draw #gesturelock 0 1 2");
        assertShows(driver.run("show"), "#pattern_status 请绘制解锁图案，至少连接4个点");
        driver.run("draw #gesturelock 0 1 2 5 8");
        driver.run("draw #gesturelock 0 3 6 7 8");
        assertShows(driver.run("show"), "与上次绘制不一致，请重新绘制");
        driver.run("tap 确定");
        driver.run("draw #gesturelock 0 1 2 5 8");
        driver.run("draw #gesturelock 0 1 2 5 8");
        assertShows(driver.run("show"), "手势密码设置成功，请牢记您的手势密码");
        assertShows(driver.run("tap 确定"), "-> MainActivity");
        driver.run("tap 我的");
        driver.run("tap 设置");
        driver.run("tap #base_logout_btn");
        assertShows(driver.run("tap 确定"), "-> PatternLoginActivity");
        return driver;
    }

    @Test
    public void patternDrawnTwiceLogsInAndCanBeSwitchedOff() {
        Driver driver = userWithPatternLoggedOut("13700003001");
        assertShows(driver.run("show"), "#phone_tv 137****3001");
        driver.run("draw #pattern_lock_view 0 1 2 5");
        assertShows(driver.run("show"), "#tip_tv 图案绘制不正确，请重试！");
        assertShows(driver.run("draw #pattern_lock_view 0 1 2 5 8"), "-> MainActivity");

        driver.run("tap 我的");
        driver.run("tap 设置");
        driver.run("tap #pattern_pwd_layout");
        assertShows(driver.run("show"), "#switch_button (x)");
        driver.run("tap #switch_button");
        JsonObject settings = StubServer.get().store().find("users", "phone", "13700003001").getAsJsonObject("settings");
        assertEquals("N", settings.get("PATT_PWD_STATUS").getAsString());
        driver.run("back");
        driver.run("tap #pattern_pwd_layout");
        assertShows(driver.run("show"), "#switch_button ( )");
        driver.run("back");
        driver.run("tap #base_logout_btn");
        assertShows(driver.run("tap 确定"), "-> LoginActivity");
    }

    @Test
    public void fiveWrongPatternsGoToTheSmsLogin() {
        Driver driver = userWithPatternLoggedOut("13700003002");
        for (int i = 0; i < 4; i++) {
            driver.run("draw #pattern_lock_view 6 7 8 5");
        }
        assertEquals("PatternLoginActivity", driver.top().getClass().getSimpleName());
        assertShows(driver.run("draw #pattern_lock_view 6 7 8 5"), "-> LoginActivity");
    }
}
