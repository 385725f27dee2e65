package com.ixvavio.app.biz.circle.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.biz.microblog.CircleStore;
import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * One post on DynamicActivity, as the user's message pages (赞, 评论) open it: the fragment for the
 * user's type (DynamicFragment_U for a user, _M for a node manager), praise and collect kept by
 * the server and shown again, the post's comments; the author deletes his post from its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicPostTest {

    /** A tip (PRAISE or COMMENT) for the author: the fan did this to his post. */
    private static void tip(String author, String fan, long post, String type, String content) {
        JsonObject tip = new JsonObject();
        tip.addProperty("id", CircleStore.store().nextId());
        tip.addProperty("partyId", CircleStore.partyId(fan));
        tip.addProperty("toPartyId", CircleStore.partyId(author));
        tip.addProperty("articleId", post);
        tip.addProperty("tipType", type);
        tip.addProperty("content", content);
        tip.addProperty("dateTime", "2026-12-16 09:00:00");
        CircleStore.store().list("articleTips").add(tip);
    }

    private static boolean collected(String phone, long post) {
        long partyId = CircleStore.partyId(phone);
        return CircleStore.store().list("collects").stream().anyMatch(c -> c.get("partyId").getAsLong() == partyId
                && c.get("articleId").getAsLong() == post);
    }

    @Test
    public void aUserPraisesAndCollectsHisPostFromThePraisePage() {
        String author = CircleStore.user("柏大爷");
        String fan = CircleStore.user("葛二嫂");
        long post = CircleStore.post(author, "后院的腊梅开了", null, null);
        CircleStore.post(fan, "真香，明天来看", post, null);
        tip(author, fan, post, "PRAISE", null);
        Driver driver = Driver.startLoggedIn(author, CircleStore.PASSWORD);
        driver.run("open PraiseActivity");
        assertTrue(driver.run("tap 葛二嫂").contains("-> DynamicActivity"));
        assertTrue(((android.support.v4.app.FragmentActivity) driver.top()).getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof com.ixvavio.app.biz.circle.dynamic.user.DynamicFragment_U));
        String screen = driver.run("show");
        assertTrue(screen, screen.contains("#tv_dynamic_header_comment 后院的腊梅开了") && screen.contains("真香，明天来看")
                && screen.contains("#right_tv 删除"));
        driver.run("tap #ll_dynamic_zan");
        driver.run("tap #item_user_collect_ll");
        assertEquals(1, CircleStore.find(post).get("praiseCount").getAsInt());
        assertTrue(collected(author, post));
        // Opened again, the post shows what the server kept; the second taps take both back.
        driver.run("back");
        driver.run("tap 葛二嫂");
        screen = driver.run("show");
        assertTrue(screen, screen.contains("#tv_dynamic_zan 1") && screen.contains("#item_user_collect_number_tv 1"));
        driver.run("tap #ll_dynamic_zan");
        driver.run("tap #item_user_collect_ll");
        assertEquals(0, CircleStore.find(post).get("praiseCount").getAsInt());
        assertTrue(!collected(author, post));
        screen = driver.run("show");
        assertTrue(screen, screen.contains("#tv_dynamic_zan 0") && screen.contains("#item_user_collect_number_tv 0"));
    }

    @Test
    public void aNodeManagerDeletesHisPostFromTheCommentPage() {
        String author = CircleStore.user("邬站长");
        CircleStore.store().find("users", "phone", author).addProperty("userType", "nodeManager");
        String fan = CircleStore.user("管小弟");
        long post = CircleStore.post(author, "网点周六照常营业", null, null);
        CircleStore.post(fan, "好的，周六去存钱", post, null);
        tip(author, fan, post, "COMMENT", "好的，周六去存钱");
        Driver driver = Driver.startLoggedIn(author, CircleStore.PASSWORD);
        driver.run("open CommentActivity");
        assertTrue(driver.run("tap 好的，周六去存钱").contains("-> DynamicActivity"));
        assertTrue(((android.support.v4.app.FragmentActivity) driver.top()).getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof com.ixvavio.app.biz.circle.dynamic.manager.DynamicFragment_M));
        String confirm = driver.run("tap #right_tv") + driver.run("show");
        assertTrue(confirm, confirm.contains("删除微博后，所有评论也会被删除哦！确定要删除吗？"));
        String deleted = driver.run("tap #tv_dialog_confirm");
        assertTrue(deleted, deleted.contains("<- DynamicActivity closed"));
        assertEquals("Y", CircleStore.find(post).get("isDeleted").getAsString());
    }
}
