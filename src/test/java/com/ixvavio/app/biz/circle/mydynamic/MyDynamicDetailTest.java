package com.ixvavio.app.biz.circle.mydynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvavio.app.biz.microblog.CircleStore;
import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My posts (opened by intent with PARTY_ID): a tap on a post's text opens its detail, where the
 * author deletes it; back on my posts the row is gone (the detail hands the deleted post back).
 */
@RunWith(RobolectricTestRunner.class)
public class MyDynamicDetailTest {

    @Test
    public void theTextOpensTheDetailWhereTheAuthorDeletesThePost() {
        String phone = CircleStore.user("计大伯");
        long kept = CircleStore.post(phone, "今年腌了两缸咸菜", null, null);
        long post = CircleStore.post(phone, "自家的土鸡蛋，十块钱一斤", null, null);
        Driver driver = Driver.startLoggedIn(phone, CircleStore.PASSWORD);
        driver.run("open MyDynamicActivity bundle.PARTY_ID:long=" + CircleStore.partyId(phone));
        String detail = driver.run("tap 自家的土鸡蛋，十块钱一斤") + driver.run("show");
        assertTrue(detail, detail.contains("-> DynamicDetailActivity") && detail.contains("#right_tv 删除"));
        driver.run("tap #right_tv");
        String deleted = driver.run("tap #tv_dialog_confirm");
        assertTrue(deleted, deleted.contains("<- DynamicDetailActivity closed"));
        assertEquals("Y", CircleStore.find(post).get("isDeleted").getAsString());
        String mine = driver.run("show");
        assertTrue(mine, mine.contains("MyDynamicActivity") && !mine.contains("自家的土鸡蛋") && mine.contains("今年腌了两缸咸菜"));
        assertTrue(CircleStore.find(kept).get("isDeleted") == null);
    }
}
