package com.ixvavio.app.biz.microblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A post in the circle's feed: follow its author, collect it and take the collect back, open it
 * from the author's page (DynamicDetailActivity, WEIBO); the author deletes his own post.
 */
@RunWith(RobolectricTestRunner.class)
public class PostActionsTest {

    private static Driver followTab(String phone) {
        Driver driver = Driver.startLoggedIn(phone, CircleStore.PASSWORD);
        driver.run("tap 圈子");
        driver.run("tap #tv_micro_blog_guide");
        driver.run("tap 关注");
        return driver;
    }

    private static boolean marked(String list, String phone, long post) {
        long partyId = CircleStore.partyId(phone);
        return CircleStore.store().list(list).stream().anyMatch(m -> m.get("partyId").getAsLong() == partyId
                && m.get("articleId").getAsLong() == post);
    }

    @Test
    public void aReaderFollowsCollectsAndOpensAPost() {
        String author = CircleStore.user("蒋木匠");
        String reader = CircleStore.user("韩嫂子");
        long post = CircleStore.post(author, "新打的八仙桌，谁家要", null, null);
        CircleStore.post(author, "松木的，结实", post, null);
        CircleStore.hot(post);
        Driver driver = followTab(reader);
        // He follows no one: the author's post is recommended, with a follow button.
        String follow = driver.run("show");
        assertTrue(follow, follow.contains("+ 关注"));
        String followed = driver.run("tap #attention_ll");
        assertTrue(followed, followed.contains("toast: 关注成功"));
        assertNotNull(CircleStore.store().list("follows").stream().filter(f -> f.get("partyId").getAsLong() == CircleStore.partyId(reader)
                && f.get("followPartyId").getAsLong() == CircleStore.partyId(author)).findFirst().orElse(null));
        JsonObject told = CircleStore.store().find("articleTips", "partyId", String.valueOf(CircleStore.partyId(reader)));
        assertEquals("FOLLOW", told.get("tipType").getAsString());
        assertEquals(CircleStore.partyId(author), told.get("toPartyId").getAsLong());
        driver.run("tap #item_user_collect_ll");
        driver.run("tap 收藏");
        assertTrue(marked("collects", reader, post));
        String menu = driver.run("tap #item_user_collect_ll") + driver.run("show");
        assertTrue(menu, menu.contains("取消收藏") && menu.contains("举报"));
        driver.run("tap 取消收藏");
        assertTrue(!marked("collects", reader, post));
        // The author's page lists the post; it opens on the detail screen with its comment.
        assertTrue(driver.run("tap 蒋木匠").contains("-> PersonalInfoActivity"));
        assertTrue(driver.run("tap 新打的八仙桌，谁家要").contains("-> DynamicDetailActivity"));
        String detail = driver.run("show");
        assertTrue(detail, detail.contains("新打的八仙桌，谁家要") && detail.contains("松木的，结实"));
    }

    @Test
    public void theAuthorDeletesHisOwnPost() {
        String author = CircleStore.user("卫老汉");
        long post = CircleStore.post(author, "旧拖拉机便宜卖", null, null);
        Driver driver = followTab(author);
        String menu = driver.run("tap #item_user_collect_ll") + driver.run("show");
        assertTrue(menu, menu.contains("删除") && !menu.contains("举报"));
        String confirm = driver.run("tap 删除") + driver.run("show");
        assertTrue(confirm, confirm.contains("删除微博后，所有评论也会被删除哦！确定要删除吗？"));
        assertNull(CircleStore.find(post).get("isDeleted"));
        String deleted = driver.run("tap #tv_dialog_confirm");
        assertTrue(deleted, deleted.contains("toast: 删除成功"));
        assertEquals("Y", CircleStore.find(post).get("isDeleted").getAsString());
        assertTrue(!driver.run("show").contains("旧拖拉机便宜卖"));
    }
}
