package com.ixvavio.app.biz.home.all.loan.realmessage;

import static com.ixvavio.app.biz.home.all.loan.LoanSteps.assertShows;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.ixvavio.app.biz.home.all.loan.LoanSteps;
import com.ixvavio.app.driver.Driver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The applicant info form of a loan application, its address picker and contacts; saved and shown again. */
@RunWith(RobolectricTestRunner.class)
public class RealMessageTest {

    @After
    public void forgetTheForm() {
        LoanSteps.forget("9002", "loanUsers");
    }

    @Test
    public void formWithAddressAndContactsIsSavedAndShownAgain() {
        Driver driver = Driver.startLoggedIn("13800000002", "li123456");
        LoanSteps.openLoanBusiness(driver);
        driver.run("tap 心愿贷");
        driver.run("tap 补充资料");
        assertShows(driver.run("tap #rl_real_message"), "-> RealMessageActivity");
        for (String row : new String[]{"#rl_education", "#rl_marital_status", "#rl_working_condition"}) {
            driver.run("tap " + row);
            driver.run("tap 确定");
        }
        assertShows(driver.run("tap #rl_family_address"), "-> FamilyAddressActivity");
        for (String level : new String[]{"#province_ll", "#city_ll", "#county_ll", "#town_ll", "#village_ll"}) {
            driver.run("tap " + level);
            driver.run("tap 确定");
        }
        assertShows(driver.run("show"), "#village_tv 红星村");
        driver.run("tap #submit_btn");
        assertShows(driver.run("show"), "#tv_family_address 湖北省荆州市监利县朱河镇红星村");
        driver.run("type #et_real_address 红星村三组12号");

        driver.run("contacts 张三=13912345678 李四=+8613987654321");
        driver.run("swipe up");
        driver.run("tap #rl_contacts1");
        driver.run("pick 张三");
        driver.run("tap #rl_contacts2");
        assertShows(driver.run("pick 张三"), "toast: 两个联系人手机号不能相同");
        driver.run("tap #rl_contacts2");
        driver.run("pick 李四");
        assertShows(driver.run("show"), "#tv_contacts2 139****4321");

        driver.run("swipe down");
        driver.run("type #ed_spouse_name 王秀兰");
        driver.run("type #ed_spouse_id 421083196205110020");
        driver.run("type #ed_spouse_phone_number 13811112222");
        assertShows(driver.run("tap 保存"), "toast: 请输入正确的配偶身份证号");
        driver.run("type #ed_spouse_id 421083196205110025");
        driver.run("tap 保存");
        assertShows(driver.run("show"), "资料保存成功");

        JsonObject saved = LoanSteps.records("loanUsers", "9002").get(0);
        assertEquals("10", saved.get("busiType").getAsString());
        assertEquals("421023101201", saved.get("custAddress").getAsString());
        assertEquals("朱河镇", saved.get("townName").getAsString());
        assertEquals("13987654321", saved.get("contact2Phone").getAsString());

        driver.run("tap 确定");
        assertShows(driver.run("show"), "#tv_real_message_status 已填写");
        driver.run("tap #rl_real_message");
        String again = driver.run("show");
        assertShows(again, "#tv_family_address 湖北省荆州市监利县朱河镇红星村");
        assertShows(again, "#tv_marital_status 已婚有子女");
        assertShows(again, "#ed_spouse_name [王秀兰]");
    }
}
