package com.ixvavio.app.biz.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.ixvavio.app.R;
import com.ixvavio.app.biz.login.LoginTest;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.stubserver.StubServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings hub, the login password, the push mode and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static String assertShows(String screen, String text) {
        assertTrue(screen, screen.contains(text));
        return screen;
    }

    /** The push mode whose mark the notification page shows. */
    private static String markedMode(Driver driver) {
        String marked = "";
        int[] marks = {R.id.open_notification_btn, R.id.open_notification_day_btn, R.id.close_notification_btn};
        String[] modes = {"OPEN", "DAY", "CLOSE"};
        for (int i = 0; i < marks.length; i++) {
            if (((ImageView) driver.top().findViewById(marks[i])).getDrawable() != null) {
                marked += modes[i];
            }
        }
        return marked;
    }

    private static Driver openSettings(Driver driver) {
        driver.run("tap 我的");
        assertShows(driver.run("tap 设置"), "-> SettingsActivity");
        return driver;
    }

    @Test
    public void hubShowsPasswordStatesClearsCacheAndOpensTradePasswordPage() throws Exception {
        // the folder the settings clear, as the page found it when it first loaded
        Field appDir = SettingsFragment.class.getDeclaredField("appDirPath");
        appDir.setAccessible(true);
        File cache = new File((String) appDir.get(null));
        cache.mkdirs();
        File picture = new File(cache, "picture.jpg");
        Files.write(picture.toPath(), new byte[4096]);
        Driver driver = openSettings(Driver.startLoggedIn("13800000002", "li123456"));
        String hub = driver.run("show");
        assertFalse(hub, hub.contains("#login_pwd_status_tv"));
        assertShows(hub, "#trans_status_tv 未设置");
        assertFalse(hub, hub.contains("#cache_size_tv 0KB"));

        driver.run("tap #clear_cache_layout");
        assertShows(driver.run("tap 确定"), "toast: 清除成功");
        assertFalse(picture.exists());

        driver.run("tap #transaction_layout");
        assertShows(driver.run("show"), "/files/tran_password.html?mobilePhone=13800000002&Btype=3&partyId=9002&markFlag=true");
    }

    @Test
    public void logoutAfterTheConfirmLeavesAVisitorWithoutSession() {
        Driver driver = openSettings(Driver.startLoggedIn("13800000002", "li123456"));
        String session = RequestBuilder.getSession();
        driver.run("tap #base_logout_btn");
        driver.run("tap 取消");
        assertEquals("SettingsActivity", driver.top().getClass().getSimpleName());
        driver.run("tap #base_logout_btn");
        assertShows(driver.run("tap 确定"), "-> LoginActivity");
        assertEquals("visitor", UserManager.getInstance().getUserType());
        assertNull(RequestBuilder.getSession());
        assertNull(StubServer.get().store().partyIdOf(session));
    }

    @Test
    public void loginPasswordIsSetThenResetAfterTheSmsCheckAndLogsIn() {
        Driver driver = openSettings(LoginTest.registerBySms("13700002001"));
        assertShows(driver.run("tap #login_pwd_layout"), "-> SetLoginPwdActivity");
        driver.run("type #pwd_et abc12");
        driver.run("type #pwd_again_et abc12");
        assertShows(driver.run("tap #ok_btn"), "not enabled");
        driver.run("type #pwd_et abc_123");
        driver.run("type #pwd_again_et abc_123");
        assertShows(driver.run("tap #ok_btn"), "toast: 密码格式不正确");
        driver.run("type #pwd_et abc123");
        driver.run("type #pwd_again_et abc124");
        assertShows(driver.run("tap #ok_btn"), "toast: 两次密码输入不一致");
        driver.run("type #pwd_again_et abc123");
        assertShows(driver.run("tap #ok_btn"), "-> SettingsActivity");
        assertEquals("abc123", StubServer.get().store().find("users", "phone", "13700002001").get("password").getAsString());

        // forgotten: the SMS check first, then the new password
        assertShows(driver.run("tap #login_pwd_layout"), "-> ResetLoginPwdActivity");
        driver.run("tap #sms_code_tv");
        driver.run("type #code_et 000000".replace("000000", Driver.smsCode("13700002001").equals("000000") ? "000001" : "000000"));
        assertShows(driver.run("tap #login_btn"), "toast: 验证码错误");
        driver.run("tap #sms_code_tv");
        driver.run("type #code_et " + Driver.smsCode("13700002001"));
        assertShows(driver.run("tap #login_btn"), "-> SetLoginPwdActivity");
        driver.run("type #pwd_et xyz789");
        driver.run("type #pwd_again_et xyz789");
        driver.run("tap #ok_btn");
        driver.run("tap #base_logout_btn");
        driver.run("tap 确定");

        driver.run("tap 密码登录");
        driver.run("type #phone_et 13700002001");
        driver.run("type #code_et abc123");
        assertShows(driver.run("tap #login_btn"), "toast: 手机号或密码错误");
        driver.run("type #code_et xyz789");
        assertShows(driver.run("tap #login_btn"), "-> MainActivity");
    }

    @Test
    public void pushModeIsKeptOnTheServerAndShownAgain() {
        Driver driver = openSettings(LoginTest.registerBySms("13700002002"));
        driver.run("tap #message_notification_layout");
        assertEquals("OPEN", markedMode(driver));
        driver.run("tap #open_notification_day");
        assertEquals("DAY", markedMode(driver));
        JsonObject user = StubServer.get().store().find("users", "phone", "13700002002");
        assertEquals("DAY", user.getAsJsonObject("settings").get("PUSH_SWITCH").getAsString());
        driver.run("wait 1000");
        driver.run("tap #close_notification");
        assertEquals("CLOSE", user.getAsJsonObject("settings").get("PUSH_SWITCH").getAsString());
        driver.run("back");

        // the device forgets its own copy: the page shows the mode the server keeps
        RuntimeEnvironment.getApplication().getSharedPreferences("notification_preference", Context.MODE_PRIVATE).edit().clear().commit();
        driver.run("tap #message_notification_layout");
        assertEquals("CLOSE", markedMode(driver));
    }
}
