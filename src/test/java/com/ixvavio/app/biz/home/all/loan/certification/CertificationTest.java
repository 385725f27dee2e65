package com.ixvavio.app.biz.home.all.loan.certification;

import static com.ixvavio.app.biz.home.all.loan.LoanSteps.assertShows;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.ixvavio.app.biz.home.all.loan.LoanSteps;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.app.common.event.apply.ApplyChangedEvent;
import com.ixvavio.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The application checklist of a returned 心愿贷 application, and confirming the application. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    @After
    public void forgetTheApplication() {
        LoanSteps.forget("9002", "loanApplies", "loanContacts", "loanUsers", "loanArchives");
    }

    private static Driver openChecklist() {
        Driver driver = Driver.startLoggedIn("13800000002", "li123456");
        LoanSteps.openLoanBusiness(driver);
        driver.run("tap 心愿贷");
        driver.run("tap 补充资料");
        return driver;
    }

    /** Counts the application changes the app posts. */
    public static class Changes {
        int posted;

        @Subscribe
        public void onChanged(ApplyChangedEvent event) {
            posted++;
        }
    }

    private static void keep(String list, String... fieldValues) {
        JsonObject record = new JsonObject();
        record.addProperty("partyId", "9002");
        record.addProperty("busiType", "10");
        for (int i = 0; i < fieldValues.length; i += 2) {
            record.addProperty(fieldValues[i], fieldValues[i + 1]);
        }
        StubServer.get().store().list(list).add(record);
    }

    @Test
    public void rowsShowTheServersStatesOpenTheirPagesAndThePhoneBookIsUploaded() {
        Driver driver = openChecklist();
        String rows = driver.run("show");
        assertShows(rows, "#loan_update_tips 请补充家庭信息和户口本照片");
        assertShows(rows, "#tv_identity_status 已认证");
        assertShows(rows, "#tv_read_contacts 未授权");
        assertShows(rows, "#tv_real_message_status 未填写");
        assertShows(rows, "#tv_upload_photo_status 待上传2项");

        driver.run("contacts 张三=13912345678 李四=+8613987654321");
        assertShows(driver.run("tap 通讯录授权"), "toast: 通讯录授权成功");
        assertShows(driver.run("show"), "#tv_read_contacts 已授权");
        JsonObject contacts = LoanSteps.records("loanContacts", "9002").get(0);
        assertEquals(2, contacts.getAsJsonArray("contacts").size());
        assertEquals("8613987654321", contacts.getAsJsonArray("contacts").get(1).getAsJsonObject().get("phone").getAsString());

        assertShows(driver.run("tap #rl_real_message"), "-> RealMessageActivity");
        driver.run("back");
        assertShows(driver.run("tap 确定"), "<- RealMessageActivity closed");
        assertShows(driver.run("tap #rl_upload_photo"), "-> UploadImageActivity");
        driver.run("back");
        assertShows(driver.run("tap 提交申请"), "-> CertificationConfirmActivity");
        assertShows(driver.run("tap 确认提交"), "toast: 请先填写个人资料");
    }

    @Test
    public void completeApplicationIsConfirmedAndGoesToReview() {
        Driver driver = openChecklist();
        driver.run("tap 提交申请");
        String partner = driver.run("tap 去修改");
        assertShows(partner, "-> WebViewActivity");
        assertShows(partner, "<- CertificationConfirmActivity closed");
        assertShows(LoanSteps.pageText(driver), "身份证号：421083196002110025");
        driver.run("back");

        keep("loanUsers", "custAddressDesc", "湖北省荆州市监利县朱河镇红星村", "educationDegree", "2", "marriedSituation", "3");
        keep("loanArchives", "archType", "990301", "archPath", "booklet.jpg");
        driver.run("tap 提交申请");
        String info = driver.run("show");
        assertShows(info, "#tv_info_type 申请人信息");
        assertShows(info, "#tv_name 家庭住址:\n  #tv_value 湖北省荆州市监利县朱河镇红星村");
        assertShows(info, "#tv_value 高中/中专");
        assertShows(driver.run("tap 确认提交"), "toast: 还有1项照片未上传");

        keep("loanArchives", "archType", "9301", "archPath", "house.jpg");
        Changes changes = new Changes();
        EventBus.getDefault().register(changes);
        assertShows(driver.run("tap 确认提交"), "<- CertificationConfirmActivity closed");
        JsonObject apply = StubServer.get().store().find("loanApplies", "partyId", "9002");
        assertEquals("P001", apply.get("applyStatus").getAsString());
        assertEquals("FIRST", apply.get("applyType").getAsString());
        assertEquals(1, changes.posted);
        assertShows(driver.run("show"), "#loan_update_tips 您的心愿贷申请已提交，请耐心等待审核");

        driver.run("back");
        driver.run("tap 心愿贷");
        assertShows(driver.run("show"), "您的心愿贷申请已提交，请耐心等待审核");
    }
}
