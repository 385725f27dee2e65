package com.ixvavio.app.biz.home.all.loan.xlloan;

import static com.ixvavio.app.biz.home.all.loan.LoanSteps.assertShows;
import static org.junit.Assert.assertTrue;

import com.ixvavio.app.biz.home.all.loan.LoanSteps;
import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The village loan business from the home grid: the start page or the loan home, by the user's identity check. */
@RunWith(RobolectricTestRunner.class)
public class XlLoanTest {

    @Test
    public void userWithoutIdentityGetsTheStartPageWhichAsksForTheTermsThenTheIdCard() {
        Driver driver = Driver.startLoggedIn("13800000001", "wang1234");
        assertShows(LoanSteps.openLoanBusiness(driver), "-> XlLoanActivity");
        driver.run("tap #cb_apply");
        driver.run("tap 申请贷款");
        assertShows(driver.run("show"), "请先勾选同意相关协议");
        driver.run("tap 确定");
        driver.run("tap #cb_apply");
        assertShows(driver.run("tap 《用户须知与免责声明》"), "-> WebViewActivity");
        assertTrue(driver.top().getIntent().getStringExtra("url").endsWith("/files/loan_disclaimer.html"));
        driver.run("back");
        driver.run("tap 申请贷款");
        assertShows(driver.run("tap 继续"), "-> ScannerIDCardActivity");
    }

    @Test
    public void userWithIdentityGetsTheLoanHomeWithHisProducts() {
        Driver driver = Driver.startLoggedIn("13800000005", "zhao5678");
        assertShows(LoanSteps.openLoanBusiness(driver), "-> XlLoanHomeActivity");
        String screen = driver.run("show");
        assertShows(screen, "#right_tv 我的借款");
        assertTrue(screen.contains("往数通") && screen.contains("及时雨") && screen.contains("心愿贷"));
        assertShows(screen, "#tv_be_rich_borrow 20000元");
    }
}
