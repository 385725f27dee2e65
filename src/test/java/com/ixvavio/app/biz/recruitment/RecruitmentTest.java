package com.ixvavio.app.biz.recruitment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.stubserver.Store;
import com.ixvavio.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘 (nothing in the app starts the list, so it is opened by intent, as a link would):
 * posts by area, detail and call, publishing, the user's own posts.
 */
@RunWith(RobolectricTestRunner.class)
public class RecruitmentTest {

    private final Store store = StubServer.startOnceQuietly().store();
    private final List<JsonObject> seeded = new ArrayList<>(store.list("articles"));

    @After
    public void forgetThePosts() {
        store.list("articles").retainAll(seeded);
    }

    private static Driver openList() {
        Driver driver = Driver.startLoggedIn("13800000001", "wang1234");
        assertTrue(driver.run("open RecruitmentActivity").contains("-> RecruitmentActivity"));
        return driver;
    }

    private static void pickArea(Driver driver, String... names) {
        for (String name : names) {
            driver.run("tap " + name);
        }
    }

    @Test
    public void postsOfAnAreaWithDetailAndCall() {
        Driver driver = openList();
        String list = driver.run("show");
        assertTrue(list.contains("#area 全国"));
        assertTrue(list.indexOf("柑橘园招摘果工") < list.indexOf("招采茶工5名"));

        assertTrue(driver.run("tap 招采茶工5名").contains("-> DynamicDetailActivity"));
        String detail = driver.run("show");
        assertTrue(detail.contains("#tv_dynamic_header_comment 招采茶工5名，包午饭，日结150元"));
        assertTrue(detail.contains("#work_place 工作地点：湖北省·荆州市·洪湖市·新堤镇"));
        assertTrue(detail.contains("#msg_phone 13800000002"));
        driver.run("back");
        assertTrue(driver.run("tap #phone").contains("act=android.intent.action.DIAL"));

        driver.run("tap #area_layout");
        pickArea(driver, "湖北省", "荆州市", "监利县");
        driver.run("tap #right_tv");
        list = driver.run("show");
        assertTrue(list.contains("#area 监利县"));
        assertTrue(list.contains("柑橘园招摘果工"));
        assertFalse(list.contains("招采茶工"));
    }

    @Test
    public void publishedPostShowsInTheListAndInMyPosts() {
        Driver driver = openList();
        assertTrue(driver.run("tap 免费发布").contains("-> PublishAffairsActivity"));
        // nothing written yet
        assertTrue(driver.run("tap #right_tv").contains("toast: 请输入招聘内容"));
        driver.run("type #recruitment_msg 招插秧工3名，日结200元");
        driver.run("type #recruitment_contacts 王大伯");
        driver.run("tap #place_layout");
        pickArea(driver, "湖北省", "荆州市", "监利县", "朱河镇", "红星村");
        driver.run("tap 同步到乡邻微博");
        String sent = driver.run("tap #right_tv");
        assertTrue(sent.contains("<- PublishAffairsActivity closed"));
        assertTrue(sent.contains("toast: 发表成功"));

        JsonObject post = null;
        JsonObject forwarded = null;
        for (JsonObject article : store.list("articles")) {
            if (!seeded.contains(article)) {
                if ("RECRUITMENT".equals(article.get("articleType").getAsString())) {
                    post = article;
                } else {
                    forwarded = article;
                }
            }
        }
        assertEquals(9001, post.get("partyId").getAsLong());
        assertEquals("13800000001", post.get("contactsPhone").getAsString());
        assertEquals("湖北省荆州市监利县朱河镇红星村", post.get("district").getAsString());
        assertEquals("NATIVE:RECRUITMENT:" + post.get("id").getAsLong(), forwarded.get("shareUrl").getAsString());

        String list = driver.run("show");
        assertTrue(list.indexOf("招插秧工3名") < list.indexOf("柑橘园招摘果工"));
        assertTrue(driver.run("tap #my_release").contains("-> MyPostActivity"));
        String mine = driver.run("show");
        assertTrue(mine.contains("#description 招插秧工3名，日结200元"));
        assertFalse(mine.contains("柑橘园招摘果工"));
    }
}
