package com.ixvavio.app.biz.accountbook.detail;

import static com.ixvavio.app.biz.accountbook.AccountBookStart.TODAY;
import static com.ixvavio.app.biz.accountbook.AccountBookStart.account;
import static com.ixvavio.app.biz.accountbook.AccountBookStart.bill;
import static com.ixvavio.app.biz.accountbook.AccountBookStart.records;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvavio.app.biz.accountbook.AccountBookStart;
import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 明细: a period's income and spending against its budget, its bills, deleting one; the budget. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @Test
    public void periodTotalsFollowTheBudgetAndADeletedBill() {
        Driver driver = AccountBookStart.loggedIn();
        long cash = account("现金", "170.00", "Y");
        bill(cash, "7", "IN", TODAY, "200.00");
        bill(cash, "2", "OUT", TODAY, "30.00");
        AccountBookStart.open(driver);
        driver.run("tap 明细");
        String month = driver.run("show");
        assertTrue(month.contains("#tv_income 200.00\n  #tv_outcome 30.00\n  #tv_balance_number 未设置预算"));
        assertTrue(month.contains("#tv_centent_name 交通"));

        driver.run("tap #iv_detail");
        driver.run("type #et_money 500");
        assertTrue(driver.run("tap #btn_finish").contains("<- BudgetSettingActivity closed"));
        assertTrue(driver.run("show").contains("#tv_balance_number 470.00"));

        driver.run("tap 删除");
        assertTrue(driver.run("tap 确定").contains("toast: 删除成功"));
        String after = driver.run("show");
        assertTrue(after.contains("#tv_outcome 0.00\n  #tv_balance_number 500.00"));
        assertFalse(after.contains("交通"));
        assertEquals(1, records("filofaxDetails").size());
        assertEquals("200.00", records("filofaxAccounts").get(0).get("balance").getAsString());

        // The quarter's budget, then deleted by setting it to 0.
        driver.run("tap #iv_detail");
        driver.run("tap 季");
        driver.run("type #et_money 3000");
        driver.run("tap #btn_finish");
        assertTrue(driver.run("show").contains("季度\n"));
        assertTrue(driver.run("show").contains("#tv_balance_number 3000.00"));
        assertEquals(2, records("filofaxBudgets").size());
        driver.run("tap #iv_detail");
        assertTrue(driver.run("show").contains("#et_money [3000.00]"));
        driver.run("type #et_money 0");
        driver.run("tap #btn_finish");
        assertTrue(driver.run("show").contains("#tv_balance_number 未设置预算"));
        assertEquals(1, records("filofaxBudgets").size());
    }

    @Test
    public void onlyTheCurrentPeriodsBudgetCanBeSet() {
        Driver driver = AccountBookStart.loggedIn();
        AccountBookStart.open(driver);
        driver.run("tap 明细");
        driver.run("tap #iv_previous");
        String past = driver.run("tap #iv_detail");
        assertTrue(past.contains("toast: 只能修改当前时间段的预算"));
        assertFalse(past.contains("BudgetSettingActivity"));
        assertTrue(driver.run("show").contains("#tv_nodata 暂无数据"));
    }
}
