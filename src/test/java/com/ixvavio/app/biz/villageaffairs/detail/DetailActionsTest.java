package com.ixvavio.app.biz.villageaffairs.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.biz.microblog.CircleStore;
import com.ixvavio.app.driver.Driver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * DynamicDetailActivity for a broadcast, a village affair and a recruitment post, each opened from
 * its list: praise, collect and a comment are kept by the server and shown when the post is opened
 * again; the second taps take praise and collect back. An empty comment is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailActionsTest {

    private long reader;

    /** The seeded posts keep no comment of this test. */
    @After
    public void forgetTheComments() {
        CircleStore.store().list("comments").removeIf(c -> c.get("partyId").getAsLong() == reader);
    }

    private static JsonObject stored(String list, String field, String value) {
        JsonObject found = CircleStore.store().find(list, field, value);
        return found != null ? found : CircleStore.store().find("articles", field, value);
    }

    private static int count(JsonObject record, String field) {
        return record.get(field) == null || record.get(field).isJsonNull() ? 0 : record.get(field).getAsInt();
    }

    @Test
    public void aReaderPraisesCollectsAndCommentsOnABroadcastAnAffairAndARecruitment() {
        String phone = CircleStore.user("鲁大嫂");
        reader = CircleStore.partyId(phone);
        Driver driver = Driver.startLoggedIn(phone, CircleStore.PASSWORD);
        String[][] posts = {
                {"open BroadcastStationActivity GROUPID:long=101 ISMANAGER:bool=false", "broadcasts", "title", "今晚有寒潮注意防冻", "广播"},
                {"open VillageAffairsActivity GROUPID:long=101 ISMANAGER:bool=false", "villageAffairs", "title", "朱河村冬季修路公告", "村务公开"},
                {"open RecruitmentActivity", "articles", "article", "柑橘园招摘果工，计件付酬", "招聘详情"}};
        for (String[] post : posts) {
            JsonObject record = stored(post[1], post[2], post[3]);
            int praises = count(record, "praiseCount");
            int collects = count(record, "collectCount");
            driver.run(post[0]);
            String tap = "tap " + post[3].replaceAll("，.*", "");
            String detail = driver.run(tap) + driver.run("show");
            assertTrue(detail, detail.contains("-> DynamicDetailActivity") && detail.contains("\"" + post[4] + "\""));
            driver.run("tap #ll_dynamic_zan");
            driver.run("tap #item_user_collect_ll");
            driver.run("tap #ll_dynamic_comment");
            assertTrue(driver.run("tap #btn_send").contains("toast: 请输入评论内容"));
            driver.run("type #et_reply_content 记下了：" + post[4]);
            driver.run("tap #btn_send");
            assertEquals(praises + 1, count(record, "praiseCount"));
            assertEquals(collects + 1, count(record, "collectCount"));
            driver.run("back");
            String again = driver.run(tap) + driver.run("show");
            assertTrue(again, again.contains("#tv_dynamic_zan " + (praises + 1)) && again.contains("#item_user_collect_number_tv " + (collects + 1))
                    && again.contains("#tv_item_dynamic_content 记下了：" + post[4]));
            driver.run("tap #ll_dynamic_zan");
            driver.run("tap #item_user_collect_ll");
            assertEquals(praises, count(record, "praiseCount"));
            assertEquals(collects, count(record, "collectCount"));
            String back = driver.run("show");
            assertTrue(back, back.contains("#tv_dynamic_zan " + praises) && back.contains("#item_user_collect_number_tv " + collects));
            driver.run("back");
            driver.run("back");
        }
    }
}
