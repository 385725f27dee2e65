package com.ixvavio.app.biz.home.all.loan.increase;

import static com.ixvavio.app.biz.home.all.loan.LoanSteps.assertShows;
import static org.junit.Assert.assertEquals;

import com.ixvavio.app.biz.home.all.loan.LoanSteps;
import com.ixvavio.app.driver.Driver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Raising the credit (the page nothing in the app starts, opened by intent): photos first, one raise at a time. */
@RunWith(RobolectricTestRunner.class)
public class IncreaseCreditTest {

    @After
    public void forgetTheRaise() {
        LoanSteps.forget("9005", "loanArchives", "loanRaises");
    }

    @Test
    public void raiseNeedsThePhotosAndIsAppliedForOnce() {
        Driver driver = Driver.startLoggedIn("13800000005", "zhao5678");
        driver.run("open IncreaseCreditActivity");
        assertShows(driver.run("show"), "#tv_status 未上传");
        assertShows(driver.run("tap 提交申请"), "toast: 请先上传补充资料");

        assertShows(driver.run("tap 辅助资料"), "-> UploadImageActivity");
        driver.run("pick src/test/resources/loan/house.png");
        driver.run("tap 大额资产证明");
        driver.run("tap 添加照片");
        driver.run("tap #iv_picture");
        driver.run("tap #tv_picture_send");
        driver.run("back");
        assertShows(driver.run("show"), "#tv_proof_of_assets 已上传1张");
        driver.run("back");
        assertShows(driver.run("show"), "#tv_status 补充资料");

        driver.run("tap 提交申请");
        assertShows(driver.run("show"), "提额申请已提交，请耐心等待审核");
        assertShows(driver.run("tap 确定"), "<- IncreaseCreditActivity closed");
        assertEquals("P001", LoanSteps.records("loanRaises", "9005").get(0).get("status").getAsString());

        driver.run("open IncreaseCreditActivity");
        assertShows(driver.run("tap 提交申请"), "toast: 提额申请审核中，请勿重复提交");
    }

    @Test
    public void userWithoutAGrantedCreditCannotRaiseIt() {
        Driver driver = Driver.startLoggedIn("13800000002", "li123456");
        driver.run("open IncreaseCreditActivity");
        assertShows(driver.run("tap 提交申请"), "toast: 暂无可提升额度的贷款");
    }
}
