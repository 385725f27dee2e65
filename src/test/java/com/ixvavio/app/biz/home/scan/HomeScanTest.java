package com.ixvavio.app.biz.home.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home scan: the camera sees a code; text, group card, dissolved group, link. */
@RunWith(RobolectricTestRunner.class)
public class HomeScanTest {

    @Test
    public void scannedGroupCardJoinsTheGroupAndHomeShowsHisVillage() {
        JsonObject group = StubServer.startOnceQuietly().store().find("groups", "id", "102");
        Driver driver = Driver.startLoggedIn("13800000002", "li123456");
        try {
            assertTrue(driver.run("tap #left_publish_weibo").contains("-> HomeScanActivity"));
            assertTrue(driver.run("scan XLGROUP:102").contains("-> ScanResultActivity"));
            String card = driver.run("show");
            assertTrue(card.contains("#scan_group_name 新堤村"));
            assertTrue(card.contains("#add_the_group 加入群聊"));
            assertTrue(driver.run("tap #add_the_group").contains("-> ConversationActivity"));
            assertTrue(group.getAsJsonArray("members").contains(new com.google.gson.JsonPrimitive(9002L)));
            assertTrue(driver.run("back").contains("<- ConversationActivity closed"));
            assertTrue(driver.run("show").contains("== MainActivity \"新堤村\""));
        } finally {
            for (JsonElement member : group.getAsJsonArray("members").deepCopy()) {
                if (member.getAsLong() == 9002) {
                    group.getAsJsonArray("members").remove(member);
                }
            }
        }
    }

    @Test
    public void textIsShownAndCopiedDissolvedGroupAndLinkOpenTheirPages() {
        Driver driver = Driver.startLoggedIn("13800000001", "wang1234");
        driver.run("tap #left_publish_weibo");
        driver.run("scan 明早八点村委会开会");
        assertTrue(driver.run("show").contains("#scan_text_content 明早八点村委会开会"));
        assertTrue(driver.run("press #scan_text_content").contains("toast: 复制成功"));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("明早八点村委会开会", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        driver.run("back");

        driver.run("tap #left_publish_weibo");
        driver.run("scan XLGROUP:103");
        assertTrue(driver.run("show").contains("该群已解散"));
        driver.run("back");

        driver.run("tap #left_publish_weibo");
        assertTrue(driver.run("scan " + StubServer.get().url() + "/files/village.html").contains("-> WebViewActivity"));
    }
}
