package com.ixvavio.app.biz.circlepublish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.biz.microblog.CircleStore;
import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Publishing a post (type 100): nothing to publish is refused; the post lands in the user's feed. */
@RunWith(RobolectricTestRunner.class)
public class CirclePublishTest {

    @Test
    public void aUserPublishesAPost() {
        String phone = CircleStore.user("冯大哥");
        Driver driver = Driver.startLoggedIn(phone, CircleStore.PASSWORD);
        // Started as the organisation circle's publish icon starts it.
        driver.run("open CirclePublishActivity bundle.CircleTypeExtras:int=100");
        assertTrue(driver.run("tap #right_tv_publish").contains("toast: 请输入要发表的内容"));
        driver.run("type #edit_text 熊口镇今天赶集，人真多");
        // The button takes one tap a second.
        driver.run("wait 1100");
        String published = driver.run("tap #right_tv_publish") + driver.run("wait 2000") + driver.run("show");
        JsonObject post = CircleStore.store().find("articles", "article", "熊口镇今天赶集，人真多");
        assertTrue(published, post != null);
        assertEquals(CircleStore.partyId(phone), post.get("partyId").getAsLong());
        driver.run("tap 圈子");
        driver.run("tap #tv_micro_blog_guide");
        driver.run("tap 关注");
        assertTrue(driver.run("show").contains("#item_user_content_text_tv 熊口镇今天赶集，人真多"));
    }
}
