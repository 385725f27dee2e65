package com.ixvavio.app.biz.discovery.studyarea;

import static org.junit.Assert.assertTrue;

import com.ixvavio.app.driver.Driver;
import com.ixvavio.stubserver.Store;
import com.ixvavio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 学习园地: the materials, one material's slides in full screen, comments and replies. */
@RunWith(RobolectricTestRunner.class)
public class StudyAreaTest {

    private static Store store() {
        return StubServer.startOnceQuietly().store();
    }

    @Test
    public void learnerTurnsSlidesInFullScreenCommentsAndReplies() {
        Driver driver = Driver.startLoggedIn("13800000002", "li123456");
        try {
            driver.run("tap 发现");
            String list = driver.run("tap 学习园地") + driver.run("show");
            // The pinned material comes first.
            assertTrue(list, list.contains("#title 柑橘冬季管护\n  #time 2026-12-10 08:00"));
            assertTrue(list.indexOf("柑橘冬季管护") < list.indexOf("手机支付防骗指南"));

            assertTrue((driver.run("tap 柑橘冬季管护") + driver.run("show")).contains("#tv_page 1/3"));
            driver.run("tap #img_next");
            assertTrue((driver.run("tap #iv_full_screen") + driver.run("show")).contains("#tv_page 2/3"));
            driver.run("tap #img_next");
            assertTrue((driver.run("tap #iv_back") + driver.run("show")).contains("#tv_page 3/3"));

            driver.run("tap 写评论…");
            assertTrue(driver.run("tap #btn_send").contains("toast: 请输入评论内容"));
            driver.run("type #et_reply_content 学到了，今年试试");
            String commented = driver.run("tap #btn_send") + driver.run("show");
            assertTrue(commented.contains("#tv_dynamic_header_comment_count 全部评论1条"));
            assertTrue(commented.contains("#tv_item_dynamic_name 李婶"));

            assertTrue(driver.run("tap 学到了，今年试试").contains("-> ReplyListActivity"));
            driver.run("tap 写回复…");
            driver.run("type #et_reply_content 记得防冻");
            driver.run("tap #btn_send");
            assertTrue((driver.run("back") + driver.run("show")).contains("#tv_sub_reply_one 李婶 : 记得防冻"));
        } finally {
            store().list("comments").removeIf(c -> c.get("partyId").getAsLong() == 9002);
        }
    }
}
