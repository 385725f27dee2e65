package com.ixvavio.app.biz.calculator;

import static org.junit.Assert.assertTrue;


import android.content.Context;

import com.ixvavio.app.driver.Driver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    private Driver driver;

    @Before
    public void openCalculatorFromTheHomeGrid() {
        driver = Driver.prepare();
        RuntimeEnvironment.getApplication().getSharedPreferences("welcome_preference", Context.MODE_PRIVATE)
                .edit().putBoolean("welcome_flag", true).commit();
        driver.launch();
        assertTrue(driver.run("tap 计算器").contains("-> CalculateActivity"));
    }


    @Test
    public void computesIncomeFromDepositAndDepositFromIncome() {
        driver.run("type #et_input_in_money 2000");
        driver.run("type #et_input_in_aar 5");
        driver.run("type #et_input_in_time 6");
        driver.run("tap 计算");
        assertTrue(driver.run("show").contains("#tv_result_money 50,000.00"));

        driver.run("tap 我要存多少");
        driver.run("type #et_input_in_income 50000");
        driver.run("type #et_input_in_aar 5");
        driver.run("type #et_input_in_time 24");
        driver.run("tap 计算");
        assertTrue(driver.run("show").contains("#tv_result_money 500.00"));
    }

    @Test
    public void emptyFieldShowsItsMessage() {
        driver.run("type #et_input_in_money ");
        assertTrue(driver.run("tap 计算").contains("toast: 请输入想存多少钱"));

        driver.run("tap 我要存多少");
        driver.run("type #et_input_in_time ");
        assertTrue(driver.run("tap 计算").contains("toast: 请输入存款期限"));
    }

    @Test
    public void absurdInputShowsOutOfRangeTexts() {
        driver.run("type #et_input_in_money 99999999999");
        driver.run("tap 计算");
        assertTrue(driver.run("show").contains("#tv_result_money 钱太多了，装不下了~~"));

        driver.run("tap 我要存多少");
        driver.run("type #et_input_in_income 1");
        driver.run("type #et_input_in_aar 999");
        driver.run("type #et_input_in_time 99999");
        driver.run("tap 计算");
        String screen = driver.run("show");
        assertTrue(screen.contains("#tv_result_money 计算超出范围了，请输入合理数值哦~"));
        assertTrue(!screen.contains("#tv_tip_header"));

        driver.run("type #et_input_in_income 999999999999999");
        driver.run("type #et_input_in_aar 0.01");
        driver.run("type #et_input_in_time 1");
        driver.run("tap 计算");
        assertTrue(driver.run("show").contains("#tv_result_money 钱太多了，装不下了~~"));
    }

    @Test
    public void rateAbove1000IsClearedAnd1000Kept() {
        assertTrue(driver.run("type #et_input_in_aar 1001").contains("toast: 利率不能大于等于1000"));
        assertTrue(driver.run("show").contains("#et_input_in_aar []"));
        driver.run("type #et_input_in_aar 1000");
        assertTrue(driver.run("show").contains("#et_input_in_aar [1000]"));
    }
}
