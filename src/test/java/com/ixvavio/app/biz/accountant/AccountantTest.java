package com.ixvavio.app.biz.accountant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.ixvavio.app.R;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.app.speech.tts.SpeechManager;
import com.ixvavio.stubserver.Store;
import com.ixvavio.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import cn.jpush.android.api.JPushInterface;

/**
 * The merchant cashier: the amount on the keypad, the payer's pay code scanned or the
 * collection code shown, the paid order spoken and announced by push or by polling, the order
 * and store pages.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountantTest {

    private static void assertShows(String screen, String text) {
        assertTrue(screen, screen.contains(text));
    }

    private static Store store() {
        return StubServer.startOnceQuietly().store();
    }

    /** The phone's speech engine of an earlier test is gone with its process. */
    @Before
    public void freshSpeech() throws ReflectiveOperationException {
        java.lang.reflect.Field instance = SpeechManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** What the phone's speech engine said; the system's engine is ready as soon as it starts. */
    private static java.util.List<String> spoken() {
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (engine == null) {
            return java.util.Collections.emptyList();
        }
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(engine).getSpokenTextList();
    }

    private static Driver cashier() {
        Driver driver = Driver.startLoggedIn("13800000101", "sun12345");
        assertTrue(driver.run("tap 帐房").contains("-> AccountantActivity"));
        assertShows(driver.run("show"), "#tv_storename 孙记农资");
        return driver;
    }

    private static void key(Driver driver, String digits) {
        for (char digit : digits.toCharArray()) {
            driver.run(digit == '.' ? "tap #cal_item_dot" : "tap #cal_item_" + digit);
        }
    }

    private static JsonObject order(String payCode) {
        return store().find("merchantOrders", "payCode", payCode);
    }

    @Test
    public void scannedPayCodeIsChargedAndTheOrderKept() {
        Driver driver = cashier();
        key(driver, "0");
        assertTrue(driver.run("tap #btn_scan").contains("toast: 请输入金额"));
        driver.run("tap #cal_item_clear");
        key(driver, "95");
        assertTrue(driver.run("tap #btn_scan").contains("-> CaptureActivity"));
        assertShows(driver.run("show"), "#tv_accountNum 本次收款：¥ 95.00");
        // A code that is no wallet's pay code is refused and the camera scans again.
        assertTrue(driver.run("scan 你好").contains("toast: 付款码无效，请扫描顾客的付款码"));
        driver.run("scan 134567890123456701");
        JsonObject order = order("134567890123456701");
        assertEquals("02", order.get("orderStatus").getAsString());
        assertEquals("95.00", order.get("realAmount").getAsString());
        String paid = driver.run("show");
        assertShows(paid, "#tv_pay_success_amount ¥95.00");
        assertShows(paid, "#tv_pay_success_order 订单号：" + order.get("orderNo").getAsString());
        assertTrue(driver.run("tap 确定").contains("<- CaptureActivity closed"));
    }

    @Test
    public void paymentAwaitingThePayersPasswordIsWatchedUntilPaidAndSpoken() {
        Driver driver = cashier();
        key(driver, "1200");
        driver.run("tap #btn_scan");
        String amounts = driver.run("show");
        assertShows(amounts, "#tv_accountNum 本次收款：¥ 1195.00");
        assertShows(amounts, "#tv_favour_num 优惠：¥5.00");
        driver.run("scan 284567890123456702");
        assertEquals("01", order("284567890123456702").get("orderStatus").getAsString());
        assertShows(driver.run("show"), "等待用户付款");
        driver.run("wait 7000");
        assertShows(driver.run("show"), "#tv_pay_success_amount ¥1195.00");
        assertEquals("02", order("284567890123456702").get("orderStatus").getAsString());
        assertTrue(spoken().contains("收款1195.00元"));
    }

    @Test
    public void collectionCodeShowsTheAmountsAndAPaidPushPopsTheSuccess() {
        Driver driver = cashier();
        driver.run("tap #relv_code");
        key(driver, "88.5");
        assertTrue(driver.run("tap #btn_scan").contains("-> CollectionCodeActivity"));
        String code = driver.run("show");
        assertTrue(((ImageView) driver.top().findViewById(R.id.img_code)).getDrawable() != null);
        assertShows(code, "#tv_get_num 本次收款：¥88.50");
        // Below the shop's 100 yuan there is no discount.
        assertTrue(!code.contains("优惠"));

        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"msgId\":27001,\"msgType\":\"MERCHANT_PAY\",\"msgSource\":\"orderNo=MO27001&orderAmount=88.50\"}")
                .putExtra(JPushInterface.EXTRA_TITLE, "收款通知")
                .putExtra(JPushInterface.EXTRA_MESSAGE, "收款88.50元");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        String paid = driver.run("wait 100");
        paid += driver.run("show");
        assertTrue(paid, paid.contains("#tv_pay_success_order 订单号：MO27001"));
        assertTrue(spoken().contains("收款88.50元"));
        assertTrue(driver.run("tap 确定").contains("<- CollectionCodeActivity closed"));
    }

    @Test
    public void pollingFetchesThePaidOrdersMessageOnceAndAnnouncesIt() {
        Driver driver = Driver.startLoggedIn("13800000101", "sun12345");
        // The next start logs him in again; his push status is on, so the app polls.
        driver.run("open SplashActivity");
        // For a merchant the home's scan button opens the cashier.
        assertTrue(driver.run("tap #left_publish_weibo").contains("-> AccountantActivity"));
        key(driver, "95");
        driver.run("tap #btn_scan");
        driver.run("scan 104567890123456703");
        String orderNo = order("104567890123456703").get("orderNo").getAsString();
        driver.run("wait 6000");
        JsonObject msg = store().find("pushMsgs", "msgSource", "orderNo=" + orderNo + "&orderAmount=95.00");
        assertTrue(msg.get("fetched").getAsBoolean());
        boolean notified = false;
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            notified |= "收款95.00元".equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
        assertTrue(notified);
        assertTrue(spoken().contains("收款95.00元"));
    }

    @Test
    public void ordersAndStoreTabsLoadTheShopsPages() {
        Driver driver = cashier();
        driver.run("tap 订单汇总");
        assertShows(driver.run("show"), "/files/merchant_orders.html?shopCode=S9101");
        driver.run("tap 我的店铺");
        assertShows(driver.run("show"), "/files/merchant_store.html?shopCode=S9101");
        driver.run("tap 收银台");
        assertShows(driver.run("show"), "#btn_scan 收款");
        // The home grid's 商户经营 opens the shop's page too.
        driver.run("back");
        assertTrue(driver.run("tap 商户经营").contains("-> WebViewActivity"));
        assertShows(driver.run("show"), "/files/merchant_store.html?shopCode=S9101");
    }

    @Test
    public void userWithoutAShopIsToldSo() {
        Driver driver = Driver.startLoggedIn("13800000001", "wang1234");
        assertTrue(driver.run("tap 帐房").contains("toast: 您还未开通帐房功能"));
    }
}
