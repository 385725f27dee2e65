package com.ixvavio.app.biz.monthly;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 月报: the node's monthly reports, paged, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class MonthlyTest {

    @Test
    public void reportsOfTheNodeNewestFirstOpenTheirPage() {
        Driver driver = Driver.startLoggedIn("13800000201", "liu12345");
        assertTrue(driver.run("tap 月报").contains("-> MonthlyActivity"));
        String list = driver.run("show");
        assertTrue(list.indexOf("2026年12月服务站月报（生成中）") < list.indexOf("2026年11月服务站月报"));
        // thirteen reports: the second page of ten follows the first
        assertTrue(list.contains("#tv_content 2025年12月服务站月报"));

        assertTrue(driver.run("tap 2026年11月服务站月报").contains("-> WebViewActivity"));
        assertTrue(driver.run("show").contains("/files/monthly_report.html?month=202611"));
        driver.run("back");
        // the month still being made has no page yet
        assertFalse(driver.run("tap 生成中").contains("-> WebViewActivity"));
    }

    @Test
    public void aUserWithoutANodeHasNoReports() {
        Driver driver = Driver.startLoggedIn("13800000002", "li123456");
        assertTrue(driver.run("open MonthlyActivity").contains("toast: 暂无月报"));
        assertFalse(driver.run("show").contains("#tv_content"));
    }
}
