package com.ixvavio.app.biz.circle.reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.biz.microblog.CircleStore;
import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The reply thread of a comment, opened from the post's detail: praise the comment and a reply,
 * reply, delete the own reply (only the own: another's offers copy alone); the detail follows.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyThreadTest {

    private static boolean praised(String phone, long id) {
        long partyId = CircleStore.partyId(phone);
        return CircleStore.store().list("praises").stream().anyMatch(p -> p.get("partyId").getAsLong() == partyId
                && p.get("articleId").getAsLong() == id);
    }

    @Test
    public void aReaderPraisesRepliesAndDeletesHisReply() {
        String author = CircleStore.user("严师傅");
        String commenter = CircleStore.user("曹大妈");
        String reader = CircleStore.user("许小妹");
        long post = CircleStore.post(author, "修好的收割机试车了", null, null);
        long comment = CircleStore.post(commenter, "明天能来我家收吗", post, null);
        long reply = CircleStore.post(author, "可以，上午到", post, comment);
        // a newer comment, listed above the one opened
        CircleStore.find(CircleStore.post(commenter, "收割机一亩多少钱", post, null)).addProperty("dateTime", "2026-12-10 09:00");
        CircleStore.hot(post);
        Driver driver = Driver.startLoggedIn(reader, CircleStore.PASSWORD);
        driver.run("tap 圈子");
        driver.run("tap #tv_micro_blog_guide");
        driver.run("tap 关注");
        driver.run("tap 严师傅");
        assertTrue(driver.run("tap 修好的收割机试车了").contains("-> DynamicDetailActivity"));
        String thread = driver.run("tap 明天能来我家收吗") + driver.run("show");
        assertTrue(thread, thread.contains("-> ReplyListActivity") && thread.contains("#tv_item_dynamic_content 明天能来我家收吗"));
        // The comment heads the thread; its praise shows on its row of the post's page; then the reply's praise.
        driver.run("tap #tv_item_dynamic_zan_n");
        String praised = driver.run("back") + driver.run("show");
        assertTrue(praised, praised.contains("#tv_item_dynamic_zan_y 1\n  #tv_item_dynamic_content 明天能来我家收吗"));
        driver.run("tap 明天能来我家收吗");
        driver.run("tap #tv_item_dynamic_zan_n");
        assertTrue(praised(reader, comment) && praised(reader, reply));
        // Another's reply can only be copied.
        String others = driver.run("press 可以，上午到") + driver.run("show");
        assertTrue(others, others.contains("#tv_pop_copy 复制") && !others.contains("#tv_pop_delete"));
        assertTrue(driver.run("tap 复制").contains("toast: 复制成功"));
        driver.run("tap 写回复…");
        driver.run("type #et_reply_content 我家也要收");
        driver.run("tap #btn_send");
        JsonObject mine = CircleStore.store().find("comments", "article", "我家也要收");
        assertEquals(comment, mine.get("replyId").getAsLong());
        assertTrue(driver.run("show").contains("#tv_item_dynamic_content 回复曹大妈 : 我家也要收"));
        // Back on the detail, the comment shows the praise and the reply count that came by CommentEvent.
        String detail = driver.run("back") + driver.run("show");
        assertTrue(detail, detail.contains("#tv_item_dynamic_zan_y 1") && detail.contains("-> ReplyListActivity") == false);
        assertTrue(driver.run("tap 明天能来我家收吗").contains("-> ReplyListActivity"));
        driver.run("press 我家也要收");
        driver.run("tap 删除");
        assertTrue(driver.run("show").contains("确定删除这条评论吗？"));
        assertTrue(driver.run("tap #tv_dialog_confirm").contains("toast: 删除成功"));
        assertEquals("Y", mine.get("isDeleted").getAsString());
        assertTrue(!driver.run("show").contains("我家也要收"));
    }
}
