package com.ixvavio.app.biz.home.all.loan.faceid;

import static com.ixvavio.app.biz.home.all.loan.LoanSteps.assertShows;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.ixvavio.app.biz.home.all.loan.LoanSteps;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The identity check of a loan application: the ID card read, the identity confirmed, the face check. */
@RunWith(RobolectricTestRunner.class)
public class FaceIdTest {

    private static final String PICTURES = "src/test/resources/loan/";

    private Driver driver;

    @After
    public void forgetTheIdentityCheck() {
        LoanSteps.forget("9001", "loanIdentities");
    }

    /** From the loan business to the ID-card page, both sides shot with these pictures. */
    private String shootIdCard(String front, String back) {
        driver = Driver.startLoggedIn("13800000001", "wang1234");
        LoanSteps.openLoanBusiness(driver);
        driver.run("tap 申请贷款");
        driver.run("tap 继续");
        driver.run("tap 拍摄身份证正面");
        driver.run("pick " + PICTURES + front);
        driver.run("tap 拍摄身份证反面");
        driver.run("pick " + PICTURES + back);
        return driver.run("tap 开始识别");
    }

    @Test
    public void cardReadThenSmsConfirmedThenFaceCheckedOpensTheLoanHome() {
        assertShows(shootIdCard("idcard_front.png", "idcard_back.png"), "-> ScannerIDCardResultActivity");
        String screen = driver.run("show");
        assertShows(screen, "#et_idcard_name [王建国]");
        assertShows(screen, "#et_idcard_num [421023196503150037]");

        driver.run("tap 下一步");
        assertShows(driver.run("show"), "验证码已发送至138****0001");
        String code = StubServer.get().store().find("smsCodes", "phone", "13800000001").get("code").getAsString();
        driver.run("type #et_sms_code " + (code.equals("000000") ? "111111" : "000000"));
        assertShows(driver.run("tap 确定"), "toast: 验证码错误");
        driver.run("type #et_sms_code " + code);
        assertShows(driver.run("tap 确定"), "-> BioAssayActivity");

        driver.run("tap 开始人脸识别");
        driver.run("pick " + PICTURES + "face_small.png");
        assertShows(driver.run("show"), "#tv_result 实名认证失败");
        assertShows(driver.run("tap 重新检测"), "<- BioAssayResultActivity closed");
        driver.run("tap 开始人脸识别");
        String finished = driver.run("pick " + PICTURES + "face.png");
        assertShows(finished, "<- ScannerIDCardActivity closed");
        assertShows(finished, "<- XlLoanActivity closed");
        assertShows(driver.run("show"), "#tv_result 实名认证成功");
        assertShows(driver.run("tap 确定"), "-> XlLoanHomeActivity");

        JsonObject identity = LoanSteps.records("loanIdentities", "9001").get(0);
        assertEquals("Y", identity.get("status").getAsString());
        assertEquals("421023196503150037", identity.get("idCard").getAsString());
    }

    @Test
    public void cardReadingNeedsBothSidesAndTheFrontWithItsText() {
        driver = Driver.startLoggedIn("13800000001", "wang1234");
        LoanSteps.openLoanBusiness(driver);
        driver.run("tap 申请贷款");
        driver.run("tap 继续");
        driver.run("tap 拍摄身份证正面");
        driver.run("pick " + PICTURES + "idcard_back.png");
        assertShows(driver.run("tap 开始识别"), "toast: 请拍摄身份证反面照片,保证照片清晰可见!");
        driver.run("tap 拍摄身份证反面");
        driver.run("pick " + PICTURES + "idcard_back.png");
        assertShows(driver.run("tap 开始识别"), "toast: 请拍摄身份证人像面");
        driver.run("tap #iv_cancel");
        driver.run("tap 拍摄身份证正面");
        driver.run("pick " + PICTURES + "face.png");
        assertShows(driver.run("tap 开始识别"), "toast: 未能识别身份证，请在光线充足处重新拍摄");
    }

    @Test
    public void confirmedIdentityIsCheckedAndTheAccountHoldersOwnNeedsNoSms() {
        shootIdCard("idcard_front.png", "idcard_back.png");
        driver.run("type #et_idcard_num 421023196503150038");
        assertShows(driver.run("tap 下一步"), "toast: 请输入正确的身份证号");
        driver.run("type #et_idcard_num 421023197806200040");
        assertShows(driver.run("tap 下一步"), "toast: 该身份证已被其他账号认证");
        driver.run("type #et_idcard_num 421023196503150037");
        driver.run("type #et_idcard_name 王大伯");
        assertShows(driver.run("tap 下一步"), "-> BioAssayActivity");
        assertEquals("王大伯", LoanSteps.records("loanIdentities", "9001").get(0).get("name").getAsString());
    }
}
