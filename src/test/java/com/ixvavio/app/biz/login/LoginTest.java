package com.ixvavio.app.biz.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Log in by SMS code or password, register, the agreement pages and the account recovery. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** From the launcher (guide seen) to the login screen, as a visitor taps 我的 and 点击登录. */
    public static Driver openLogin() {
        Driver driver = Driver.prepare();
        RuntimeEnvironment.getApplication().getSharedPreferences("welcome_preference", Context.MODE_PRIVATE).edit()
                .putBoolean("welcome_flag", true).commit();
        driver.launch();
        driver.run("tap 我的");
        String login = driver.run("tap 点击登录");
        assertTrue(login + driver.run("show"), login.contains("-> LoginActivity"));
        return driver;
    }

    /** Logs in by SMS code as this (new) number, registering it; the new user skips the pattern. */
    public static Driver registerBySms(String phone) {
        Driver driver = openLogin();
        driver.run("type #phone_et " + phone);
        driver.run("tap #sms_code_tv");
        driver.run("type #code_et " + Driver.smsCode(phone));
        assertTrue(driver.run("tap #login_btn").contains("-> ResetPatternActivity"));
        assertTrue(driver.run("tap 跳过").contains("-> MainActivity"));
        return driver;
    }

    @Test
    public void smsLoginShowsUserOnMineTabAndNextStartLogsInAgain() {
        Driver driver = openLogin();
        driver.run("type #phone_et 13800000001");
        assertTrue(driver.run("tap #sms_code_tv").contains("验证码偶尔会延迟2分钟到达"));
        driver.run("type #code_et " + Driver.smsCode("13800000001"));
        assertTrue(driver.run("tap #login_btn").contains("-> MainActivity"));
        driver.run("tap 我的");
        String mine = driver.run("show");
        assertTrue(mine.contains("#base_one_tv 王大伯"));
        assertTrue(mine.contains("#base_two_tv ID：9001"));

        // the launcher icon again: the device's user is logged in without a login screen
        UserManager.getInstance().setUserType("visitor");
        String started = driver.launch().take();
        assertFalse(started, started.contains("LoginActivity"));
        assertTrue(started, started.contains("MainActivity"));
        assertEquals("user", UserManager.getInstance().getUserType());
    }

    @Test
    public void unregisteredNumberRegistersWithAKnownReferee() {
        Driver driver = openLogin();
        driver.run("type #phone_et 13700001001");
        assertTrue(driver.run("tap #sms_code_tv").contains("该号码尚未注册"));
        assertTrue(driver.run("show").contains("#recommended_code []"));
        driver.run("type #code_et " + Driver.smsCode("13700001001"));
        driver.run("type #recommended_code 13700009999");
        assertTrue(driver.run("tap #login_btn").contains("toast: 推荐人手机号未注册"));
        assertNull(StubServer.get().store().find("users", "phone", "13700001001"));

        driver.run("type #recommended_code 13800000002");
        assertTrue(driver.run("tap #login_btn").contains("-> ResetPatternActivity"));
        JsonObject user = StubServer.get().store().find("users", "phone", "13700001001");
        assertEquals("李婶", user.get("introducerName").getAsString());
        assertEquals("user", user.get("userType").getAsString());
    }

    @Test
    public void wrongOrExpiredCodeIsRefused() {
        Driver driver = openLogin();
        driver.run("type #phone_et 1380000");
        assertTrue(driver.run("tap #sms_code_tv").contains("toast: 请输入正确的手机号码"));
        driver.run("type #phone_et 13800000002");
        driver.run("tap #sms_code_tv");
        String code = Driver.smsCode("13800000002");
        driver.run("type #code_et 12345");
        assertTrue(driver.run("tap #login_btn").contains("not enabled"));
        driver.run("type #code_et " + (code.equals("000000") ? "000001" : "000000"));
        assertTrue(driver.run("tap #login_btn").contains("toast: 验证码错误"));

        // five minutes and more after it was sent
        JsonObject sent = StubServer.get().store().find("smsCodes", "phone", "13800000002");
        sent.addProperty("sentAt", System.currentTimeMillis() - 6 * 60 * 1000);
        driver.run("type #code_et " + code);
        assertTrue(driver.run("tap #login_btn").contains("toast: 验证码已过期，请重新获取"));
        assertEquals("LoginActivity", driver.top().getClass().getSimpleName());
    }

    @Test
    public void passwordLoginTakesTheRightPasswordOnly() {
        Driver driver = openLogin();
        driver.run("tap 密码登录");
        assertTrue(driver.run("show").contains("#right_tv 验证码登录"));
        driver.run("type #phone_et 13800000002");
        driver.run("type #code_et li654321");
        assertTrue(driver.run("tap #login_btn").contains("toast: 手机号或密码错误"));
        driver.run("type #code_et li123456");
        assertTrue(driver.run("tap #login_btn").contains("-> MainActivity"));
        driver.run("tap 我的");
        assertTrue(driver.run("show").contains("#base_one_tv 李婶"));
    }

    @Test
    public void agreementAndPrivacyPagesOpenAtTheServersAddresses() {
        Driver driver = openLogin();
        driver.run("tap 《用户服务协议》");
        assertTrue(driver.run("show").contains("/files/agreement.html"));
        driver.run("back");
        driver.run("tap 《隐私政策》");
        assertTrue(driver.run("show").contains("/files/privacy.html"));
    }

    @Test
    public void lostPhoneRecoveryKeepsTheRequestAndChecksTheFields() {
        Driver driver = openLogin();
        assertTrue(driver.run("tap 找回账号").contains("-> FindPhoneActivity"));
        driver.run("type #et_findphone_name 王大伯");
        driver.run("type #et_findphone_idcard 4210231960010112");
        driver.run("type #et_old_phone_num 13800000001");
        driver.run("type #et_new_phone_num 13800000001");
        driver.run("type #et_sms_code 123456");
        driver.run("tap #iv_screenshot");
        assertTrue(driver.run("tap 从相册选择").contains("started outside the app"));
        driver.run("pick stubs/server/files/banner_home.png");
        assertTrue(driver.run("tap #btn_find_phone_submit").contains("toast: 请输入正确的身份证号"));
        driver.run("type #et_findphone_idcard 42102319600101123X");
        assertTrue(driver.run("tap #btn_find_phone_submit").contains("toast: "));
        assertEquals("FindPhoneActivity", driver.top().getClass().getSimpleName());

        driver.run("type #et_new_phone_num 13900001002");
        driver.run("tap #btn_send_sms");
        driver.run("type #et_sms_code " + Driver.smsCode("13900001002"));
        assertTrue(driver.run("tap #btn_find_phone_submit").contains("-> FindPhoneResultActivity"));
        assertTrue(driver.run("show").contains("提交成功，请使用新手机号登录"));
        JsonObject request = StubServer.get().store().find("findAccountRequests", "newPhone", "13900001002");
        assertEquals("13800000001", request.get("oldPhone").getAsString());
        assertTrue(request.get("imageUrl").getAsString().contains("/files/"));
    }
}
