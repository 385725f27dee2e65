package com.ixvavio.app.biz.accountbook;

import static com.ixvavio.app.biz.accountbook.AccountBookStart.TODAY;
import static com.ixvavio.app.biz.accountbook.AccountBookStart.account;
import static com.ixvavio.app.biz.accountbook.AccountBookStart.bill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.stubserver.StubServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 图表: the chart page at the address the server gives, with the user's figures of the month. */
@RunWith(RobolectricTestRunner.class)
public class ChartTest {

    @Test
    public void chartTabShowsThePageWithTheMonthsFigures() throws Exception {
        Driver driver = AccountBookStart.loggedIn();
        long cash = account("现金", "287.50", "Y");
        bill(cash, "7", "IN", TODAY, "300.00");
        bill(cash, "2", "OUT", TODAY, "12.50");
        bill(cash, "1", "OUT", TODAY, "20.00");
        JsonObject budget = new JsonObject();
        budget.addProperty("partyId", 9001);
        budget.addProperty("startDate", TODAY.substring(0, 6) + "01");
        budget.addProperty("endDate", TODAY.substring(0, 6) + java.time.LocalDate.now().lengthOfMonth());
        budget.addProperty("amount", "500.00");
        StubServer.get().store().list("filofaxBudgets").add(budget);
        AccountBookStart.open(driver);
        String page = StubServer.get().url() + "/files/chart.html";
        driver.run("tap 图表");
        String chart = driver.run("show");
        assertTrue(chart, chart.contains("#webview web: " + page + "?month=" + TODAY.substring(0, 6)
                + "&in=300.00&out=32.50&budget=467.50&c=餐饮:20.00&c=交通:12.50\n"));

        HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            assertTrue(okio.Okio.buffer(okio.Okio.source(in)).readUtf8().contains("<title>图表</title>"));
        }
    }
}
