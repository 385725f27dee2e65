package com.ixvavio.app.biz.home.all.loan.myorder.refund;

import static com.ixvavio.app.biz.home.all.loan.LoanSteps.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.ixvavio.app.biz.home.all.loan.LoanSteps;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Repaying a loan after the trade password: the bill, a part of the principal, settling; refusals. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    @After
    public void forgetThePayments() {
        LoanSteps.forget("9005", "loanOrders", "loanRepayments");
    }

    private static Driver openMyLoans() {
        Driver driver = Driver.startLoggedIn("13800000005", "zhao5678");
        LoanSteps.openLoanBusiness(driver);
        driver.run("tap 我的借款");
        return driver;
    }

    /** Types the password on the dialog's keypad; returns what the last key printed. */
    private static String typePassword(Driver driver, String digits) {
        String printed = "";
        for (char digit : digits.toCharArray()) {
            printed = driver.run("tap " + digit);
        }
        return printed;
    }

    /** Picks the repayment type (0 normal, 1 part of the principal, 2 settle) on the type wheel. */
    private static void pickType(Driver driver, int index) {
        driver.run("tap #rlyt_prepayment_type");
        for (int i = 0; i < index; i++) {
            driver.run("swipe up");
        }
        driver.run("tap 确定");
    }

    private static JsonObject lastPayment() {
        List<JsonObject> payments = LoanSteps.records("loanRepayments", "9005");
        return payments.get(payments.size() - 1);
    }

    @Test
    public void billIsPaidAfterTheTradePasswordAndShowsInPlanAndRecords() {
        Driver driver = openMyLoans();
        driver.run("tap ¥10000.00");
        driver.run("tap 提前还款");
        assertShows(driver.run("show"), "第2期 60.00元");
        driver.run("tap 确认还款");
        assertShows(typePassword(driver, "123456"), "toast: 交易密码错误");
        driver.run("tap 提前还款");
        driver.run("tap 确认还款");
        assertShows(typePassword(driver, "135790"), "-> RefundActivity");
        String refund = driver.run("show");
        assertShows(refund, "#tv_repayment_type 一般还款");
        assertShows(refund, "#tv_normal_money [60.00]");
        String paid = driver.run("tap 确认还款");
        assertShows(paid, "toast: 还款成功");
        assertShows(paid, "<- OrderDetailActivity closed");

        JsonObject payment = lastPayment();
        assertEquals("60.00", payment.get("payAmt").getAsString());
        assertEquals("02", payment.get("repayType").getAsString());
        assertEquals("PAY", payment.get("payStatus").getAsString());
        assertShows(driver.run("show"), "#tv_order_status_detail 第3期应还60.00元");
        driver.run("tap ¥10000.00");
        driver.run("tap 还款计划");
        assertShows(driver.run("show"), "#tv_repayment_money 2/6\n  应还\n  #tv_repayment_actual_payment 60.00\n  已还\n  #tv_service_money 60.00");
    }

    @Test
    public void partOfThePrincipalGivesCreditBackAndSettlingClearsTheLoan() {
        Driver driver = openMyLoans();
        driver.run("tap 去还款");
        assertShows(typePassword(driver, "135790"), "-> RefundActivity");
        pickType(driver, 1);
        driver.run("tap #rlyt_part_of_corpus");
        driver.run("swipe up");
        driver.run("swipe up");
        driver.run("tap 确定");
        assertShows(driver.run("show"), "#tv_part_money 200元");
        assertShows(driver.run("tap 确认还款"), "toast: 还款成功");
        assertEquals("200.00", lastPayment().get("principal").getAsString());
        assertShows(driver.run("show"), "第2期应还58.80元");
        driver.run("back");
        assertShows(driver.run("show"), "#tv_be_rich_borrow 30200元");

        driver.run("tap 我的借款");
        driver.run("tap 去还款");
        typePassword(driver, "135790");
        pickType(driver, 2);
        assertShows(driver.run("show"), "#tv_settle_money 9956.80元");
        assertShows(driver.run("tap 确认还款"), "toast: 还款成功");
        String list = driver.run("show");
        assertShows(list, "#tv_order_tag 已结清");
        assertShows(list, "#tv_amt 心愿贷5000.00元;");
        driver.run("back");
        assertShows(driver.run("show"), "#tv_be_rich_borrow 40000元");
    }

    @Test
    public void overdueBillCarriesAPenaltyAndMustBePaidBeforeAPart() {
        Driver driver = Driver.startLoggedIn("13800000005", "zhao5678");
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "XL19999");
        order.addProperty("partyId", "9005");
        order.addProperty("busiType", "03");
        order.addProperty("productCode", "WST06");
        order.addProperty("applyAmt", "3000.00");
        order.addProperty("applyTerm", 6);
        order.addProperty("createDateDaysAgo", 70);
        order.addProperty("loanDateDaysAgo", 70);
        StubServer.get().store().list("loanOrders").add(order);
        LoanSteps.openLoanBusiness(driver);
        assertShows(driver.run("show"), "#tv_alert_overdue 已逾期");
        driver.run("tap 我的借款");
        assertShows(driver.run("show"), "#tv_overdue 已逾期");
        driver.run("tap ¥3000.00");
        String detail = driver.run("show");
        assertShows(detail, "#tv_borrow_status 已逾期");
        assertShows(detail, "#tv_borrow_status_overdue 逾期");
        assertFalse(detail.contains("#tv_overdue_interest 0.00"));
        driver.run("tap #tv_prepayment");
        driver.run("tap 确认还款");
        typePassword(driver, "135790");
        pickType(driver, 1);
        driver.run("tap #rlyt_part_of_corpus");
        driver.run("swipe up");
        driver.run("tap 确定");
        assertShows(driver.run("tap 确认还款"), "toast: 借款已逾期，请先还清逾期款项");
        assertEquals(3, LoanSteps.records("loanRepayments", "9005").size());
    }
}
