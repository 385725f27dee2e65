package com.ixvavio.app.biz.circle.mydynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvavio.app.biz.microblog.CircleStore;
import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My posts (MyDynamicActivity, which nothing in the app starts: opened by intent with the user's
 * PARTY_ID): his posts newest first, praise and collect kept by the server; a deleted one is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDynamicTest {

    @Test
    public void aUserSeesAndPraisesAndCollectsHisPosts() {
        String phone = CircleStore.user("陶二叔");
        long first = CircleStore.post(phone, "我的第一条动态", null, null);
        long second = CircleStore.post(phone, "我的第二条动态", null, null);
        long gone = CircleStore.post(phone, "删掉的动态", null, null);
        CircleStore.find(gone).addProperty("isDeleted", "Y");
        Driver driver = Driver.startLoggedIn(phone, CircleStore.PASSWORD);
        driver.run("open MyDynamicActivity bundle.PARTY_ID:long=" + CircleStore.partyId(phone));
        String mine = driver.run("show");
        assertTrue(mine, mine.indexOf("我的第二条动态") < mine.indexOf("我的第一条动态") && !mine.contains("删掉的动态"));
        // The first row is the newest post.
        driver.run("tap #item_user_live_ll");
        driver.run("tap #item_user_collect_ll");
        assertEquals(1, CircleStore.find(second).get("praiseCount").getAsInt());
        assertTrue(CircleStore.store().list("collects").stream().anyMatch(c -> c.get("articleId").getAsLong() == second));
        assertEquals(0, CircleStore.find(first).get("praiseCount").getAsInt());
        String shown = driver.run("show");
        assertTrue(shown, shown.contains("#item_user_live_number_tv 1") && shown.contains("#item_user_collect_number_tv 1"));
    }
}
