package com.ixvavio.app.biz.home.all.loan.timelyrain;

import static com.ixvavio.app.biz.home.all.loan.LoanSteps.assertShows;
import static org.junit.Assert.assertEquals;

import com.ixvavio.app.biz.home.all.loan.LoanSteps;
import com.ixvavio.app.biz.home.all.loan.certification.CertificationFragment;
import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 及时雨: a returned application, by user type its page or the application checklist. */
@RunWith(RobolectricTestRunner.class)
public class TimelyRainTest {

    @Test
    public void villagersReturnedApplicationOpensItsPageToComplete() {
        Driver driver = Driver.startLoggedIn("13800000005", "zhao5678");
        LoanSteps.openLoanBusiness(driver);
        driver.run("tap 及时雨");
        assertShows(driver.run("show"), "您的及时雨申请需要补充资料，是否现在补充？");
        assertShows(driver.run("tap 补充资料"), "-> TimelyRainActivity");
        assertShows(driver.run("show"), "#btn_apply 补充资料");
        assertShows(driver.run("tap #btn_apply"), "-> WebViewActivity");
        assertShows(driver.top().getIntent().getStringExtra("url"), "/files/loan_supplement.html");
    }

    @Test
    public void nodeManagersReturnedApplicationGoesToTheChecklist() {
        Driver driver = Driver.startLoggedIn("13800000004", "sun12345");
        driver.run("open LoanProductActivity");
        driver.run("tap 及时雨");
        assertShows(driver.run("tap 补充资料"), "-> CertificationActivity");
        assertShows(driver.run("show"), "#loan_update_tips 请补充站点照片");
        assertEquals("04", driver.top().getIntent().getBundleExtra("bundle").getString(CertificationFragment.BUSINESS_TYPE_KEY));
    }
}
