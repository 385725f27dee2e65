package com.ixvavio.app.biz.home.all;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** All services: the businesses of the user's type by section, each opened by type. */
@RunWith(RobolectricTestRunner.class)
public class AllBizTest {

    @Test
    public void sectionsHoldTheBusinessesOfTheUsersTypeAndOpenThem() {
        Driver driver = Driver.startLoggedIn("13800000001", "wang1234");
        assertTrue(driver.run("tap 全部").contains("-> AllBizActivity"));
        String page = driver.run("show");
        String finance = page.replaceAll("  #item_convenience_gridview_image <image>\n", "");
        assertTrue(page, finance.contains("#tv_head 金融服务\n  #item_convenience_gridview_text 村民贷款\n  #item_convenience_gridview_text 帐房"));
        assertTrue(page.contains("#item_convenience_gridview_text 记账本"));
        assertFalse(page.contains("银行业务"));
        assertTrue(driver.run("tap 计算器").contains("-> CalculateActivity"));
        driver.run("back");
        assertTrue(driver.run("tap 农业气象").contains("-> WebViewActivity"));
    }

    @Test
    public void visitorSeesNoUserBusinessesAndOpensThemDirectly() {
        Driver driver = Driver.prepare();
        RuntimeEnvironment.getApplication().getSharedPreferences("welcome_preference", Context.MODE_PRIVATE)
                .edit().putBoolean("welcome_flag", true).commit();
        driver.launch();
        driver.run("tap 全部");
        String page = driver.run("show");
        assertFalse(page.contains("记账本"));
        assertTrue(page.contains("#item_convenience_gridview_text 小游戏"));
        assertTrue(driver.run("tap 惠农商城").contains("-> XLRnActivity"));
    }
}
