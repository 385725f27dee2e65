package com.ixvavio.app.biz.home.all.loan.myorder.orderdetail;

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

/** An order in full: its sections by product, and cancelling one under review with a reason. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @After
    public void forgetTheOrders() {
        LoanSteps.forget("9005", "loanOrders");
    }

    private static Driver openMyLoans() {
        Driver driver = Driver.startLoggedIn("13800000005", "zhao5678");
        LoanSteps.openLoanBusiness(driver);
        driver.run("tap 我的借款");
        return driver;
    }

    @Test
    public void timelyRainOrderShowsItsPartsAndIsCancelledWithAReason() {
        Driver driver = openMyLoans();
        assertShows(driver.run("tap ¥6000.00"), "-> OrderDetailActivity");
        String detail = driver.run("show");
        assertShows(detail, "#tv_borrow_status 400初核");
        assertShows(detail, "#tv_organization 石投金融，及时雨");
        assertShows(detail, "#tv_shitou_loan 4000.00元");
        assertShows(detail, "#tv_timely_rain_loan 2000.00元");
        assertFalse(detail.contains("#tv_prepayment"));

        driver.run("tap #tv_timely_rain_loan_status");
        assertShows(driver.run("show"), "#tv_order_action_no 订单号：XL10004J");
        assertShows(driver.run("tap 提交"), "toast: 请填写取消原因");
        driver.run("type #et_order_action_reason 钱已经凑够了");
        assertShows(driver.run("tap 提交"), "toast: 提交成功");
        assertShows(driver.run("show"), "#tv_borrow_status 已取消");

        JsonObject order = StubServer.get().store().find("loanOrders", "orderNo", "XL10004");
        assertEquals("OP009", order.get("orderStatus").getAsString());
        assertEquals("钱已经凑够了", order.get("cancelReason").getAsString());
        driver.run("back");
        String list = driver.run("show");
        assertShows(list, "#tv_order_status_detail 已取消：钱已经凑够了");
        assertFalse(list.contains("取消借款"));
    }

    @Test
    public void wishesLoanShowsItsOwnSectionAndTheBill() {
        Driver driver = openMyLoans();
        driver.run("tap ¥5000.00");
        String detail = driver.run("show");
        assertShows(detail, "#tv_loan_order_detail_wishes_rate 月利率0.5%");
        assertShows(detail, "#tv_organization 长安产品");
        assertShows(detail, "#tv_tips_money 25.00元");
        assertShows(detail, "#tv_corpus 5000.00");
        assertShows(detail, "#tv_prepayment");
        assertFalse(detail.contains("#tv_order_detail_tips"));
        assertFalse(detail.contains("#tv_shitou_loan"));
    }
}
