package com.ixvavio.app.biz.otherbusiness;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.ixvavio.app.R;
import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 赚一点: a node manager's profits, business entries and monthly earning details. */
@RunWith(RobolectricTestRunner.class)
public class OtherBusinessTest {

    @Test
    public void nodeManagerSeesHisProfitsEntriesAndPagedDetails() {
        Driver driver = Driver.startLoggedIn("13800000201", "liu12345");
        assertTrue(driver.run("tap 赚一点").contains("-> OtherBusinessActivity"));
        String page = driver.run("show");
        // the newest month of node 9301 and the sum of all its months
        assertTrue(page.contains("#rank_number_one 2026年11月收益"));
        assertTrue(page.contains("#rank_money_one 180.00"));
        assertTrue(page.contains("#rank_money_two 1938.30"));
        assertTrue(page.contains("#makemoney_bank_money_tv 118.20元"));
        assertTrue(page.contains("#makemoney_pay_money_tv 42.10元"));
        // the shop is not opened: its tile stays hidden, its H5 entry shows
        assertTrue(page.contains("#makemoney_bussiness_tv 生活缴费"));
        assertFalse(page.contains("#makemoney_bussiness_tv 网购"));

        driver.run("tap #rl_phone");
        assertTrue(driver.run("show").contains("/files/recharge.html?biz=MOBILE"));
        driver.run("back");
        driver.run("tap #makemoney_pay_bussiness");
        assertTrue(driver.run("show").contains("/files/manage.html?nodePartyId=9301"));
        driver.run("back");

        assertTrue(driver.run("tap 收益明细").contains("-> EarningDetailActivity"));
        String details = driver.run("show");
        assertTrue(details.contains("#earningdetail_month_tv 2026年11月"));
        assertTrue(details.contains("#earningdetail_all_earn_tv 180.00元"));
        assertFalse(details.contains("2025年12月"));
        // scrolled to the end of the first ten months, the next page comes
        RecyclerView list = driver.top().findViewById(R.id.earningdetail_recycleview);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        driver.run("wait 200");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        driver.run("wait 200");
        assertTrue(driver.run("show").contains("#earningdetail_month_tv 2025年12月"));
    }

    @Test
    public void aUserWithoutANodeHasNoProfitsAndNoBusinessEntries() {
        Driver driver = Driver.startLoggedIn("13800000002", "li123456");
        driver.run("open OtherBusinessActivity");
        String page = driver.run("show");
        assertTrue(page.contains("#rank_money_one 0.00"));
        assertTrue(page.contains("#rank_money_two 0.00"));
        assertFalse(page.contains("#makemoney_bussiness_tv"));
    }
}
