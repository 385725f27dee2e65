package com.ixvavio.app.biz.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.google.gson.JsonObject;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.app.utils.DateUtils;
import com.ixvavio.stubserver.Store;
import com.ixvavio.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 步步生金: the pedometer's steps per period, the exchange, the vault, the talents, the share. */
@RunWith(RobolectricTestRunner.class)
public class GoldTest {

    private static final List<String> DEVICE_PERIODS = Arrays.asList(DateUtils.FIRST_PERIOD, DateUtils.SECOND_PERIOD,
            DateUtils.THIRD_PERIOD, DateUtils.FOURTH_PERIOD);
    private static final String[] BUTTONS = {"morning", "am", "pm", "evening"};
    private static final String[] PERIODS = {GoldFragment.PERIOD_FIRST, GoldFragment.PERIOD_SECOND,
            GoldFragment.PERIOD_THIRD, GoldFragment.PERIOD_FOURTH};

    private final Store store = StubServer.startOnceQuietly().store();
    private final List<JsonObject> seeded = new ArrayList<>(store.list("stepRewards"));
    /** Index of the period the clock is in now. */
    private final int now = DEVICE_PERIODS.indexOf(DateUtils.currentPeriod());

    @After
    public void forgetTheExchanges() {
        store.list("stepRewards").retainAll(seeded);
    }

    private List<JsonObject> exchangesOf(long partyId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject reward : store.list("stepRewards")) {
            if (reward.get("partyId").getAsLong() == partyId && !seeded.contains(reward)) {
                found.add(reward);
            }
        }
        return found;
    }

    @Test
    public void walkedStepsOfThePeriodAreExchangedForGoldKeptOnTheServer() {
        Driver driver = Driver.startLoggedIn("13800000001", "wang1234");
        assertTrue(driver.run("tap 步步生金").contains("-> GoldActivity"));
        String button = "#tv_click_" + BUTTONS[now];
        driver.run("walk 600");
        assertTrue(driver.run("show").contains("#tv_step_" + BUTTONS[now] + " 600步"));
        // too few steps yet
        assertTrue(driver.run("tap " + button).contains("toast: 该时间段步数未达到1000步，暂不能兑换"));
        assertTrue(exchangesOf(9001).isEmpty());

        driver.run("walk 900");
        assertTrue(driver.run("show").contains(button + " 兑换"));
        String exchanged = driver.run("tap " + button);
        List<JsonObject> exchanges = exchangesOf(9001);
        assertEquals(1, exchanges.size());
        JsonObject reward = exchanges.get(0);
        int gold = reward.get("goldReward").getAsInt();
        assertEquals(PERIODS[now], reward.get("type").getAsString());
        assertEquals(1500, reward.get("stepNumber").getAsInt());
        assertTrue(gold >= 5 && gold <= 30);
        assertTrue(exchanged.contains("toast: 步行奖励 +" + gold + "爱心值"));
        String screen = driver.run("show");
        assertTrue(screen.contains("#tv_gold_" + BUTTONS[now] + " +" + gold + "g"));
        assertTrue(screen.contains("#tv_exchange 已兑换1次"));
        assertTrue(screen.contains("#tv_gold 共" + gold + "爱心值"));

        assertTrue(driver.run("tap 我的金库").contains("-> MyVaultDialog"));
        String vault = driver.run("show");
        assertTrue(vault.contains("#coin_count " + gold + "g"));
        assertTrue(vault.contains("#date " + reward.get("rewardTime").getAsString()));
        assertTrue(vault.contains("#coin_num " + gold + "g"));
        driver.run("back");

        driver.run("tap 达人榜");
        String talents = driver.run("show");
        assertTrue(talents.indexOf("李婶") < talents.indexOf("王大伯"));
        assertTrue(talents.contains("#step_count 12000步"));
        assertTrue(talents.contains("#step_count 1500步"));
        driver.run("tap 关闭");

        driver.run("tap 立即分享");
        assertTrue(driver.run("show").contains("乡邻微博"));
        assertTrue(driver.run("tap 微信").contains("toast: 分享失败"));
        driver.run("tap 立即分享");
        assertTrue(driver.run("tap 乡邻微博").contains("-> CirclePublishActivity"));
        assertTrue(driver.run("show").contains("#title_news_tv 步步生金，走路也能攒爱心"));
    }

    @Test
    public void aPeriodIsExchangedOnceAndOnlyWhileItLasts() {
        Driver driver = Driver.startLoggedIn("13800000002", "li123456");
        driver.run("tap 步步生金");
        driver.run("walk 1200");
        driver.run("tap #tv_click_" + BUTTONS[now]);
        assertEquals(1, exchangesOf(9002).size());

        GoldActivity activity = (GoldActivity) driver.top();
        GoldFragment fragment = (GoldFragment) activity.getSupportFragmentManager().findFragmentById(com.ixvavio.app.R.id.contentFrame);
        GoldPresenter presenter = new GoldPresenter(activity, fragment);
        presenter.loadRewards(2000, 2000, 2000, 2000, PERIODS[now]);
        assertTrue(driver.run("wait 200").contains("toast: 该时间段已兑换"));
        presenter.loadRewards(2000, 2000, 2000, 2000, PERIODS[(now + 1) % 4]);
        assertTrue(driver.run("wait 200").contains("toast: 不在该时间段内，不能兑换"));
        assertEquals(1, exchangesOf(9002).size());
    }

    @Test
    public void aRestartedPhoneCountsOnFromZero() {
        Driver driver = Driver.startLoggedIn("13800000201", "liu12345");
        driver.run("tap 步步生金");
        driver.run("walk 700");
        // The phone restarts: its counter starts again and reports 300.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)).setValues(new float[]{300}).build());
        assertTrue(driver.run("show").contains("#tv_step_" + BUTTONS[now] + " 1000步"));
    }
}
