package com.ixvavio.app.biz.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.ixvavio.app.R;
import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 排行榜 (nothing in the app starts it, so it is opened by intent): the node's ranks of
 * earnings and bank business, each opening its ranking page for the node.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordAndIncomeRankTest {

    @Test
    public void ranksOfTheNodeOpenTheirPages() {
        Driver driver = Driver.startLoggedIn("13800000201", "liu12345");
        driver.run("open RecordAndIncomeRankActivity");
        String ranks = driver.run("show");
        assertTrue(ranks.contains("#tv_income_title 总收益榜单"));
        assertTrue(ranks.contains("#tv_income_content 全县第3名"));
        assertTrue(ranks.contains("#tv_income_title 电商&充值收益榜单"));
        assertTrue(ranks.contains("#tv_income_title 银行卡排名"));
        assertTrue(ranks.contains("#tv_income_content 全县第6名"));
        assertTrue(ranks.contains("#tv_income_level 银级"));
        // no page for the deposit increment: no row
        assertTrue(!ranks.contains("存款增量余额排名"));
        // each income row has the icon of its ranking
        RecyclerView income = driver.top().findViewById(R.id.rv_income_rank);
        ImageView totalIcon = income.getChildAt(1).findViewById(R.id.iv_income_icon);
        assertEquals(R.drawable.icon_income_rank_total, shadowOf(totalIcon.getDrawable()).getCreatedFromResId());

        driver.run("tap 总收益榜单");
        assertTrue(driver.run("show").contains("/files/rank.html?type=TOTAL&nodePartyId=9301"));
    }

    @Test
    public void aUserWithoutANodeHasNoRanks() {
        Driver driver = Driver.startLoggedIn("13800000002", "li123456");
        assertTrue(driver.run("open RecordAndIncomeRankActivity").contains("toast: 暂无排行数据"));
        assertTrue(driver.run("show").contains("网络不给力，点击重试"));
    }
}
