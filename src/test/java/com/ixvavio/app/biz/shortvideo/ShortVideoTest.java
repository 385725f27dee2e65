package com.ixvavio.app.biz.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.stubserver.Store;
import com.ixvavio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 短视频: the feed from home's banner, praise, collect, the detail page, the author's and a topic's videos. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {

    private static Store store() {
        return StubServer.startOnceQuietly().store();
    }

    /**
     * The feed as home's 乡村短视频 banner and the RN module open it (ShortVideoActivity.createIntent
     * without extras); home's banners turn by themselves, so the test opens it by that intent.
     */
    private static Driver feed(String phone, String password) {
        Driver driver = Driver.startLoggedIn(phone, password);
        assertTrue(driver.run("open ShortVideoActivity").contains("-> ShortVideoActivity"));
        return driver;
    }

    private static void forget(long partyId) {
        for (String list : new String[]{"praises", "collects", "follows", "comments", "articleTips"}) {
            store().list(list).removeIf(mark -> mark.get("partyId").getAsLong() == partyId);
        }
    }

    @Test
    public void viewerPraisesCollectsFollowsAndCommentsAVideo() {
        JsonObject viewer = com.ixvavio.app.biz.mine.MineUsers.add("13800000551", "钱大爷");
        long id = viewer.get("partyId").getAsLong();
        Driver driver = feed("13800000551", com.ixvavio.app.biz.mine.MineUsers.PASSWORD);
        try {
            String feed = driver.run("show");
            // Newest first.
            assertTrue(feed, feed.indexOf("广场舞跳起来") < feed.indexOf("新打的稻谷晒满场"));
            assertTrue(feed.indexOf("新打的稻谷晒满场") < feed.indexOf("柑橘园里摘果子"));
            assertTrue((driver.run("tap #item_praise_tv") + driver.run("show")).contains("#item_praise_tv 1"));
            driver.run("press #item_image_iv");
            assertTrue(driver.run("tap 收藏").contains("toast: 收藏成功"));

            String detail = driver.run("tap 广场舞跳起来#乡村生活#") + driver.run("show");
            assertTrue(detail, detail.contains("-> ShortVideoDetailActivity"));
            assertTrue(detail.contains("#item_detail_praise_tv 1") && detail.contains("#item_detail_collect_tv 1"));
            assertTrue(driver.run("tap 关注").contains("toast: 关注成功"));
            driver.run("tap 写评论…");
            assertTrue(driver.run("tap #btn_send").contains("toast: 请输入评论内容"));
            driver.run("type #et_reply_content 跳得真好");
            String commented = driver.run("tap #btn_send") + driver.run("show");
            assertTrue(commented, commented.contains("#item_detail_comment_count_tv 1条评论"));
            assertTrue(commented.contains("#tv_item_dynamic_name 钱大爷\n  #tv_item_dynamic_content 跳得真好"));
            assertTrue(driver.run("tap 钱大爷").contains("-> MineShortVideoActivity"));
            driver.run("back");
            assertTrue(commented.contains("#item_detail_attention_already_tv 已关注"));
            assertNotNull(store().find("follows", "partyId", String.valueOf(id)));
            assertEquals(9002, store().find("follows", "partyId", String.valueOf(id)).get("followPartyId").getAsLong());
            assertTrue(store().list("articleTips").stream().anyMatch(t -> t.get("partyId").getAsLong() == id && "FOLLOW".equals(t.get("tipType").getAsString())
                    && t.get("toPartyId").getAsLong() == 9002));

            // The collection under Mine's 我的收藏, and taken back there.
            driver.run("back");
            driver.run("back");
            driver.run("tap 我的");
            String collected = driver.run("tap 我的收藏") + driver.run("swipe left") + driver.run("show");
            assertTrue(collected, collected.contains("#item_content_tv 广场舞跳起来#乡村生活#"));
            assertFalse(collected.contains("柑橘园里摘果子"));
            driver.run("press #item_image_iv");
            String removed = driver.run("tap 取消收藏") + driver.run("show");
            assertFalse(removed, removed.contains("广场舞跳起来"));
            assertEquals(null, store().find("collects", "partyId", String.valueOf(id)));
        } finally {
            forget(id);
            store().list("users").remove(viewer);
        }
    }

    private static JsonObject comment(long id, long articleId, Long replyId, long partyId, String text) {
        JsonObject comment = new JsonObject();
        comment.addProperty("id", id);
        comment.addProperty("articleType", "COMMENT");
        comment.addProperty("articleId", articleId);
        if (replyId != null) {
            comment.addProperty("replyId", replyId);
        }
        comment.addProperty("partyId", partyId);
        comment.addProperty("showName", "李婶");
        comment.addProperty("article", text);
        comment.addProperty("dateTime", "2026-12-16 20:" + (10 + id % 50));
        return comment;
    }

    @Test
    public void aCommentsRepliesComeInPagesOfTen() {
        store().list("comments").add(comment(95100, 43, null, 9002, "稻谷晒得真好"));
        for (int i = 1; i <= 12; i++) {
            store().list("comments").add(comment(95100 + i, 43, 95100L, 9002, "回复第" + i + "条"));
        }
        try {
            Driver driver = feed("13800000002", "li123456");
            String detail = driver.run("tap 新打的稻谷晒满场#丰收#") + driver.run("show");
            assertTrue(detail, detail.contains("#tv_sub_reply_menu 共12条回复\n  #item_detail_load_more_tv 展开更多回复"));
            String first = driver.run("tap 展开更多回复") + driver.run("show");
            assertTrue(first, first.contains("#tv_item_dynamic_content 回复第10条"));
            assertFalse(first.contains("回复第11条"));
            String second = driver.run("tap 展开更多回复") + driver.run("show");
            assertTrue(second, second.indexOf("回复第10条") < second.indexOf("#tv_item_dynamic_content 回复第12条"));
            assertEquals(1, second.split("回复第1条\n", -1).length - 1);
        } finally {
            store().list("comments").removeIf(c -> c.get("id").getAsLong() >= 95100 && c.get("id").getAsLong() <= 95112);
        }
    }

    @Test
    public void theAuthorsAndATopicsFeedsHoldOnlyTheirVideos() {
        Driver driver = feed("13800000002", "li123456");
        String author = driver.run("tap 王大伯") + driver.run("show");
        assertTrue(author, author.contains("== MineShortVideoActivity \"王大伯\""));
        assertTrue(author.contains("新打的稻谷晒满场") && author.contains("柑橘园里摘果子"));
        assertFalse(author.contains("广场舞跳起来"));
        driver.run("back");
        String topic = driver.run("tap 乡村生活") + driver.run("show");
        assertTrue(topic, topic.contains("== ShortVideoActivity \"#乡村生活#\""));
        assertTrue(topic.contains("广场舞跳起来"));
        assertFalse(topic.contains("柑橘园里摘果子") || topic.contains("新打的稻谷晒满场"));
    }

    @Test
    public void theAuthorDeletesHisVideoAndOthersMayOnlyReportIt() {
        Driver driver = feed("13800000001", "wang1234");
        JsonObject video = store().find("shortVideos", "id", "43");
        try {
            assertTrue(driver.run("tap 广场舞跳起来#乡村生活#") + driver.run("tap #item_detail_report_iv"), driver.run("show").contains("== ReportActivity"));
            driver.run("tap 广告骚扰");
            assertTrue(driver.run("tap #btn_report").contains("toast: 举报成功"));
            assertEquals("广告骚扰", store().find("reports", "target", "42").get("reason").getAsString());
            driver.run("back");
            driver.run("back");
            driver.run("tap 新打的稻谷晒满场#丰收#");
            assertTrue((driver.run("tap #item_detail_report_iv") + driver.run("show")).contains("#tv_dialog_title 确定删除此条视频吗？"));
            String deleted = driver.run("tap 确定") + driver.run("show");
            assertTrue(deleted, deleted.contains("== ShortVideoActivity"));
            assertEquals("Y", video.get("isDeleted").getAsString());
            assertFalse(deleted.contains("新打的稻谷晒满场"));
            assertTrue(deleted.contains("柑橘园里摘果子"));
        } finally {
            video.remove("isDeleted");
            store().list("reports").removeIf(r -> r.get("target").getAsLong() == 42);
        }
    }
}
