package com.ixvavio.app.biz.earn.performance;

import static org.junit.Assert.assertTrue;

import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 业绩与收益 (nothing in the app starts it, so it is opened by intent): the entries of the
 * node's businesses, an unopened one refused, and the calculator.
 */
@RunWith(RobolectricTestRunner.class)
public class PerformanceTest {

    @Test
    public void entriesOfTheOpenBusinessesAndTheCalculator() {
        Driver driver = Driver.startLoggedIn("13800000201", "liu12345");
        driver.run("open PerformanceActivity");
        assertTrue(driver.run("show").contains("#makemoney_bussiness_tv 生活缴费"));
        driver.run("tap 生活缴费");
        assertTrue(driver.run("show").contains("/files/manage.html?nodePartyId=9301"));
        driver.run("back");
        // the node's shop is not opened yet
        assertTrue(driver.run("tap 网购业务").contains("toast: 该业务暂未开通"));
        assertTrue(driver.run("tap 收益计算器").contains("-> CalculateActivity"));
    }

    @Test
    public void aUserWithoutANodeSeesNothingOpened() {
        Driver driver = Driver.startLoggedIn("13800000002", "li123456");
        driver.run("open PerformanceActivity");
        assertTrue(driver.run("show").contains("#performance_empty 您还没有开通任何业务"));
    }
}
