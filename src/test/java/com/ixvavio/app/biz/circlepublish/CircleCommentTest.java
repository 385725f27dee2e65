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

import java.util.ArrayList;
import java.util.List;

/**
 * A comment (type 110), as the comment list opens it (评论, opened by intent as the RN message
 * page does): the reply goes into the thread of the comment on the post, and its author is told.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleCommentTest {

    private final List<JsonObject> articles = new ArrayList<>(CircleStore.store().list("articles"));
    private final List<JsonObject> comments = new ArrayList<>(CircleStore.store().list("comments"));
    private final List<JsonObject> articleTips = new ArrayList<>(CircleStore.store().list("articleTips"));

    /** The posts this test stored go, so that other tests' feeds stay as they were. */
    @After
    public void forgetThePosts() {
        CircleStore.store().list("articles").retainAll(articles);
        CircleStore.store().list("comments").retainAll(comments);
        CircleStore.store().list("articleTips").retainAll(articleTips);
    }

    @Test
    public void aReplyFromTheCommentListLandsOnThePost() {
        String author = CircleStore.user("符大伯");
        String fan = CircleStore.user("尹小妹");
        long post = CircleStore.post(author, "自家酿的米酒开坛了", null, null);
        long comment = CircleStore.post(fan, "给我留一壶", post, null);
        // The reminder of her comment, as the server keeps it when she comments.
        JsonObject tip = new JsonObject();
        tip.addProperty("id", CircleStore.store().nextId());
        tip.addProperty("partyId", CircleStore.partyId(fan));
        tip.addProperty("toPartyId", CircleStore.partyId(author));
        tip.addProperty("articleId", post);
        tip.addProperty("replyId", comment);
        tip.addProperty("tipType", "COMMENT");
        tip.addProperty("content", "给我留一壶");
        tip.addProperty("dateTime", "2026-12-16 09:00:00");
        CircleStore.store().list("articleTips").add(tip);
        Driver driver = Driver.startLoggedIn(author, CircleStore.PASSWORD);
        driver.run("open CommentActivity");
        assertTrue(driver.run("tap 回复").contains("-> CirclePublishActivity"));
        assertTrue(driver.run("show").contains("#toolbar_title_publish 回复 : 尹小妹"));
        assertTrue(driver.run("tap #right_tv_publish").contains("toast: 请输入评论内容"));
        driver.run("type #edit_text 好，明天来拿");
        driver.run("wait 1100");
        assertTrue(driver.run("tap #right_tv_publish").contains("toast: 回复成功"));
        JsonObject reply = CircleStore.store().find("comments", "article", "好，明天来拿");
        assertEquals(post, reply.get("articleId").getAsLong());
        assertEquals(comment, reply.get("replyId").getAsLong());
        JsonObject told = CircleStore.store().find("articleTips", "replyId", reply.get("id").getAsString());
        assertEquals(CircleStore.partyId(fan), told.get("toPartyId").getAsLong());
    }
}
