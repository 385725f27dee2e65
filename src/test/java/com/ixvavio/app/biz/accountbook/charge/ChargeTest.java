package com.ixvavio.app.biz.accountbook.charge;

import static com.ixvavio.app.biz.accountbook.AccountBookStart.TODAY;
import static com.ixvavio.app.biz.accountbook.AccountBookStart.account;
import static com.ixvavio.app.biz.accountbook.AccountBookStart.bill;
import static com.ixvavio.app.biz.accountbook.AccountBookStart.key;
import static com.ixvavio.app.biz.accountbook.AccountBookStart.records;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.biz.accountbook.AccountBookStart;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.stubserver.StubServer;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 记一笔: a bill with amount, mode, category, account, date, photo and tag, saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class ChargeTest {

    @Test
    public void recordsAnIncomeInANewCategoryWithAccountDatePhotoAndTag() {
        Driver driver = AccountBookStart.loggedIn();
        AccountBookStart.open(driver);
        driver.run("tap #account_type_btn");
        driver.run("tap 新建账户");
        driver.run("type #account_name_et 现金");
        driver.run("type #account_balance_et 100");
        assertTrue(driver.run("tap #save_btn").contains("toast: 创建成功"));

        driver.run("tap #tab_in");
        driver.run("tap 添加");
        driver.run("type #et_dialog_input 卖橘子");
        driver.run("tap 确定");
        driver.run("tap 卖橘子");
        key(driver, "12.5");
        driver.run("pick src/main/res/drawable-xhdpi/camera.png");
        driver.run("tap #tag1_iv");
        driver.run("tap #iv_picture");
        driver.run("tap #tv_picture_send");
        driver.run("tap #tag_iv");
        driver.run("type #tag_et 集市");
        driver.run("tap #tag_ok_btn");
        // The date picker's day wheel one day back (on the 1st it stays on today).
        driver.run("tap #date_btn");
        driver.run("swipe down");
        driver.run("tap 确定");
        LocalDate today = LocalDate.now();
        String day = (today.getDayOfMonth() > 1 ? today.minusDays(1) : today).format(DateTimeFormatter.BASIC_ISO_DATE);
        String saved = driver.run("tap #cal_item_result");
        assertTrue(saved + driver.run("show"), saved.contains("toast: 记账成功"));

        String detail = driver.run("show");
        assertTrue(detail.contains("#detail_rb (x) 明细"));
        assertTrue(detail.contains("#tv_time " + day));
        assertTrue(detail.contains("#tv_centent_name 卖橘子\n  #tv_centent_tips 集市\n  #tv_centent_number 12.50"));
        List<JsonObject> bills = records("filofaxDetails");
        assertEquals(1, bills.size());
        JsonObject bill = bills.get(0);
        assertEquals("IN", bill.get("categoryMode").getAsString());
        assertEquals(day, bill.get("day").getAsString());
        assertEquals("12.50", bill.get("amount").getAsString());
        assertEquals("集市", bill.get("label").getAsString());
        String image = bill.get("image").getAsString();
        assertTrue(image.startsWith(StubServer.get().url() + "/files/"));
        assertNotNull(StubServer.get().store().file(image.substring(image.lastIndexOf('/') + 1)));
        assertEquals("卖橘子", StubServer.get().store().find("filofaxCategories", "id", bill.get("category").getAsString()).get("name").getAsString());
        assertEquals("112.50", records("filofaxAccounts").get(0).get("balance").getAsString());
    }

    @Test
    public void aBillNeedsACategoryAndAnAmountAboveZero() {
        Driver driver = AccountBookStart.loggedIn();
        account("现金", "100.00", "Y");
        AccountBookStart.open(driver);
        assertTrue(driver.run("tap #cal_item_result").contains("toast: 请选择类别"));
        driver.run("tap 交通");
        assertTrue(driver.run("tap #cal_item_result").contains("toast: 请输入金额"));
        key(driver, "0");
        assertTrue(driver.run("tap #cal_item_result").contains("toast: 请输入金额"));
        assertTrue(records("filofaxDetails").isEmpty());
    }

    @Test
    public void editingABillMovesTheBalanceByTheChangeOnly() {
        Driver driver = AccountBookStart.loggedIn();
        long cash = account("现金", "80.00", "Y");
        bill(cash, "2", "OUT", TODAY, "20.00");
        AccountBookStart.open(driver);
        driver.run("tap 明细");
        driver.run("tap 编辑");
        assertTrue(driver.run("show").contains("#result_tv 20.00"));
        driver.run("tap 清零");
        key(driver, "5");
        assertTrue(driver.run("tap #cal_item_result").contains("toast: 记账成功"));
        assertEquals(1, records("filofaxDetails").size());
        assertEquals("5.00", records("filofaxDetails").get(0).get("amount").getAsString());
        assertEquals("95.00", records("filofaxAccounts").get(0).get("balance").getAsString());
    }
}
