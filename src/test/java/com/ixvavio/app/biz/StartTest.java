package com.ixvavio.app.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.JsonObject;
import com.ixvavio.app.config.ApiConfig;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.stubserver.StubServer;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The program's start, as the launcher icon runs it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private void setWelcomeSeen() {
        app.getSharedPreferences("welcome_preference", Context.MODE_PRIVATE).edit().putBoolean("welcome_flag", true).commit();
    }

    @Test
    public void firstStartStoresDeviceThenGuideThenMainAsVisitor() {
        Driver driver = Driver.start();
        assertTrue(driver.take().contains("-> WelcomeActivity"));
        String deviceId = app.getSharedPreferences("did_preference", Context.MODE_PRIVATE).getString("deviceId", "-1");
        assertNotNull(StubServer.get().store().find("devices", "deviceId", deviceId));

        driver.run("swipe left");
        driver.run("swipe left");
        assertTrue(driver.run("tap 立即体验").contains("-> MainActivity"));
        String screen = driver.run("show");
        assertTrue(screen.contains("#main_tab_home (x) 首页"));
        assertTrue(screen.contains("#main_business_name 计算器"));
        assertEquals("visitor", UserManager.getInstance().getUserType());
    }

    @Test
    public void laterStartWithNoUserOnDeviceGoesToMainAsVisitor() {
        Driver driver = Driver.prepare();
        setWelcomeSeen();
        String started = driver.launch().take();
        assertFalse(started.contains("WelcomeActivity"));
        assertTrue(started.contains("-> MainActivity"));
        assertEquals("visitor", UserManager.getInstance().getUserType());
    }

    @Test
    public void startPageOnShowsTheServersAdThenMain() {
        JsonObject startPage = StubServer.startOnceQuietly().store().find("systemParas", "paraKey", "STARTPAGE");
        startPage.addProperty("value", "true");
        try {
            Driver driver = Driver.prepare();
            setWelcomeSeen();
            assertTrue(driver.launch().take().contains("-> ADActivity"));
            assertTrue(driver.run("tap #btn_jumpOver").contains("-> MainActivity"));
        } finally {
            startPage.addProperty("value", "false");
        }
    }

    @Test
    public void unreachableServerRetriesToastsThenResumesWhenNetworkReturns() throws Exception {
        Driver driver = Driver.prepare();
        String server = app.getSharedPreferences(ApiConfig.PREFERENCE_FILE, Context.MODE_PRIVATE).getString(ApiConfig.KEY_SERVER_URL, null);
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        app.getSharedPreferences(ApiConfig.PREFERENCE_FILE, Context.MODE_PRIVATE).edit()
                .putString(ApiConfig.KEY_SERVER_URL, "http://127.0.0.1:" + closedPort).commit();
        String started = driver.launch().take();
        assertTrue(started.contains("toast: "));
        assertEquals(SplashActivity.class, driver.top().getClass());

        app.getSharedPreferences(ApiConfig.PREFERENCE_FILE, Context.MODE_PRIVATE).edit()
                .putString(ApiConfig.KEY_SERVER_URL, server).commit();
        assertTrue(driver.run("broadcast " + ConnectivityManager.CONNECTIVITY_ACTION).contains("-> WelcomeActivity"));
    }

    @Test
    public void eachTabShowsItsFirstScreenFromTheServer() {
        Driver driver = Driver.prepare();
        setWelcomeSeen();
        driver.launch();
        driver.run("tap 圈子");
        driver.run("tap #tv_micro_blog_guide");
        assertTrue(driver.run("show").contains("今年的柑橘丰收了，欢迎乡亲们来尝鲜"));
        driver.run("tap 发现");
        assertTrue(driver.run("show").contains("#tv_news_title 冬小麦田间管理指南"));
        driver.run("tap 我的");
        assertTrue(driver.run("show").contains("我的收藏"));
        driver.run("tap 首页");
        assertTrue(driver.run("show").contains("#main_business_name 计算器"));
    }
}
