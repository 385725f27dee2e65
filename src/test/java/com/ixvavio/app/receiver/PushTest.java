package com.ixvavio.app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.biz.villageaffairs.detail.DynamicDetailActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.data.bean.pojo.FansTipDataEven;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.app.event.merchant.pay.MerchantPayEvent;
import com.ixvavio.app.event.message.model.EshopEvent;
import com.ixvavio.stubserver.Store;
import com.ixvavio.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/**
 * Push messages: the push set-up at the start, a pushed message as JPush delivers it
 * (the driver's broadcast), and a tap on the notification it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static final String RECEIVED = "broadcast cn.jpush.android.intent.MESSAGE_RECEIVED ";

    /** Each test's phone is a device of its own on the server, with its own push records. */
    @Before
    public void ownPhone() {
        android.provider.Settings.Secure.putString(app().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID,
                "phone-" + java.util.UUID.randomUUID());
    }

    private static Store store() {
        return StubServer.startOnceQuietly().store();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String deviceId() {
        return app().getSharedPreferences("did_preference", Context.MODE_PRIVATE).getString("deviceId", null);
    }

    /** The push of this JSON payload with its title and text. */
    private static String push(String json, String title, String message) {
        return RECEIVED + "extra=" + json + " title=" + title + " message=" + message;
    }

    private static JsonObject state(long msgId) {
        for (JsonObject state : store().list("pushStates")) {
            if (state.get("msgId").getAsLong() == msgId && state.get("deviceId").getAsString().equals(deviceId())) {
                return state;
            }
        }
        return null;
    }

    private static String status(long msgId) {
        return state(msgId) == null ? null : state(msgId).get("pushStatus").getAsString();
    }

    private static JsonObject pushDevice() {
        return store().find("pushDevices", "deviceId", deviceId());
    }

    /** Whether it came true within five seconds (a submission may still be on its way). */
    private static boolean until(Driver driver, java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            driver.run("wait 100");
        }
        return done.getAsBoolean();
    }

    private static Driver visitorOnMain() {
        Driver driver = Driver.prepare();
        app().getSharedPreferences("welcome_preference", Context.MODE_PRIVATE).edit().putBoolean("welcome_flag", true).commit();
        driver.launch();
        driver.take();
        return driver;
    }

    private static void network(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void startRegistersTheDeviceForPushesAndTheUserOnTheNextStart() {
        Driver driver = Driver.startLoggedIn("13800000001", "wang1234");
        assertTrue(until(driver, () -> pushDevice() != null));
        JsonObject device = pushDevice();
        assertEquals("JPUSH", device.get("pushType").getAsString());
        assertEquals(deviceId(), device.get("pushToken").getAsString());
        // At the start nobody was logged in yet.
        assertFalse(device.has("partyId"));
        assertTrue(app().getSharedPreferences("welcome_preference", Context.MODE_PRIVATE).getBoolean("xl_push_extras", false));

        Driver next = Driver.prepare().launch();
        assertTrue(until(next, () -> pushDevice().has("partyId")));
        assertEquals(9001, pushDevice().get("partyId").getAsLong());
    }

    @Test
    public void aliasTimedOutIsSetAgainAfterSixtySecondsAndAnUnknownDeviceIsRefused() {
        Driver driver = Driver.start();
        assertTrue(until(driver, () -> pushDevice() != null));
        // The clock of the retry's timer.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            store().list("pushDevices").remove(pushDevice());
            network(false);
            XLPushManager.getInstancePushModeSetter().initAlias(XLApplication.getInstance());
            driver.run("wait 100");
            clock.advanceTimeBy(59, TimeUnit.SECONDS);
            network(true);
            driver.run("wait 100");
            assertNull(pushDevice());
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            assertTrue(until(driver, () -> pushDevice() != null));

            app().getSharedPreferences("did_preference", Context.MODE_PRIVATE).edit().putString("deviceId", "D-unknown").commit();
            XLPushManager.getInstancePushModeSetter().initAlias(XLApplication.getInstance());
            assertTrue(until(driver, () -> !app().getSharedPreferences("welcome_preference", Context.MODE_PRIVATE).getBoolean("xl_push_extras", true)));
            assertNull(pushDevice());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void pushedMessageShowsItsNotificationAndIsReceivedOnTheServer() {
        Driver driver = Driver.startLoggedIn("13800000001", "wang1234");
        String shown = driver.run(push("{\"msgId\":501,\"msgType\":\"NOTIFY\",\"type\":\"web\",\"url\":\"{server}/files/spring.html\"}",
                "春耕节", "春耕节活动开始啦"));
        assertTrue(shown.contains("notification: 春耕节: 春耕节活动开始啦"));
        assertTrue(until(driver, () -> "RECEIVE".equals(status(501))));
    }

    public static class PayListener {
        final List<MerchantPayEvent> payments = new ArrayList<>();

        @Subscribe
        public void onPay(MerchantPayEvent event) {
            payments.add(event);
        }
    }

    @Test
    public void eachKindPostsItsEvent() {
        Driver driver = Driver.startLoggedIn("13800000001", "wang1234");
        // A dialog message on the main page.
        driver.run(push("{\"msgId\":511,\"msgType\":\"DIALOG\"}", "停水通知", "明天上午停水"));
        String shown = driver.run("show");
        assertTrue(shown.contains("停水通知") && shown.contains("明天上午停水"));
        driver.run("tap 确定");

        // A new fan: a notification, and the Mine tab takes the tip.
        driver.run("tap 我的");
        assertTrue(driver.run(push("{\"msgId\":512,\"msgType\":\"FANS\"}", "新粉丝", "李婶关注了你")).contains("notification: 新粉丝"));
        assertNull(EventBus.getDefault().getStickyEvent(FansTipDataEven.class));

        // An e-shop message: the red dot is kept for the shop's entry.
        driver.run(push("{\"msgId\":513,\"msgType\":\"ESHOP\"}", "商品消息", "您的订单已发货"));
        assertTrue(android.preference.PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("xl_buy_item_isShow", false));
        assertNotNull(EventBus.getDefault().getStickyEvent(EshopEvent.class));

        // A payment to the merchant: shown, spoken, and handed on with its order and amount.
        PayListener listener = new PayListener();
        EventBus.getDefault().register(listener);
        shown = driver.run(push("{\"msgId\":514,\"msgType\":\"MERCHANT_PAY\",\"msgSource\":\"orderNo=M88&orderAmount=12.50\"}",
                "收款通知", "乡邻收款12.50元"));
        assertTrue(shown.contains("notification: 收款通知: 乡邻收款12.50元"));
        assertTrue(shown.contains("spoken: 乡邻收款12.50元"));
        assertEquals("M88", listener.payments.get(0).getOrderNo());
        assertEquals("12.50", listener.payments.get(0).getAmount());
        for (long msgId : new long[]{512, 513, 514}) {
            assertTrue(until(driver, () -> "RECEIVE".equals(status(msgId))));
        }
    }

    @Test
    public void offlineMessageLogsTheUserOut() {
        Driver driver = Driver.startLoggedIn("13800000002", "li123456");
        driver.run(push("{\"msgId\":521,\"msgType\":\"OFFLINE\"}", "下线通知", "您的账号已在另一台手机登录"));
        assertTrue(driver.run("show").contains("您的账号已在另一台手机登录"));
        assertEquals("visitor", UserManager.getInstance().getUserType());
        assertTrue(driver.run("tap 确定").contains("-> LoginActivity"));
    }

    @Test
    public void messagesNotShownWhenExpiredUntitledOrUnreadable() {
        Driver driver = Driver.startLoggedIn("13800000001", "wang1234");
        long sent = System.currentTimeMillis() - 120_000;
        // Sent two minutes ago, valid for one: received, but no notification.
        String shown = driver.run(push("{\"msgId\":531,\"msgType\":\"NEWS\",\"msgTime\":\"" + sent + "\",\"expiryTime\":\"60\"}", "资讯", "过期的资讯"));
        assertFalse(shown.contains("notification:"));
        assertTrue(until(driver, () -> "RECEIVE".equals(status(531))));
        // Valid for an hour: shown.
        assertTrue(driver.run(push("{\"msgId\":532,\"msgType\":\"NEWS\",\"msgTime\":\"" + sent + "\",\"expiryTime\":\"3600\"}", "资讯", "今日资讯"))
                .contains("notification: 资讯: 今日资讯"));
        // No title: received, not shown.
        assertFalse(driver.run(RECEIVED + "extra={\"msgId\":533,\"msgType\":\"NEWS\"} message=无标题").contains("notification:"));
        assertTrue(until(driver, () -> "RECEIVE".equals(status(533))));
        // A payload that is no message: nothing is reported.
        int before = store().list("pushStates").size();
        driver.run(RECEIVED + "extra=not-json title=资讯 message=坏消息");
        assertEquals(before, store().list("pushStates").size());
        // A dialog while the main page is covered is dropped.
        driver.run("tap 计算器");
        driver.run(push("{\"msgId\":534,\"msgType\":\"DIALOG\"}", "停水通知", "明天上午停水"));
        driver.run("back");
        assertFalse(driver.run("show").contains("明天上午停水"));
    }

    @Test
    public void tappedNotificationOpensItsWebPageAndIsClickedOnTheServer() {
        Driver driver = Driver.startLoggedIn("13800000001", "wang1234");
        driver.run(push("{\"msgId\":541,\"msgType\":\"NOTIFY\",\"type\":\"web\",\"url\":\"{server}/files/spring.html\"}",
                "春耕节", "春耕节活动开始啦"));
        assertTrue(driver.run("notification 春耕节").contains("-> WebViewActivity"));
        assertTrue(driver.run("show").contains("/files/spring.html"));
        assertTrue(until(driver, () -> "CLICK".equals(status(541))));
        // Arriving again does not undo the click.
        long received = state(541).get("receiveTime").getAsLong();
        driver.run(push("{\"msgId\":541,\"msgType\":\"NOTIFY\",\"type\":\"web\",\"url\":\"{server}/files/spring.html\"}",
                "春耕节", "春耕节活动开始啦"));
        assertTrue(until(driver, () -> state(541).get("receiveTime").getAsLong() != received));
        assertEquals("CLICK", status(541));
    }

    @Test
    public void pageThatAsksForALoginOpensAfterIt() {
        Driver driver = visitorOnMain();
        driver.run(push("{\"msgId\":551,\"msgType\":\"NOTIFY\",\"type\":\"web\",\"loginCheck\":\"Y\",\"url\":\"{server}/files/spring.html\"}",
                "春耕节", "春耕节活动开始啦"));
        assertTrue(driver.run("notification 春耕节").contains("-> LoginActivity"));
        for (String step : new String[]{"tap #right_tv", "type #phone_et 13800000001", "type #code_et wang1234"}) {
            driver.run(step);
        }
        assertTrue(driver.run("tap #login_btn").contains("-> WebViewActivity"));
        assertTrue(driver.run("show").contains("/files/spring.html"));
    }

    @Test
    public void eachKindOpensItsScreen() {
        Driver driver = Driver.startLoggedIn("13800000001", "wang1234");
        // A broadcast post: its detail over a new main page.
        driver.run(push("{\"msgId\":561,\"msgType\":\"BROADCAST\",\"msgSource\":\"1\",\"partyId\":\"9002\"}", "村广播", "李婶发布了新广播"));
        String opened = driver.run("notification 村广播");
        assertTrue(opened.indexOf("-> MainActivity") < opened.indexOf("-> DynamicDetailActivity"));
        Bundle extras = driver.top().getIntent().getExtras();
        assertEquals("BROADCAST", extras.getString("PUBLISH_TYPE"));
        assertEquals(1L, extras.getLong("ARTICALID"));
        assertEquals("9002", extras.getString("PARTICALID"));
        assertTrue(driver.top() instanceof DynamicDetailActivity);
        driver.run("back");
        // A comment on the user's post: the reminders.
        driver.run(push("{\"msgId\":562,\"msgType\":\"COMMENT_SUBJECT\"}", "评论", "李婶评论了你"));
        assertTrue(driver.run("notification 评论").contains("-> RemindListActivity"));
        driver.run("back");
        // An e-shop message: the shop's messages, with the message's page.
        driver.run(push("{\"msgId\":563,\"msgType\":\"ESHOP\",\"url\":\"{server}/files/home.html\"}", "商品消息", "您的订单已发货"));
        assertTrue(driver.run("notification 商品消息").contains("-> BuyMessageActivity"));
        assertTrue(driver.top().getIntent().getStringExtra("url").endsWith("/files/home.html"));
        driver.run("back");
        // A kind no screen is for: the start page.
        driver.run(push("{\"msgId\":564,\"msgType\":\"SIGN\"}", "报到", "今日报到任务"));
        assertTrue(driver.run("notification 报到").contains("-> SplashActivity"));
        for (long msgId : new long[]{561, 562, 563, 564}) {
            assertTrue(until(driver, () -> "CLICK".equals(status(msgId))));
        }
    }

    @Test
    public void expiredOrNonWebNotificationOpensNothing() {
        Driver driver = Driver.startLoggedIn("13800000001", "wang1234");
        long sent = System.currentTimeMillis() - 57_000;
        assertTrue(driver.run(push("{\"msgId\":571,\"msgType\":\"NOTIFY\",\"type\":\"web\",\"url\":\"{server}/files/spring.html\",\"msgTime\":\""
                + sent + "\",\"expiryTime\":\"60\"}", "春耕节", "春耕节活动开始啦")).contains("notification: 春耕节"));
        // The minute runs out while the notification waits in the shade.
        driver.run("wait 3500");
        assertFalse(driver.run("notification 春耕节").contains("->"));
        assertTrue(until(driver, () -> "CLICK".equals(status(571))));
        driver.run(push("{\"msgId\":572,\"msgType\":\"NOTIFY\",\"type\":\"text\",\"url\":\"{server}/files/spring.html\"}", "通知", "只是一条通知"));
        assertFalse(driver.run("notification 通知").contains("->"));
    }

    @Test
    public void visitorIsTakenToTheScreenThroughTheMainPageOrTheStart() {
        Driver driver = visitorOnMain();
        driver.run(push("{\"msgId\":581,\"msgType\":\"FOLLOW\",\"loginCheck\":\"N\"}", "关注", "李婶关注了你"));
        String opened = driver.run("notification 关注");
        assertTrue(opened, opened.contains("-> MainActivity") && opened.contains("-> RemindListActivity"));
    }
}
