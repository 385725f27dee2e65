package com.ixvavio.app.biz.mine.cancelaccount;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixvavio.app.biz.login.LoginTest;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cancelling the account from the settings' pop-up. */
@RunWith(RobolectricTestRunner.class)
public class CancelAccountTest {

    private static String assertShows(String screen, String text) {
        assertTrue(screen, screen.contains(text));
        return screen;
    }

    @Test
    public void cancelledAccountIsGoneFromTheServer() {
        Driver driver = LoginTest.registerBySms("13700004001");
        driver.run("tap 我的");
        driver.run("tap 设置");
        driver.run("tap #cancel_account_layout");
        assertShows(driver.run("show"), "注销后账号的所有信息将被清除且无法恢复");
        assertShows(driver.run("tap #btn_cancel_account"), "-> CancelAccountActivity");
        assertShows(driver.run("show"), "#tv_mobile_num 手机号：13700004001");
        driver.run("tap #btn_send_sms");
        driver.run("type #et_cancel_account 111");
        assertShows(driver.run("tap #btn_cancel_account_submit"), "toast: 请输入6位短信验证码");
        driver.run("type #et_cancel_account " + (Driver.smsCode("13700004001").equals("000000") ? "000001" : "000000"));
        assertShows(driver.run("tap #btn_cancel_account_submit"), "-> CancelAccountResultActivity");
        assertShows(driver.run("show"), "#tv_cancel_account_msg 验证码错误");
        assertNotNull(StubServer.get().store().find("users", "phone", "13700004001"));
        assertShows(driver.run("tap 我知道了"), "<- CancelAccountResultActivity closed");

        driver.run("tap #cancel_account_layout");
        driver.run("tap #btn_cancel_account");
        driver.run("tap #btn_send_sms");
        driver.run("type #et_cancel_account " + Driver.smsCode("13700004001"));
        assertShows(driver.run("tap #btn_cancel_account_submit"), "-> CancelAccountResultActivity");
        assertShows(driver.run("show"), "#tv_cancel_account_result 注销成功");
        assertShows(driver.run("tap 我知道了"), "-> LoginActivity");
        assertNull(StubServer.get().store().find("users", "phone", "13700004001"));
    }
}
