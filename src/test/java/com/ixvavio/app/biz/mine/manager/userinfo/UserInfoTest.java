package com.ixvavio.app.biz.mine.manager.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.biz.mine.MineUsers;
import com.ixvavio.app.driver.Driver;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Editing the own profile. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    private final JsonObject user = MineUsers.add("13900001501", "刘大哥");

    @After
    public void removeUser() {
        MineUsers.remove(user);
    }

    private Driver openProfile() {
        Driver driver = Driver.startLoggedIn("13900001501", MineUsers.PASSWORD);
        driver.run("tap 我的");
        assertTrue(driver.run("tap 刘大哥").contains("-> UserInfoActivity"));
        return driver;
    }

    @Test
    public void editedFieldsAreSavedAndShownAgainAfterLeaving() {
        Driver driver = openProfile();
        driver.run("tap #manager_head_rl");
        driver.run("tap 从相册选择");
        String picked = driver.run("pick stubs/server/files/banner_home.png");
        assertTrue(picked, picked.contains("toast: 修改成功"));
        driver.run("tap #manager_nice_rl");
        driver.run("type #updata_nick_et 刘老哥");
        driver.run("tap 保存");
        driver.run("tap #manager_introduce_rl");
        driver.run("type #updata_introduce_et 种了三十年柑橘");
        driver.run("tap 保存");
        driver.run("tap #manager_sex_rl");
        driver.run("tap #updata_sex_wonman_ll");
        driver.run("tap 保存");
        driver.run("tap #manager_birthday_rl");
        driver.run("tap 确定");
        driver.run("tap #manager_permanent_place_rl");
        for (String place : new String[]{"湖北省", "荆州市", "监利县", "朱河镇", "红星村"}) {
            driver.run("tap " + place);
        }
        driver.run("tap #manager_hometown_rl");
        for (String place : new String[]{"湖北省", "荆州市", "洪湖市"}) {
            driver.run("tap " + place);
        }
        driver.run("tap 完成");

        assertEquals("刘老哥", user.get("showName").getAsString());
        assertEquals("女", user.get("gender").getAsString());
        assertEquals("种了三十年柑橘", user.get("introduce").getAsString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), user.get("birthday").getAsString());
        assertTrue(user.get("headImg").getAsString().contains("/files/"));
        assertEquals("朱河镇", user.get("town").getAsString());
        assertEquals("洪湖市", user.getAsJsonObject("district").get("countyName").getAsString());

        assertTrue(driver.run("back").contains("UserInfoActivity closed"));
        assertTrue(driver.run("show").contains("#base_one_tv 刘老哥"));
        driver.run("tap 刘老哥");
        String again = driver.run("show");
        assertTrue(again, again.contains("#manager_nick_tv 刘老哥"));
        assertTrue(again.contains("#tv_manager_introduce 种了三十年柑橘"));
        assertTrue(again.contains("#manager_sex_tv 女"));
        assertTrue(again.contains("#manager_permanent_place_tv 湖北省.荆州市.监利县.朱河镇.红星村"));
        assertTrue(again.contains("#tv_manager_hometown 湖北省.荆州市.洪湖市"));
    }

    @Test
    public void editorsKeepWhatTheirChecksRefuse() {
        Driver driver = openProfile();
        driver.run("tap #manager_nice_rl");
        driver.run("type #updata_nick_et 一二三四五六七八九十一");
        assertTrue(driver.run("tap 保存").contains("toast: 昵称不能超过10个字"));
        driver.run("back");
        driver.run("tap #manager_sex_rl");
        assertTrue(driver.run("tap 保存").contains("toast: 请选择性别"));
        driver.run("back");
        driver.run("tap #manager_hometown_rl");
        driver.run("tap 湖北省");
        driver.run("tap 荆州市");
        assertTrue(driver.run("tap 完成").contains("toast: 请至少选择到区县"));
        // back goes up a level, and from the provinces closes the picker
        driver.run("back");
        assertTrue(driver.run("show").contains("#choose_address_path_tv 湖北省"));
        driver.run("back");
        assertTrue(driver.run("back").contains("ChooseAddressActivity closed"));
        assertEquals("刘大哥", user.get("showName").getAsString());
        assertTrue(!user.has("gender") && !user.has("district"));
    }
}
