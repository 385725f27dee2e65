package com.ixvavio.app.biz.home.all.loan.loanproduct;

import static com.ixvavio.app.biz.home.all.loan.LoanSteps.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ixvavio.app.biz.home.all.loan.LoanSteps;
import com.ixvavio.app.biz.home.all.loan.certification.CertificationFragment;
import com.ixvavio.app.driver.Driver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The loan products page: the cards, the repayment alert, and the toolbar by user type. */
@RunWith(RobolectricTestRunner.class)
public class LoanProductTest {

    @After
    public void forgetTheTips() {
        LoanSteps.forget("9002", "loanApplies");
    }

    @Test
    public void villagerSeesCreditLeftAndTheBillDueAndReachesHisLoans() {
        Driver driver = Driver.startLoggedIn("13800000005", "zhao5678");
        LoanSteps.openLoanBusiness(driver);
        String home = driver.run("show");
        assertShows(home, "#tv_be_rich_borrow 30000元");
        assertShows(home, "#tv_alert_money 60.00元");
        assertShows(home, "#tv_alert_to_repayment 去还款");
        assertShows(driver.run("tap 去还款"), "-> OrderActivity");
        driver.run("back");
        assertShows(driver.run("tap 我的借款"), "-> OrderActivity");
    }

    @Test
    public void nodeManagersBusinessManageAsksTheTradePasswordFirst() {
        Driver driver = Driver.startLoggedIn("13800000004", "sun12345");
        driver.run("open LoanProductActivity");
        String home = driver.run("show");
        assertShows(home, "#right_tv 业务管理");
        assertFalse(home.contains("#llyt_alert") || home.contains("去还款"));
        driver.run("tap 业务管理");
        String typed = "";
        for (char digit : "123456".toCharArray()) {
            typed = driver.run("tap " + digit);
        }
        assertShows(typed, "toast: 交易密码错误");
        driver.run("tap 业务管理");
        for (char digit : "246810".toCharArray()) {
            typed = driver.run("tap " + digit);
        }
        assertShows(typed, "-> UserRecommendActivity");
    }

    @Test
    public void productNotAppliedForOpensItsChecklist() {
        Driver driver = Driver.startLoggedIn("13800000002", "li123456");
        LoanSteps.openLoanBusiness(driver);
        driver.run("tap 及时雨");
        assertShows(driver.run("show"), "申请前请先完善借款资料");
        assertShows(driver.run("tap 确定"), "-> CertificationActivity");
        assertEquals("04", driver.top().getIntent().getBundleExtra("bundle").getString(CertificationFragment.BUSINESS_TYPE_KEY));
        String checklist = driver.run("show");
        assertShows(checklist, "#tv_upload_photo_status 待上传2项");
        assertFalse(checklist, checklist.contains("toast"));
    }
}
