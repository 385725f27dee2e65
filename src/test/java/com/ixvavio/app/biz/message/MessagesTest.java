package com.ixvavio.app.biz.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.biz.chat.ChatStore;
import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The user's message pages, opened as their hosts open them (a push's click opens 小六买买 and
 * 提醒; the comment, like and share lists and 小六通知 by intent, as the RN page does): each from
 * the server, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private static long article(String author) {
        return ChatStore.add("articles", "partyId", author, "articleType", "SUBJECT", "article", "今年的莲藕丰收了", "dateTime", "2026-12-01 08:00");
    }

    @Test
    public void shopMessagesRemindersAndTheCommentLikeShareListsShowWhatTheServerKeeps() {
        String user = ChatStore.user("邹书记");
        String fan = ChatStore.user("喻大嫂");
        long article = article(user);
        ChatStore.add("messages", "partyId", user, "msgType", "ESHOP", "msgTitle", "种子已发货", "message", "<p>已发货</p>", "dateTime", "2026-12-01 09:00:00");
        ChatStore.add("messages", "partyId", user, "msgType", "ESHOP", "msgTitle", "农药到货", "message", "<p>到货</p>", "dateTime", "2026-12-02 09:00:00");
        ChatStore.add("articleTips", "toPartyId", user, "partyId", String.valueOf(ChatStore.partyId(fan)), "articleId", String.valueOf(article),
                "tipType", "COMMENT", "content", "藕粉给我留一袋", "dateTime", "2026-12-03 10:00:00");
        ChatStore.add("articleTips", "toPartyId", user, "partyId", String.valueOf(ChatStore.partyId(fan)), "articleId", String.valueOf(article),
                "tipType", "PRAISE", "dateTime", "2026-12-03 11:00:00");
        Driver driver = Driver.startLoggedIn(user, ChatStore.PASSWORD);
        driver.run("open BuyMessageActivity");
        assertTrue(driver.run("show").contains("#tv_title 农药到货\n  #tv_time 2026年12月01日 09:00\n  #tv_title 种子已发货"));
        driver.run("back");
        driver.run("open RemindListActivity");
        String screen = driver.run("show");
        assertTrue(screen, screen.contains("#tv_nick_name 喻大嫂\n  #tv_time 2026-12-03 11:00:00\n  #tv_subject_content 今年的莲藕丰收了"));
        assertTrue(screen, screen.contains("#tv_nick_name 喻大嫂\n  #tv_content 藕粉给我留一袋"));
        driver.run("back");
        driver.run("open CommentActivity");
        assertTrue(driver.run("show").contains("#tv_item_xycomment_content 藕粉给我留一袋\n  #tv_item_xycomment_name_up 喻大嫂"));
        driver.run("back");
        driver.run("open PraiseActivity");
        screen = driver.run("show");
        assertTrue(screen, screen.contains("#tv_item_xypraise_name_up 喻大嫂") && !screen.contains("藕粉"));
        driver.run("back");
        driver.run("open chat.share.ShareActivity");
        assertTrue(driver.run("show").contains("暂无"));
    }

    @Test
    public void aReplyFromTheRemindersLandsUnderTheCommentAndAnEmptyOneIsRefused() {
        String user = ChatStore.user("滕老师");
        String fan = ChatStore.user("殷同学");
        long article = article(user);
        long comment = ChatStore.add("comments", "partyId", fan, "articleId", String.valueOf(article), "article", "老师辛苦了", "dateTime", "2026-12-03 10:00");
        ChatStore.add("articleTips", "toPartyId", user, "partyId", String.valueOf(ChatStore.partyId(fan)), "articleId", String.valueOf(article),
                "replyId", String.valueOf(comment), "tipType", "COMMENT", "content", "老师辛苦了", "dateTime", "2026-12-03 10:00:00");
        Driver driver = Driver.startLoggedIn(user, ChatStore.PASSWORD);
        driver.run("open RemindListActivity");
        driver.run("tap 回复");
        assertTrue(driver.run("show").contains("#et_reply_content [] 我也说一句"));
        assertTrue(driver.run("tap 发送").contains("toast: 回复内容不能为空"));
        driver.run("type #et_reply_content 同学们也辛苦");
        driver.run("wait 1100");
        assertTrue(driver.run("tap 发送").contains("toast: 回复成功"));
        JsonObject reply = ChatStore.store().find("comments", "article", "同学们也辛苦");
        assertEquals(comment, reply.get("replyId").getAsLong());
        assertEquals(ChatStore.partyId(fan), ChatStore.store().find("articleTips", "replyId", reply.get("id").getAsString()).get("toPartyId").getAsLong());
    }

    @Test
    public void noticesAreReadOnceAndSeveralAreDeleted() {
        String user = ChatStore.user("龚站长");
        long first = ChatStore.add("messages", "partyId", user, "msgType", "NOTICE", "msgTitle", "停水通知", "message", "周三停水", "url", "x", "dateTime", "2026-12-01 08:00:00");
        ChatStore.add("messages", "partyId", user, "msgType", "NOTICE", "msgTitle", "防火提醒", "message", "注意防火", "url", "x", "dateTime", "2026-12-02 08:00:00");
        ChatStore.add("messages", "partyId", user, "msgType", "ACTIVITY", "msgTitle", "赶集日", "message", "初八赶集", "url", "x", "dateTime", "2026-12-03 08:00:00");
        Driver driver = Driver.startLoggedIn(user, ChatStore.PASSWORD);
        driver.run("open message.MessageActivity");
        String screen = driver.run("show");
        assertTrue(screen, screen.contains("#tv_title1 赶集日") && screen.contains("#tv_title1 防火提醒") && screen.contains("#tv_title1 停水通知"));
        assertTrue(ChatStore.store().find("messages", "id", String.valueOf(first)).get("read").getAsBoolean());
        driver.run("tap 编辑");
        driver.run("tap 赶集日");
        driver.run("tap 停水通知");
        driver.run("tap #btn_delete_blue");
        screen = driver.run("show");
        assertTrue(screen, screen.contains("防火提醒") && !screen.contains("赶集日") && !screen.contains("停水通知"));
        assertNull(ChatStore.store().find("messages", "id", String.valueOf(first)));
    }
}
