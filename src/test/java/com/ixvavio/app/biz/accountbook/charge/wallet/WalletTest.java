package com.ixvavio.app.biz.accountbook.charge.wallet;

import static com.ixvavio.app.biz.accountbook.AccountBookStart.TODAY;
import static com.ixvavio.app.biz.accountbook.AccountBookStart.account;
import static com.ixvavio.app.biz.accountbook.AccountBookStart.bill;
import static com.ixvavio.app.biz.accountbook.AccountBookStart.records;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.biz.accountbook.AccountBookStart;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.stubserver.StubServer;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 钱包: the accounts with their balances; create, rename, delete one, set a balance; its bills. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void accountsWithBalancesAreCreatedRenamedAndRebalanced() {
        Driver driver = AccountBookStart.loggedIn();
        long cash = account("现金", "87.50", "Y");
        bill(cash, "2", "OUT", TODAY, "12.50");
        AccountBookStart.open(driver);
        driver.run("tap 钱包");
        driver.run("tap 新建账户");
        driver.run("type #account_name_et 现金");
        driver.run("type #account_balance_et 50");
        assertTrue(driver.run("tap #save_btn").contains("toast: 账户名称已存在"));
        driver.run("type #account_name_et 存折");
        driver.run("tap #account_toggle_cb");
        assertTrue(driver.run("tap #save_btn").contains("<- CreateAccountActivity closed"));
        String wallet = driver.run("show");
        assertTrue(wallet.contains("#wallet_total_tv 87.50"));
        assertTrue(wallet.contains("#account_name_tv 现金\n  #account_balance_tv 87.50\n  #account_name_tv 存折\n  #account_balance_tv 50.00"));

        driver.run("tap 现金");
        String account = driver.run("show");
        assertTrue(account.contains("#tv_balance 87.50"));
        assertTrue(account.contains("#tv_centent_name 交通"));
        driver.run("tap #tv_balance");
        driver.run("type #et_dialog_input .");
        driver.run("tap 确定");
        assertTrue(driver.run("show").contains("#tv_balance 87.50"));
        driver.run("tap #tv_balance");
        driver.run("type #et_dialog_input 520");
        assertTrue(driver.run("tap 确定").contains("toast: 修改成功"));
        assertTrue(driver.run("show").contains("#tv_balance 520.00"));
        // The account's bills of the month before: none.
        driver.run("tap #tv_time_month");
        driver.run("swipe down");
        driver.run("tap 确定");
        String before = driver.run("show");
        assertTrue(before.contains("#tv_time_month " + LocalDate.now().minusMonths(1).getMonthValue() + "月"));
        assertTrue(before.contains("#tv_nodata 暂无数据"));

        driver.run("tap 设置");
        driver.run("type #account_name_et 现金袋");
        assertTrue(driver.run("tap #save_btn").contains("toast: 保存成功"));
        driver.run("back");
        assertTrue(driver.run("show").contains("#wallet_total_tv 520.00\n  #account_name_tv 现金袋\n  #account_balance_tv 520.00"));
        JsonObject renamed = StubServer.get().store().find("filofaxAccounts", "id", String.valueOf(cash));
        assertEquals("现金袋", renamed.get("name").getAsString());
        assertEquals("520.00", renamed.get("balance").getAsString());
    }

    @Test
    public void onlyAnAccountWithoutBillsIsDeleted() {
        Driver driver = AccountBookStart.loggedIn();
        long cash = account("现金", "87.50", "Y");
        bill(cash, "2", "OUT", TODAY, "12.50");
        long book = account("存折", "0.00", "Y");
        AccountBookStart.open(driver);
        driver.run("tap 钱包");
        driver.run("tap 现金");
        driver.run("tap 设置");
        driver.run("tap #toolbar_right_icon");
        assertTrue(driver.run("show").contains("该账户下有账户明细存在"));
        driver.run("tap 确定");
        driver.run("back");
        driver.run("back");
        driver.run("tap 存折");
        driver.run("tap 设置");
        driver.run("tap #toolbar_right_icon");
        assertTrue(driver.run("tap 确定").contains("toast: 删除成功"));
        assertEquals(1, records("filofaxAccounts").size());
        assertEquals(cash, records("filofaxAccounts").get(0).get("id").getAsLong());
        driver.run("back");
        assertFalse(driver.run("show").contains("存折"));
    }
}
