package com.ixvavio.app.biz.home.all.loan.imagedata;

import static com.ixvavio.app.biz.home.all.loan.LoanSteps.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ixvavio.app.biz.home.all.loan.LoanSteps;
import com.ixvavio.app.driver.Driver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The photos of a loan application: the overview by user type, a page of one kind, upload and delete. */
@RunWith(RobolectricTestRunner.class)
public class UploadImageTest {

    private static final String PICTURE = "src/test/resources/loan/house.png";

    @After
    public void forgetThePhotos() {
        LoanSteps.forget("9002", "loanArchives");
        LoanSteps.forget("9004", "loanArchives");
    }

    /** From the loan business through the product's supplement dialog to the photo overview. */
    private static Driver openPhotos(String phone, String password, String product) {
        Driver driver = Driver.startLoggedIn(phone, password);
        LoanSteps.openLoanBusiness(driver);
        driver.run("tap " + product);
        if (!product.startsWith("#")) {
            driver.run("tap 补充资料");
        }
        assertShows(driver.run("tap #rl_upload_photo"), "-> UploadImageActivity");
        driver.run("pick " + PICTURE);
        return driver;
    }

    private static void pickFromGallery(Driver driver, String slot) {
        assertShows(driver.run("tap " + slot), "-> PictureSelectorActivity");
        driver.run("tap #iv_picture");
        driver.run("tap #tv_picture_send");
    }

    @Test
    public void villagerUploadsBookletPagesDeletesOneAndTheOverviewCountsThem() {
        Driver driver = openPhotos("13800000002", "li123456", "心愿贷");
        String overview = driver.run("show");
        assertShows(overview, "#tv_residence_booklet 未添加");
        assertFalse(overview.contains("#tv_bank_card"));

        driver.run("tap #ll_residence_booklet");
        pickFromGallery(driver, "户主");
        pickFromGallery(driver, "本人");
        assertFalse(driver.run("show").contains("#tv_title *户主"));
        driver.run("tap #iv_cancel");
        assertShows(driver.run("show"), "#tv_title *户主");
        driver.run("back");
        assertShows(driver.run("show"), "#tv_residence_booklet 已上传1张");
        assertEquals("990301", LoanSteps.records("loanArchives", "9002").get(0).get("archType").getAsString());

        driver.run("tap #ll_residence_booklet");
        String kept = driver.run("show");
        assertShows(kept, "#tv_title *户主");
        assertFalse(kept.contains("#tv_title *本人"));
        driver.run("back");

        driver.run("tap #ll_house");
        pickFromGallery(driver, "添加照片");
        driver.run("back");
        assertShows(driver.run("show"), "#tv_house 已上传1张");
    }

    @Test
    public void nodeManagerGetsTheStationOverview() {
        // a node manager's loan home is his business; its 及时雨 card's 补充资料 opens the checklist
        Driver driver = openPhotos("13800000004", "sun12345", "#tv_bottom_tips");
        String overview = driver.run("show");
        assertShows(overview, "#tv_bank_card 未添加");
        assertShows(overview, "#tv_business_acceptance 未添加");
        driver.run("tap 银行卡");
        pickFromGallery(driver, "*银行卡");
        driver.run("back");
        assertShows(driver.run("show"), "#tv_bank_card 已上传1张");
    }
}
