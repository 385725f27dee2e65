package com.ixvavio.app.biz.home.all.loan.wishesloan;

import static com.ixvavio.app.biz.home.all.loan.LoanSteps.assertShows;

import com.ixvavio.app.biz.home.all.loan.LoanSteps;
import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 心愿贷: an approved application shows its state and offers nothing more to apply for. */
@RunWith(RobolectricTestRunner.class)
public class WishesLoanTest {

    @Test
    public void approvedApplicationShowsItsStateAndTheButtonStaysInactive() {
        Driver driver = Driver.startLoggedIn("13800000005", "zhao5678");
        LoanSteps.openLoanBusiness(driver);
        assertShows(driver.run("tap 心愿贷"), "-> WishesLoanActivity");
        String screen = driver.run("show");
        assertShows(screen, "#tv_comments 您的心愿贷已通过");
        assertShows(screen, "#btn_apply 立即借款");
        String tapped = driver.run("tap #btn_apply");
        org.junit.Assert.assertFalse(tapped.contains("->"));
    }
}
