package com.ixvavio.app.biz.broadcaststation;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.stubserver.Store;
import com.ixvavio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 广播站: the village's broadcasts from home's 村广播, one opened, the manager's voice broadcast. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastStationTest {

    private static Store store() {
        return StubServer.startOnceQuietly().store();
    }

    @Test
    public void managerRecordsABroadcastThatJoinsTheStation() {
        Driver driver = Driver.startLoggedIn("13800000001", "wang1234");
        String station = driver.run("tap 村广播") + driver.run("show");
        assertTrue(station.contains("-> BroadcastStationActivity"));
        assertTrue(station.indexOf("今晚有寒潮注意防冻") < station.indexOf("明早八点村部发放化肥"));
        String detail = driver.run("tap 今晚有寒潮注意防冻") + driver.run("show");
        assertTrue(detail.contains("-> DynamicDetailActivity"));
        assertTrue(detail.contains("#tv_dynamic_supplement 请关好门窗，照看好老人和牲畜。"));
        assertTrue(detail.contains("#tv_length 8''"));
        driver.run("back");

        driver.run("tap 发布");
        driver.run("type #edit_text_title 今晚放电影");
        assertTrue(driver.run("tap #right_tv").contains("toast: 请录制广播语音"));
        driver.run("hear stubs/server/files/voice_sample.amr");
        driver.run("hold 3000 按住 说话");
        JsonObject published = null;
        try {
            assertTrue(driver.run("tap #right_tv").contains("toast: 发表成功"));
            published = store().find("broadcasts", "title", "今晚放电影");
            assertNotNull(published);
            assertNotNull(store().file(published.get("articleAudio").getAsString().replaceAll(".*/files/", "")));
            assertTrue(published.get("articleAudioLength").getAsInt() >= 3);
            assertTrue(driver.run("show").contains("#tv_name 今晚放电影"));
        } finally {
            store().list("broadcasts").remove(published);
        }
    }
}
