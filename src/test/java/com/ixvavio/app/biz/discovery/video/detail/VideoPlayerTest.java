package com.ixvavio.app.biz.discovery.video.detail;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.stubserver.Store;
import com.ixvavio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A news video: it plays, one tread or praise, a related video, post to microblog. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    private static Store store() {
        return StubServer.startOnceQuietly().store();
    }

    @Test
    public void viewerTreadsOnceOpensARelatedVideoAndPostsItToMicroblog() {
        JsonObject related = store().find("news", "id", "6");
        int plays = related.get("readNum").getAsInt();
        Driver driver = Driver.startLoggedIn("13800000002", "li123456");
        try {
            driver.run("tap 发现");
            String video = driver.run("tap 一分钟学会果树剪枝") + driver.run("tap ▶") + driver.run("tap 当前为移动网络，点击继续播放")
                    + driver.run("wait 2000") + driver.run("show");
            assertTrue(video, video.contains("-> VideoPlayerActivity"));
            assertTrue(video.contains("#title_tv 一分钟学会果树剪枝"));
            assertTrue(video.contains("❚❚") && video.contains(" / 00:10"));
            assertTrue((driver.run("tap 踩") + driver.run("show")).contains("#tv_tread 1"));
            assertTrue(driver.run("tap 赞").contains("toast: 您已经踩过了"));

            String next = driver.run("tap 稻田养虾技术") + driver.run("show");
            assertTrue(next.contains("#title_tv 稻田养虾技术"));
            assertTrue(next.contains("#play_count_tv " + (plays + 1) + "次播放"));

            driver.run("tap #toolbar_right_icon");
            String post = driver.run("tap 乡邻微博") + driver.run("show");
            assertTrue(post.contains("-> CirclePublishActivity"));
            assertTrue(post.contains("#video_title_tv 稻田养虾技术"));
        } finally {
            related.addProperty("readNum", plays);
            store().list("newsOperations").removeIf(o -> o.get("partyId").getAsLong() == 9002);
        }
    }
}
