package com.ixvavio.app.biz.mine.updatainform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.biz.mine.MineUsers;
import com.ixvavio.app.driver.Driver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rebinding the phone from the settings. */
@RunWith(RobolectricTestRunner.class)
public class UpdataPhoneTest {

    private final JsonObject user = MineUsers.add("13900001511", "周大嫂");

    @After
    public void removeUser() {
        MineUsers.remove(user);
    }

    /** The code the SMS gateway last sent to the number, as the user reads it. */
    private static String sms(String phone) {
        return MineUsers.store().find("smsCodes", "phone", phone).get("code").getAsString();
    }

    private Driver openRebind() {
        Driver driver = Driver.startLoggedIn("13900001511", MineUsers.PASSWORD);
        driver.run("tap 我的");
        driver.run("tap 设置");
        assertTrue(driver.run("tap 更换手机号").contains("-> UpdataInformActivity"));
        return driver;
    }

    @Test
    public void oldNumbersCodeThenNewNumbersCodeMoveTheAccountAndTheUserLogsInAgain() {
        Driver driver = openRebind();
        assertTrue(driver.run("show").contains("#phone_et [13900001511]"));
        driver.run("tap #sms_code_tv");
        driver.run("type #code_et " + sms("13900001511"));
        driver.run("tap 下一步");
        assertTrue(driver.run("show").contains("#updata_phone_next_btn 绑定"));
        driver.run("type #phone_et 13900001512");
        driver.run("tap #sms_code_tv");
        driver.run("type #code_et " + sms("13900001512"));
        String bound = driver.run("tap 绑定");
        assertTrue(bound, bound.contains("toast: 手机号码修改成功") && bound.contains("-> LoginActivity"));
        assertEquals("13900001512", user.get("phone").getAsString());

        driver.run("tap #right_tv");
        driver.run("type #phone_et 13900001512");
        driver.run("type #code_et " + MineUsers.PASSWORD);
        assertTrue(driver.run("tap #login_btn").contains("-> MainActivity"));
    }

    @Test
    public void aWrongCodeTheSameNumberAndARegisteredNumberAreRefused() {
        Driver driver = openRebind();
        driver.run("tap #sms_code_tv");
        driver.run("type #code_et " + ("000000".equals(sms("13900001511")) ? "111111" : "000000"));
        assertTrue(driver.run("tap 下一步").contains("toast: 验证当前手机号失败"));
        driver.run("tap #sms_code_tv");
        driver.run("type #code_et " + sms("13900001511"));
        driver.run("tap 下一步");
        driver.run("type #phone_et 13900001511");
        driver.run("type #code_et 123456");
        assertTrue(driver.run("tap 绑定").contains("toast: 新手机号不能与当前手机号相同"));
        driver.run("type #phone_et 13800000002");
        driver.run("tap #sms_code_tv");
        driver.run("type #code_et " + sms("13800000002"));
        assertTrue(driver.run("tap 绑定").contains("toast: 该手机号已注册"));
        assertEquals("13900001511", user.get("phone").getAsString());
    }
}
