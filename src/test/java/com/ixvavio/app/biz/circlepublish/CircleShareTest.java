package com.ixvavio.app.biz.circlepublish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.biz.microblog.CircleStore;
import com.ixvavio.app.driver.Driver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares into the circle, each from the share button that opens it: a news video (120), a news
 * article and a recruitment post (130) land in the feed with the shared title, which opens the
 * shared page; a recorded short video with a topic (140) lands in the user's videos.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleShareTest {

    private final List<JsonObject> articles = new ArrayList<>(CircleStore.store().list("articles"));
    private final List<JsonObject> shortVideos = new ArrayList<>(CircleStore.store().list("shortVideos"));

    /** The posts this test stored go, so that other tests' feeds stay as they were. */
    @After
    public void forgetThePosts() {
        CircleStore.store().list("articles").retainAll(articles);
        CircleStore.store().list("shortVideos").retainAll(shortVideos);
    }

    private static void publish(Driver driver, String text) {
        if (text != null) {
            driver.run("type #edit_text " + text);
        }
        driver.run("wait 1100");
        assertTrue(driver.run("tap #right_tv_publish").contains("toast: 分享成功"));
    }

    private static String followTab(Driver driver) {
        driver.run("tap 圈子");
        driver.run("tap #tv_micro_blog_guide");
        driver.run("tap 关注");
        return driver.run("show");
    }

    @Test
    public void aNewsVideoSharedLandsInTheFeedAndPlaysFromIt() {
        String phone = CircleStore.user("柯大爷");
        Driver driver = Driver.startLoggedIn(phone, CircleStore.PASSWORD);
        driver.run("tap 发现");
        driver.run("tap 一分钟学会果树剪枝");
        driver.run("tap #toolbar_right_icon");
        assertTrue(driver.run("tap 乡邻微博").contains("-> CirclePublishActivity"));
        publish(driver, "剪枝就看这个");
        JsonObject post = CircleStore.store().find("articles", "article", "剪枝就看这个");
        assertEquals("SHARE", post.get("articleType").getAsString());
        assertTrue(post.get("shareUrl").getAsString().startsWith("NATIVE:SHAREVIDEO:"));
        assertTrue(post.has("videoUrl"));
        driver.run("back");
        String feed = followTab(driver);
        assertTrue(feed, feed.contains("#item_user_content_text_tv 剪枝就看这个\n"));
        assertTrue(feed, feed.contains("#item_user_content_headline_tv 一分钟学会果树剪枝"));
        String play = driver.run("tap #item_user_content_video_fl");
        assertTrue(play, play.contains("-> VideoPlayerActivity"));
    }

    @Test
    public void aNewsArticleAndARecruitmentPostSharedShowTheirTitlesInTheFeed() {
        String phone = CircleStore.user("饶婶子");
        Driver driver = Driver.startLoggedIn(phone, CircleStore.PASSWORD);
        driver.run("tap 发现");
        driver.run("tap 冬小麦田间管理指南");
        driver.run("tap #toolbar_right_icon");
        driver.run("tap 乡邻微博");
        // Nothing written: the share alone goes out.
        publish(driver, null);
        driver.run("back");
        driver.run("open RecruitmentActivity");
        driver.run("tap 招采茶工5名");
        driver.run("tap #item_user_share_ll");
        assertTrue(driver.run("tap 乡邻微博").contains("-> CirclePublishActivity"));
        publish(driver, "有想采茶的看看");
        JsonObject job = CircleStore.store().find("articles", "article", "有想采茶的看看");
        assertEquals("NATIVE:RECRUITMENT:281", job.get("shareUrl").getAsString());
        JsonObject told = CircleStore.store().find("articleTips", "partyId", String.valueOf(CircleStore.partyId(phone)));
        assertEquals("SHARE", told.get("tipType").getAsString());
        assertEquals(9002, told.get("toPartyId").getAsLong());
        assertEquals(281, told.get("articleId").getAsLong());
        driver.run("back");
        driver.run("back");
        String feed = followTab(driver);
        assertTrue(feed, feed.contains("#item_user_content_headline_tv 招采茶工5名，包午饭，日结150元"));
        assertTrue(feed.indexOf("招采茶工5名") < feed.indexOf("#item_user_content_headline_tv 冬小麦田间管理指南"));
        assertTrue(driver.run("tap 冬小麦田间管理指南").contains("-> NewsWebViewActivity"));
    }

    @Test
    public void aRecordedShortVideoWithATopicLandsInTheUsersVideos() throws Exception {
        String phone = CircleStore.user("蔡小哥");
        Driver driver = Driver.startLoggedIn(phone, CircleStore.PASSWORD);
        // As 我的视频's publish icon opens it: nothing recorded and nothing written is refused.
        driver.run("open MineVideoActivity");
        driver.run("tap #toolbar_right_icon");
        driver.run("wait 1100");
        assertTrue(driver.run("tap #right_tv_publish").contains("toast: 请输入要发表的内容"));
        driver.run("back");
        driver.run("back");
        // As the short-video page opens it with the recorder's file (deleted once published).
        File video = File.createTempFile("recorded", ".mp4");
        Files.copy(new File("stubs/server/files/video_sample.mp4").toPath(), video.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        driver.run("open CirclePublishActivity bundle.CircleTypeExtras:int=140 bundle.source=" + video.getPath() + " bundle.duration=12000");
        driver.run("type #edit_text 稻子打完了");
        driver.run("tap #rl_topic_toggle");
        driver.run("tap 丰收");
        driver.run("wait 1100");
        String published = driver.run("tap #right_tv_publish");
        assertTrue(published, published.contains("<- CirclePublishActivity closed"));
        JsonObject stored = CircleStore.store().find("shortVideos", "partyId", String.valueOf(CircleStore.partyId(phone)));
        assertTrue(stored.get("article").getAsString().startsWith("稻子打完了") && stored.get("article").getAsString().contains("#丰收#"));
        assertTrue(CircleStore.store().file(stored.get("videoUrl").getAsString().replaceAll(".*/files/", "")) != null);
        driver.run("open MineVideoActivity");
        assertTrue(driver.run("show").contains("#tv1_item_mine_video 稻子打完了"));
    }
}
