package com.ixvavio.app.biz.home.all.loan.myorder.order;

import static com.ixvavio.app.biz.home.all.loan.LoanSteps.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.biz.home.all.loan.LoanSteps;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My loans: the amounts borrowed, the order cards with their notices, page by page. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @After
    public void forgetTheOrders() {
        LoanSteps.forget("9005", "loanOrders");
    }

    private static Driver openMyLoans(Driver driver) {
        LoanSteps.openLoanBusiness(driver);
        driver.run("tap 我的借款");
        return driver;
    }

    @Test
    public void borrowedAmountsAndOrderCardsWithTheirNotices() {
        Driver driver = openMyLoans(Driver.startLoggedIn("13800000005", "zhao5678"));
        String list = driver.run("show");
        assertShows(list, "#tv_amt 往数通10000.00元;心愿贷5000.00元;");
        assertShows(list, "#tv_order_status_detail 第2期应还60.00元");
        assertShows(list, "#tv_bottom_notice 去还款");
        assertShows(list, "#tv_order_tag 加息确认");
        assertShows(list, "#tv_bottom_notice 确认利率");
        assertShows(list, "#tv_bottom_notice 取消借款");

        assertShows(driver.run("tap 确认利率"), "-> WebViewActivity");
        assertShows(driver.top().getIntent().getStringExtra("url"), "loan_XL10003.html?mobilePhone=13800000005");
        String html = LoanSteps.pageText(driver);
        assertShows(html, "确认利率");
        assertShows(html, "借款金额：8000.00元");
        driver.run("back");

        driver.run("tap 取消借款");
        assertShows(driver.run("show"), "确定要取消这笔借款吗？");
        assertShows(driver.run("tap 确定"), "-> WebViewActivity");
        assertShows(driver.top().getIntent().getStringExtra("url"), "loan_XL10004.html");
    }

    @Test
    public void moreOrdersComeWhenTheListIsScrolledToItsEnd() {
        Driver driver = Driver.startLoggedIn("13800000005", "zhao5678");
        for (int i = 1; i <= 8; i++) {
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", "WST9" + i);
            order.addProperty("partyId", "9005");
            order.addProperty("busiType", "03");
            order.addProperty("productCode", "WST06");
            order.addProperty("applyAmt", (100 * i) + ".00");
            order.addProperty("applyTerm", 6);
            order.addProperty("orderStatus", "W000");
            order.addProperty("createDateDaysAgo", 100 + i);
            StubServer.get().store().list("loanOrders").add(order);
        }
        openMyLoans(driver);
        String first = driver.run("show");
        assertFalse(first.contains("¥800.00"));
        String all = "";
        for (int i = 0; i < 6 && !all.contains("没有更多数据"); i++) {
            all = driver.run("swipe up") + driver.run("show");
        }
        assertShows(all, "¥800.00");
        assertShows(all, "没有更多数据");
        assertTrue(all.contains("#tv_order_tag 待签约"));
        assertEquals(12, LoanSteps.records("loanOrders", "9005").size());
    }
}
