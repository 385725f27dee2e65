package com.ixvavio.app.biz.microblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The circle tab: the follow tab's town filter, kept per user; praise, follow and the comments of a post. */
@RunWith(RobolectricTestRunner.class)
public class MicroBlogTest {

    @Test
    public void aUserFiltersByTownPraisesFollowsAndUnfoldsComments() {
        String author = CircleStore.user("钱嫂");
        String reader = CircleStore.user("孙二哥");
        long post = CircleStore.post(author, "熊口镇的龙虾节开幕了", null, null);
        CircleStore.post(reader, "去了，人山人海", post, null);
        Driver driver = Driver.startLoggedIn(reader, CircleStore.PASSWORD);
        driver.run("tap 圈子");
        driver.run("tap #tv_micro_blog_guide");
        driver.run("tap 关注");
        // He follows no one and has no post: the follow tab recommends the posts of others.
        String follow = driver.run("show");
        assertTrue(follow, follow.contains("熊口镇的龙虾节开幕了"));
        String popup = driver.run("tap 关注") + driver.run("show");
        assertTrue(popup, popup.contains("#label_town_tv 本镇"));
        driver.run("tap 本镇");
        String screen = driver.run("show");
        assertTrue(screen, screen.contains("#item_user_content_text_tv 熊口镇的龙虾节开幕了") && !screen.contains("今年的柑橘丰收了"));
        // The filter is kept for this user.
        String prefs = "micro_blog_filter_" + CircleStore.partyId(reader);
        assertEquals("本镇", RuntimeEnvironment.getApplication().getSharedPreferences(prefs, Context.MODE_PRIVATE).getString("tab_position_0", null));
        // The like button praises, a second tap takes the praise back.
        driver.run("tap #item_user_live_ll");
        assertTrue(driver.run("show").contains("#item_user_live_number_tv 1"));
        assertEquals(1, CircleStore.find(post).get("praiseCount").getAsInt());
        JsonObject praised = CircleStore.store().find("articleTips", "partyId", String.valueOf(CircleStore.partyId(reader)));
        assertEquals("PRAISE", praised.get("tipType").getAsString());
        assertEquals(CircleStore.partyId(author), praised.get("toPartyId").getAsLong());
        driver.run("tap #item_user_live_ll");
        assertEquals(0, CircleStore.find(post).get("praiseCount").getAsInt());
        assertFalse(CircleStore.store().list("articleTips").contains(praised));
        // The comments unfold under the post.
        driver.run("tap #item_user_comment_ll");
        assertTrue(driver.run("show").contains("#tv_item_dynamic_name 孙二哥\n  #tv_item_dynamic_content 去了，人山人海"));
        // A neighbour's newer post heads the list now; he praises 钱嫂's post on her page, and back here the neighbour's keeps its count.
        CircleStore.find(CircleStore.post(CircleStore.user("周三婶"), "周三婶家的桃花开了", null, null)).addProperty("praiseCount", 37);
        driver.run("swipe down");
        driver.run("tap 钱嫂");
        driver.run("tap 熊口镇的龙虾节开幕了");
        driver.run("tap #ll_dynamic_zan");
        driver.run("back");
        driver.run("back");
        String back = driver.run("show");
        assertTrue(back, back.contains("#item_user_content_text_tv 周三婶家的桃花开了") && back.contains("#item_user_live_number_tv 37"));
    }
}
