package com.ixvavio.app.biz.home.all.loan.myorder.repayment;

import static com.ixvavio.app.biz.home.all.loan.LoanSteps.assertShows;

import com.ixvavio.app.biz.home.all.loan.LoanSteps;
import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An order's repayment plan and its payment records. */
@RunWith(RobolectricTestRunner.class)
public class RepaymentTest {

    @Test
    public void planHasTheTotalsAndATermARowAndTheRecordsTheirStates() {
        Driver driver = Driver.startLoggedIn("13800000005", "zhao5678");
        LoanSteps.openLoanBusiness(driver);
        driver.run("tap 我的借款");
        driver.run("tap ¥10000.00");
        assertShows(driver.run("tap 还款计划"), "-> RepaymentActivity");
        String plan = driver.run("show");
        assertShows(plan, "#tv_all_money 10360.00");
        assertShows(plan, "#tv_capital 10000.00");
        assertShows(plan, "#tv_repayment_money 1/6\n  应还\n  #tv_repayment_actual_payment 60.00\n  已还\n  #tv_service_money 60.00");
        assertShows(plan, "#tv_repayment_money 6/6\n  应还\n  #tv_repayment_actual_payment 10060.00\n  已还\n  #tv_service_money 0.00");

        assertShows(driver.run("tap 还款记录"), "-> LoanRecordActivity");
        String records = driver.run("show");
        assertShows(records, "#tv_prepayment_type 一般还款\n  #tv_record_type 还款成功");
        assertShows(records, "#tv_prepayment_type 一般还款\n  #tv_record_type 还款失败");
        driver.run("tap 还款失败");
        assertShows(driver.run("show"), "#tv_loan_tips 还款失败，请重新还款");

        driver.run("back");
        driver.run("back");
        driver.run("back");
        driver.run("tap ¥5000.00");
        driver.run("tap 还款计划");
        driver.run("tap 还款记录");
        assertShows(driver.run("show"), "#tv_record_type 处理中");
    }

    @Test
    public void nodeManagersRecordsOfHisCustomersOpenFromTheMoreMenu() {
        Driver driver = Driver.startLoggedIn("13800000004", "sun12345");
        driver.run("open OrderActivity");
        driver.run("tap #right_tv");
        assertShows(driver.run("tap 还款记录"), "-> LoanRecordActivity");
        String records = driver.run("show");
        assertShows(records, "#right_tv 更多\n  #tv_record_title 陈建国还款\n  #tv_record_amount 56.00元");
        assertShows(records, "#tv_loan_user_phone_num 13800000306");
    }
}
