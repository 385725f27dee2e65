package com.ixvavio.app.biz.circlepublish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.biz.microblog.CircleStore;
import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Publishing a post (type 100): nothing to publish is refused; the post lands in the user's feed; a picture from the gallery, a voice and a scope of his organisation (part scope needs one chosen). */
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

    private static void member(long organize, String phone) {
        JsonObject member = new JsonObject();
        member.addProperty("id", CircleStore.store().nextId());
        member.addProperty("groupId", organize);
        member.addProperty("partyId", CircleStore.partyId(phone));
        member.addProperty("mobilePhone", phone);
        CircleStore.store().list("organizeMembers").add(member);
    }

    @Test
    public void aPostWithAPictureGoesToTheChosenOrganisation() {
        String phone = CircleStore.user("钟大哥");
        String wife = CircleStore.user("钟大嫂");
        JsonObject organize = new JsonObject();
        long id = CircleStore.store().nextId();
        organize.addProperty("id", id);
        organize.addProperty("name", "熊口渔业社");
        organize.addProperty("managerPartyId", CircleStore.partyId(phone));
        organize.addProperty("dateTime", "2026-12-01");
        CircleStore.store().list("organizes").add(organize);
        member(id, phone);
        member(id, wife);
        Driver driver = Driver.startLoggedIn(phone, CircleStore.PASSWORD);
        driver.run("pick stubs/server/files/banner_home.png");
        driver.run("open CirclePublishActivity bundle.CircleTypeExtras:int=100");
        driver.run("type #edit_text 熊口的龙虾上市了");
        // A voice recorded by taps is still going when he leaves for the scope screen: leaving ends it.
        driver.run("hear stubs/server/files/voice_sample.amr");
        driver.run("tap #rc_voice_toggle");
        driver.run("tap 点击 录音");
        driver.run("wait 2000");
        // The scope screen lists his organisations; part scope needs one chosen.
        assertTrue(driver.run("tap #llyt_show_public_spoce").contains("-> PublicScopeActivity"));
        driver.run("tap 部分可见");
        String scopes = driver.run("show");
        assertTrue(scopes, scopes.contains("#tv_group_name 熊口渔业社"));
        assertTrue(driver.run("tap #right_tv").contains("toast: 请至少选择一张图片"));
        driver.run("tap #chk_checked");
        assertTrue(driver.run("tap #right_tv").contains("<- PublicScopeActivity closed"));
        String scoped = driver.run("show");
        assertTrue(scoped, scoped.contains("#tv_show_public_scope 熊口渔业社"));
        assertTrue(scoped, scoped.contains("删除录音"));
        // A picture from the phone's gallery.
        driver.run("tap #rc_image_toggle");
        driver.run("tap +");
        driver.run("tap #checkbox");
        driver.run("tap #tv_picture_send");
        driver.run("wait 1100");
        assertTrue(driver.run("tap #right_tv_publish").contains("toast: 发表成功"));
        JsonObject post = CircleStore.store().find("articles", "article", "熊口的龙虾上市了");
        assertTrue(CircleStore.store().file(post.get("articleImgs").getAsString().replaceAll(".*/files/", "")) != null);
        assertEquals(id, post.getAsJsonArray("scope").get(0).getAsLong());
        assertTrue(CircleStore.store().file(post.get("articleAudio").getAsString().replaceAll(".*/files/", "")) != null);
    }
}
