package com.ixvavio.app.biz.home.all.loan.prattloan;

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

/** The Pratt loan: its introduction and entry, the loan form and the order confirmed with the trade password. */
@RunWith(RobolectricTestRunner.class)
public class PrattLoanTest {

    @After
    public void forgetTheOrders() {
        LoanSteps.forget("9005", "loanOrders");
    }

    private static void typePassword(Driver driver, String digits) {
        driver.run("tap #tv_password");
        for (char digit : digits.toCharArray()) {
            driver.run("tap " + digit);
        }
    }

    @Test
    public void loanWithinTheQuotaIsOrderedWithTradePasswordAndSmsCode() {
        Driver driver = Driver.startLoggedIn("13800000005", "zhao5678");
        LoanSteps.openLoanBusiness(driver);
        assertShows(driver.run("tap 往数通"), "-> PrattIntroduceActivity");
        assertShows(driver.run("show"), "最高额度5万元，月利率0.6%起");
        assertShows(driver.run("tap 立即借款"), "-> LoanFormActivity");
        assertShows(driver.run("show"), "#ed_loan_amount [] 可借额度30000元");

        driver.run("type #ed_loan_of_use_details 购买化肥种子");
        driver.run("type #ed_loan_amount 40000");
        assertShows(driver.run("tap 下一步"), "toast: 借款金额超过可用额度30000元");
        driver.run("type #ed_loan_amount 5000");
        assertShows(driver.run("tap 下一步"), "-> LoanDataActivity");
        String confirm = driver.run("show");
        assertShows(confirm, "#tv_loan_interest_form 利息：180.00元");
        assertShows(confirm, "#tv_loan_period_form 借款期限：6个月");

        assertShows(driver.run("tap 确认借款"), "toast: 请输入交易密码!");
        typePassword(driver, "123456");
        assertShows(driver.run("tap 确认借款"), "toast: 交易密码错误");
        typePassword(driver, "135790");
        driver.run("tap 确认借款");
        String code = StubServer.get().store().find("smsCodes", "phone", "13800000005").get("code").getAsString();
        driver.run("type #et_sms_code " + code);
        String signed = driver.run("tap 确定");
        assertShows(signed, "-> WebViewActivity");
        assertShows(signed, "<- LoanFormActivity closed");

        java.util.List<JsonObject> orders = LoanSteps.records("loanOrders", "9005");
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("5000.00", order.get("applyAmt").getAsString());
        assertEquals("WST06", order.get("productCode").getAsString());
        assertShows(driver.top().getIntent().getStringExtra("url"), "loan_contract.html?orderNo=" + order.get("orderNo").getAsString());
        driver.run("back");
        driver.run("back");
        assertShows(driver.run("show"), "#tv_be_rich_borrow 25000元");
    }

    @Test
    public void entryOffersTheLoanWhileTheApplicationAllowsIt() {
        Driver driver = Driver.startLoggedIn("13800000005", "zhao5678");
        driver.run("open PrattLoanActivity");
        String screen = driver.run("show");
        assertShows(screen, "#tv_pratt_limit 5万元");
        assertFalse(screen.contains("#btn_pratt_loan_rohibition"));
        assertShows(driver.run("tap 立即借款"), "-> LoanFormActivity");
    }

    @Test
    public void entryIsRestrictedWithoutPermissionAndShowsTheQuota() {
        Driver driver = Driver.startLoggedIn("13800000004", "sun12345");
        driver.run("open PrattLoanActivity");
        String screen = driver.run("show");
        assertShows(screen, "#btn_pratt_loan_rohibition 暂不可借款");
        assertShows(screen, "#tv_pratt_loan_balance 50000");
        assertShows(screen, "#tv_pratt_loan_quota 50000");
        assertFalse(screen.contains("#btn_pratt_loan_now"));
    }
}
