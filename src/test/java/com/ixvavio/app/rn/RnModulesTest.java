package com.ixvavio.app.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableNativeMap;
import com.google.gson.JsonObject;
import com.ixvavio.app.config.ApiConfig;
import com.ixvavio.app.core.message.event.HideUpdateDialogEvent;
import com.ixvavio.app.core.message.event.RnUpdateStatusEvent;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.app.rn.module.CommonModule;
import com.ixvavio.stubserver.Store;
import com.ixvavio.stubserver.StubServer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The React Native pages' native modules, made by the RN host (XLRnActivity) for the
 * page it opens; each test plays the page's JS, calling the modules' @ReactMethod methods.
 */
@RunWith(RobolectricTestRunner.class)
public class RnModulesTest {

    /** A JS promise or callback: what the module answered. */
    static class Answer implements Promise, Callback {
        Object value;
        Throwable error;

        @Override
        public void resolve(Object value) {
            this.value = value;
        }

        @Override
        public void reject(Throwable error) {
            this.error = error;
        }

        @Override
        public void invoke(Object... args) {
            value = args[0];
        }
    }

    /** Whoever shows the update dialog: what the page told it. */
    public static class UpdateDialog {
        final List<Object> told = new ArrayList<>();

        @Subscribe
        public void onStatus(RnUpdateStatusEvent event) {
            told.add(event);
        }

        @Subscribe
        public void onHide(HideUpdateDialogEvent event) {
            told.add(event);
        }
    }

    private static Store store() {
        return StubServer.startOnceQuietly().store();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static ReadableNativeMap map(String... keysAndValues) {
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            values.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new ReadableNativeMap(values);
    }

    private static CommonModule common(Driver driver) {
        return (CommonModule) ((XLRnActivity) driver.top()).getNativeModule("Common");
    }

    /** The JS page calls a module method; returns what the screen then shows. */
    private static String js(Driver driver, Runnable call) {
        call.run();
        return driver.run("wait 0");
    }

    /** The share app the user chose answers that the share went out. */
    private static void shareSucceeds(CommonModule common) throws ReflectiveOperationException {
        java.lang.reflect.Field action = CommonModule.class.getDeclaredField("shareAction");
        action.setAccessible(true);
        java.lang.reflect.Field callback = ShareAction.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((UMShareListener) callback.get(action.get(common))).onResult(SHARE_MEDIA.WEIXIN);
    }

    private static List<JsonObject> shareAwards(long partyId) {
        List<JsonObject> awards = new ArrayList<>();
        for (JsonObject award : store().list("goldAwards")) {
            if (award.get("partyId").getAsLong() == partyId && "SHARE_INCOME".equals(award.get("taskType").getAsString())) {
                awards.add(award);
            }
        }
        return awards;
    }

    @Test
    public void familyTreePageReadsTheUserAndOpensNativePages() {
        Driver driver = Driver.startLoggedIn("13800000001", "wang1234");
        driver.run("tap 我的");
        assertTrue(driver.run("tap #iiv_my_family_tree").contains("-> XLRnActivity"));
        assertTrue(driver.run("show").contains("familyTree/FamilyTreeShow"));
        CommonModule common = common(driver);

        Answer data = new Answer();
        common.getDataFromIntent(data, data);
        assertEquals("{}", data.value);
        Answer partyId = new Answer();
        common.getPartyId(partyId);
        assertEquals("9001", partyId.value);
        Answer did = new Answer();
        common.getDid(did);
        assertEquals(app().getSharedPreferences("did_preference", Context.MODE_PRIVATE).getString("deviceId", null), did.value);
        assertEquals(did.value, ((XLRnActivity) driver.top()).getNativeModule("XLDeviceInfo").getConstants().get("deviceId"));
        assertEquals(ApiConfig.apiUrl, ((XLRnActivity) driver.top()).getNativeModule("UrlInfo").getConstants().get("apiUrl"));
        Answer session = new Answer();
        common.getSessionId(session);
        assertTrue(String.valueOf(session.value).startsWith("tblogtoken="));
        common.setHistoryPreferences(map("fileName", "rn_history", "key", "search", "value", "柑橘"));
        Answer history = new Answer();
        common.getHistoryPreferences(map("fileName", "rn_history", "key", "search"), history);
        assertEquals("柑橘", history.value);

        // Native pages by name, with the page's parameters.
        assertTrue(js(driver, () -> common.startPage("com.ixvavio.app.biz.calculator.CalculateActivity", "{\"from\":\"familyTree\",\"years\":3}"))
                .contains("-> CalculateActivity"));
        Bundle bundle = driver.top().getIntent().getBundleExtra("bundle");
        assertEquals("familyTree", bundle.getString("from"));
        assertEquals(3, bundle.getInt("years"));
        driver.run("back");
        assertTrue(js(driver, () -> common.rnStartNative("Y", "HTML", ApiConfig.getServerUrl() + "/files/home.html", ""))
                .contains("-> WebViewActivity"));
        driver.run("back");
        assertTrue(js(driver, common::famTreeToFollow).contains("-> FollowActivity"));
        assertEquals("from_copy", driver.top().getIntent().getBundleExtra("bundle").getString("where_from"));
        driver.run("back");
        // The family tree's add page: sent to a friend in the app.
        js(driver, () -> common.famTreeAdd(map("title", "王家家谱", "content", "来认亲", "linkUrl", ApiConfig.getServerUrl() + "/files/home.html", "parentId", "77")));
        assertTrue(driver.run("tap 乡邻").contains("-> FollowActivity"));
        assertEquals("77", driver.top().getIntent().getBundleExtra("bundle").getString("parent_id"));
        driver.run("back");
        UpdateDialog dialog = new UpdateDialog();
        EventBus.getDefault().register(dialog);
        common.showUpdateDialog(true);
        common.hideUpdateDialog();
        assertTrue(dialog.told.get(0) instanceof RnUpdateStatusEvent && dialog.told.get(1) instanceof HideUpdateDialogEvent);
        assertTrue(js(driver, () -> common.downloadSnapShot(ApiConfig.getServerUrl() + "/files/home.html")).contains("-> SnapShotActivity"));
    }

    @Test
    public void sharedPageEarnsThePendingAwardOncePerDay() throws Exception {
        store().list("goldAwards").removeAll(shareAwards(9001));
        Driver driver = Driver.startLoggedIn("13800000001", "wang1234");
        assertTrue(driver.run("tap 惠农商城").contains("-> XLRnActivity"));
        CommonModule common = common(driver);
        js(driver, () -> common.share(map("title", "惠农商城", "content", "新米上市", "imgUrl", "", "linkUrl", ApiConfig.getServerUrl() + "/files/home.html")));
        assertTrue(driver.run("show").contains("分享到"));
        // The share app can't be had here: the share fails and nothing is awarded.
        assertTrue(driver.run("tap 微信").contains("toast: 分享失败"));
        assertTrue(shareAwards(9001).isEmpty());

        shareSucceeds(common);
        assertTrue(driver.run("wait 0").contains("toast: 分享成功，奖励待朋友看到会发到您的账户"));
        List<JsonObject> awards = shareAwards(9001);
        assertEquals(1, awards.size());
        assertEquals(10, awards.get(0).get("coins").getAsInt());
        assertEquals("PENDING", awards.get(0).get("status").getAsString());
        // A second share the same day: shared, no more award.
        shareSucceeds(common);
        String shown = driver.run("wait 0");
        assertTrue(shown.contains("toast: 分享成功") && !shown.contains("奖励"));
        assertEquals(1, shareAwards(9001).size());
    }

    @Test
    public void visitorIsSentToTheLoginAndEarnsNothing() throws Exception {
        Driver driver = Driver.prepare();
        app().getSharedPreferences("welcome_preference", Context.MODE_PRIVATE).edit().putBoolean("welcome_flag", true).commit();
        driver.launch();
        driver.run("tap 惠农商城");
        CommonModule common = common(driver);
        Answer loggedIn = new Answer();
        common.checkLogout(loggedIn);
        assertEquals(false, loggedIn.value);
        Answer partyId = new Answer();
        common.getPartyId(partyId);
        assertNotNull(partyId.error);
        Answer guide = new Answer();
        common.getRecruitGuidePreferences(map("fileName", "rn_guide", "key", "recruit"), guide);
        assertEquals(false, guide.value);

        // A page that needs a login: the login, not the page.
        String opened = js(driver, () -> common.rnStartNative("Y", "ACTIVE", "SHORT_VIDEO", ""));
        assertTrue(opened.contains("-> LoginActivity") && !opened.contains("ShortVideoActivity"));
        driver.run("back");
        assertTrue(js(driver, common::login).contains("-> LoginActivity"));
        driver.run("back");
        assertTrue(js(driver, () -> common.startPage("com.ixvavio.app.NoSuchPage", "")).contains("toast: 跳转页面失败"));

        int before = store().list("goldAwards").size();
        js(driver, () -> common.share(map("title", "惠农商城", "content", "新米上市", "imgUrl", "", "linkUrl", ApiConfig.getServerUrl() + "/files/home.html")));
        driver.run("tap 微信");
        shareSucceeds(common);
        assertFalse(driver.run("wait 0").contains("奖励"));
        assertEquals(before, store().list("goldAwards").size());
        assertTrue(driver.run("show").contains("== XLRnActivity"));
    }
}
