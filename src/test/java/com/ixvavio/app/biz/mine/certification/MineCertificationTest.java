package com.ixvavio.app.biz.mine.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.biz.mine.MineUsers;
import com.ixvavio.app.driver.Driver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Real-name certification. */
@RunWith(RobolectricTestRunner.class)
public class MineCertificationTest {

    private final JsonObject user = MineUsers.add("13900001521", "陈二嫂");
    private final JsonObject other = MineUsers.add("13900001522", "陈三哥");

    @After
    public void removeUsers() {
        MineUsers.remove(user, other);
    }

    @Test
    public void nameAndIdNumberAreKeptAndTheTabShowsTheUserCertified() {
        Driver driver = Driver.startLoggedIn("13900001521", MineUsers.PASSWORD);
        driver.run("tap 我的");
        assertTrue(driver.run("tap 未认证").contains("-> MineCertificationActivity"));
        driver.run("type #name_et 陈秀英");
        driver.run("type #id_number_et 42102319650302124x");
        String done = driver.run("tap #submit_btn");
        assertTrue(done, done.contains("toast: 认证成功") && done.contains("MineCertificationActivity closed"));
        assertEquals("42102319650302124X", user.get("idNumber").getAsString());
        assertTrue(driver.run("show").contains("#tv_info_item_action 已认证"));

        driver.run("tap 已认证");
        String shown = driver.run("show");
        assertTrue(shown, shown.contains("== MineCertificationActivity \"已认证\"") && shown.contains("#name_et [陈秀英]"));
        assertFalse(shown.contains("#submit_btn"));
    }

    @Test
    public void theIdNumbersFormAndItsUseByAnotherAccountAreRefused() {
        other.addProperty("idNumber", "421023197001011234");
        Driver driver = Driver.startLoggedIn("13900001521", MineUsers.PASSWORD);
        driver.run("tap 我的");
        driver.run("tap 未认证");
        assertTrue(driver.run("tap #submit_btn").contains("toast: 请输入真实姓名"));
        driver.run("type #name_et 陈秀英");
        driver.run("type #id_number_et 42102319700101123");
        assertTrue(driver.run("tap #submit_btn").contains("toast: 请输入正确的身份证号"));
        driver.run("type #id_number_et 421023197001011234");
        String refused = driver.run("tap #submit_btn");
        assertTrue(refused, refused.contains("toast: 该身份证号已认证其他账号"));
        assertFalse(user.has("isAuth"));
        assertTrue(driver.run("show").contains("#submit_btn 提交认证"));
    }
}
