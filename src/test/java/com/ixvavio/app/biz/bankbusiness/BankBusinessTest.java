package com.ixvavio.app.biz.bankbusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ixvavio.app.R;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The bank service station's dashboards: figures, trend by figure and month, links,
 * the 众邦宝 figures, and the lists behind them, paged from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class BankBusinessTest {

    private static void assertShows(String screen, String text) {
        assertTrue(screen, screen.contains(text));
    }

    private static final String TODAY = LocalDate.now().toString();

    private static Driver station() {
        return Driver.startLoggedIn("13800000102", "zhou1234");
    }

    /** The station's stored import of this kind and date, or null. */
    private static JsonObject imported(String kind, String date) {
        for (JsonObject record : StubServer.get().store().list("nodeImports")) {
            if (kind.equals(record.get("kind").getAsString()) && record.get("nodePartyId").getAsLong() == 9102
                    && LocalDate.now().minusDays(record.get("daysAgo").getAsInt()).toString().equals(date)) {
                return record;
            }
        }
        return null;
    }

    /** The finger on the chart: the figure and the date it shows. */
    private static Matcher touchChart(Driver driver, String figure, String unit) {
        driver.run("tap #linechart");
        Matcher value = Pattern.compile("#chart_value_tv " + figure + ": (\\d+)" + unit + " +(\\S+)").matcher(driver.run("show"));
        assertTrue(value.find());
        return value;
    }

    /** The items of the list on screen after the finger took it to its end. */
    private static List<?> scrolledList(Driver driver, int id) {
        RecyclerView list = driver.top().findViewById(id);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        driver.run("wait 200");
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    @Test
    public void dashboardShowsTheStationsFiguresTrendAndLinks() {
        Driver driver = station();
        assertTrue(driver.run("tap 银行业务").contains("-> BankBusinessActivity"));
        String page = driver.run("show");
        assertShows(page, "#tv_balance 时点余额:1268.50万元");
        assertShows(page, "#tv_card_number 开卡数量:326张");
        assertShows(page, "#tv_history_value 更新时间: " + TODAY);
        assertShows(page, "#tv_financial_balance 理财余额：205.60万元");

        driver.run("tap #tab_1");
        Matcher cards = touchChart(driver, "开卡数", "张");
        assertEquals(imported("BANK", cards.group(2)).get("cardCount").getAsString(), cards.group(1));
        driver.run("tap #chart_date_tv");
        driver.run("tap 确定");
        assertShows(driver.run("show"), "#chart_date_tv " + LocalDate.now().getYear() + "全年");
        assertTrue(touchChart(driver, "开卡数", "张").group(2).endsWith("-01"));

        assertTrue(driver.run("tap 经营管理").contains("-> WebViewActivity"));
        assertShows(driver.run("show"), "/files/bank_operate.html?nodePartyId=9102&version=");
        driver.run("back");
        assertTrue(driver.run("tap 记账助手").contains("-> XLRnActivity"));
        assertShows(driver.run("show"), "#rn_page_name AccountTool/AccountToolIndex");

        // A station with one import this month (its manager, after 退出登录): the chart labels its one point.
        for (String step : new String[]{"back", "back", "tap 我的", "tap 设置", "tap 退出登录", "tap 确定"}) {
            driver.run(step);
        }
        driver = Driver.startLoggedIn("13800000103", "wu123456");
        driver.run("tap 银行业务");
        driver.run("tap #linechart");
        assertShows(driver.run("show"), "#chart_value_tv 时点余额: 1530.80万元    " + TODAY);
    }

    @Test
    public void userOfNoStationIsToldSo() {
        Driver driver = Driver.startLoggedIn("13800000001", "wang1234");
        assertTrue(driver.run("open BankBusinessActivity").contains("toast: 您还不是网点成员"));
        driver.run("back");
        assertTrue(driver.run("open ZBBBusinessActivity").contains("toast: 您还不是网点成员"));
    }

    @Test
    public void zbbDashboardShowsTheSubtotalTrendAndHistory() {
        Driver driver = station();
        assertTrue(driver.run("tap 众邦宝").contains("-> ZBBBusinessActivity"));
        String page = driver.run("show");
        assertShows(page, "#tv_balance 业绩余额:356.40万元");
        assertShows(page, "#tv_card_number 客户数:88户");
        driver.run("tap #tab_1");
        Matcher customers = touchChart(driver, "客户数", "户");
        assertEquals(imported("ZBB", customers.group(2)).get("cardCount").getAsString(), customers.group(1));

        driver.run("tap #tv_history_more");
        String history = driver.run("show");
        assertShows(history, "#tv_item_business_history_time " + TODAY + "\n  #tv_bankbusiness_history_recycler_item_balance_title 业绩余额：");
        assertShows(history, "#tv_bankbusiness_history_recycler_item_cardcount 88户");
        assertEquals(12, scrolledList(driver, R.id.bankbusiness_history_recycler_view).size());
        // Leaving it ends the 众邦宝 history (its kind is kept for the screen's life).
        driver.run("back");
    }

    @Test
    public void historyAndFinancialRecordsArePagedNewestFirst() {
        Driver driver = station();
        driver.run("tap 银行业务");
        driver.run("tap #tv_history_more");
        assertShows(driver.run("show"), "#tv_item_business_history_time " + TODAY
                + "\n  #tv_bankbusiness_history_recycler_item_balance_title 时点余额：\n  #tv_bankbusiness_history_recycler_item_balance 1268.50万元");
        assertEquals(12, scrolledList(driver, R.id.bankbusiness_history_recycler_view).size());
        driver.run("back");
        driver.run("tap #tv_financial_more");
        assertShows(driver.run("show"), "#tv_bankbusiness_financial_recycler_item_balance 205.60万元");
        assertEquals(12, scrolledList(driver, R.id.bankbusiness_history_recycler_view).size());
    }

    @Test
    public void rankingGivesAFlowerOnceADayAndListsWhatAStationReceived() {
        List<JsonObject> gifts = StubServer.startOnceQuietly().store().list("nodeGifts");
        int before = gifts.size();
        Driver driver = station();
        try {
            driver.run("tap 银行业务");
            assertTrue(driver.run("tap 本省排名").contains("-> ProvinceRankingActivity"));
            String ranking = driver.run("show");
            assertShows(ranking, "#bankbuiness_myranking_title_id 朱河镇服务站\n  #bankbuiness_myranking_number_id 2");
            assertShows(ranking, "#bankbusiness_item_station_address_tv 新堤镇服务站\n  #bankbusiness_item_station_banlance_tv 点位余额：\n  #bankbusiness_item_station_banlance_number_tv 1530.80元");
            assertTrue(driver.run("tap 1朵鲜花").contains("toast: 送花成功"));
            assertEquals(before + 1, gifts.size());
            // Given today: the next tap on its flowers shows who gave them, newest first.
            assertTrue(driver.run("tap #bankbuiness_item_xianhua_number_tv").contains("-> FlowersListActivity"));
            assertShows(driver.run("show"), "#tv_recyclerview_item_name 朱河镇服务站\n  #tv_recyclerview_item_time " + TODAY
                    + "\n  #tv_recyclerview_item_name 朱河镇服务站\n  #tv_recyclerview_item_time 2026-12-09");
            driver.run("back");
            assertTrue(driver.run("tap #bankbuiness_myranking_dashang_ll").contains("-> RewardListActivity"));
            String rewards = driver.run("show");
            assertShows(rewards, "== RewardListActivity \"我的打赏\"");
            assertShows(rewards, "#tv_recyclerview_item_name 绣林镇服务站\n  #tv_recyclerview_item_time 2026-12-14\n  #tv_recyclerview_item_name 新堤镇服务站");
        } finally {
            while (gifts.size() > before) {
                gifts.remove(gifts.size() - 1);
            }
        }
    }
}
