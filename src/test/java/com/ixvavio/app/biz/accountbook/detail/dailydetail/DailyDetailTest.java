package com.ixvavio.app.biz.accountbook.detail.dailydetail;

import static com.ixvavio.app.biz.accountbook.AccountBookStart.TODAY;
import static com.ixvavio.app.biz.accountbook.AccountBookStart.account;
import static com.ixvavio.app.biz.accountbook.AccountBookStart.bill;
import static com.ixvavio.app.biz.accountbook.AccountBookStart.records;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.biz.accountbook.AccountBookStart;
import com.ixvavio.app.driver.Driver;
import com.squareup.timessquare.CalendarCellView;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 日明细: the month's calendar marked by each day's spending, a day's bills, deleting one. */
@RunWith(RobolectricTestRunner.class)
public class DailyDetailTest {

    @Test
    public void calendarMarksSpendingDaysAndShowsADaysBillsToDelete() {
        Driver driver = AccountBookStart.loggedIn();
        long cash = account("现金", "287.50", "Y");
        bill(cash, "7", "IN", TODAY, "300.00");
        bill(cash, "2", "OUT", TODAY, "12.50");
        AccountBookStart.open(driver);
        driver.run("tap 明细");
        assertTrue(driver.run("tap #tv_time").contains("-> DailyDetailActivity"));
        String today = driver.run("show");
        assertTrue(today.contains("#tv_time " + TODAY + "\n  #tv_income 收入 300.00\n  #tv_outcome 支出 12.50"));
        assertTrue(today.contains("#tv_centent_name 交通"));
        // Today holds the month's whole spending: its cell is marked, another day's is not.
        int day = LocalDate.now().getDayOfMonth();
        String other = day == 1 ? "2" : "1";
        assertNotNull(mark(driver, String.valueOf(day)));
        assertNull(mark(driver, other));

        driver.run("tap " + other);
        assertTrue(driver.run("show").contains("暂无数据"));
        driver.run("tap " + day);
        driver.run("tap 删除");
        assertTrue(driver.run("tap 确定").contains("toast: 删除成功"));
        String after = driver.run("show");
        assertTrue(after.contains("#tv_outcome 支出 0"));
        assertFalse(after.contains("交通"));
        assertEquals(1, records("filofaxDetails").size());
        assertEquals("300.00", records("filofaxAccounts").get(0).get("balance").getAsString());
    }

    /** The mark of this month's day cell showing the number, null when unmarked. */
    private static Object mark(Driver driver, String number) {
        return find(driver.top().getWindow().getDecorView(), number);
    }

    private static Object find(View view, String number) {
        if (view instanceof CalendarCellView && ((CalendarCellView) view).isCurrentMonth()
                && number.equals(((TextView) view.findViewById(R.id.tv_calendar_day)).getText().toString())) {
            return ((ImageView) view.findViewById(R.id.iv_calendar_cell)).getDrawable();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                Object found = find(((android.view.ViewGroup) view).getChildAt(i), number);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
