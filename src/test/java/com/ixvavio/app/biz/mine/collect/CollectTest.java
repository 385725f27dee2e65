package com.ixvavio.app.biz.mine.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.biz.mine.MineUsers;
import com.ixvavio.app.driver.Driver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My collections. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    private final JsonObject user = MineUsers.add("13900001531", "吴二叔");

    @After
    public void removeUser() {
        MineUsers.remove(user);
    }

    private int collects() {
        int count = 0;
        for (JsonObject collect : MineUsers.store().list("collects")) {
            count += collect.get("partyId").getAsLong() == MineUsers.id(user) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void articlesCollectedInTheCircleAndOnAHomepageAreListedAndOneIsCancelled() {
        Driver driver = Driver.startLoggedIn("13900001531", MineUsers.PASSWORD);
        driver.run("tap 圈子");
        driver.run("tap #tv_micro_blog_guide");
        driver.run("tap #item_user_collect_number_tv");
        assertTrue(driver.run("tap 收藏").contains("toast: 收藏成功"));
        assertTrue(driver.run("tap 李婶").contains("-> PersonalInfoActivity"));
        driver.run("tap #item_user_collect_number_tv");
        assertTrue(driver.run("show").contains("#item_user_collect_number_tv 1"));
        driver.run("back");
        assertEquals(2, collects());

        driver.run("tap 我的");
        assertTrue(driver.run("tap #llyt_my_collect").contains("-> CollectActivity"));
        String list = driver.run("show");
        assertTrue(list, list.indexOf("村口新修的文化广场今晚有广场舞") < list.indexOf("今年的柑橘丰收了，欢迎乡亲们来尝鲜"));
        driver.run("tap #btn_delete");
        driver.run("tap #tv_dialog_confirm");
        assertEquals(1, collects());
        list = driver.run("show");
        assertFalse(list.contains("村口新修的文化广场今晚有广场舞"));
        assertTrue(list.contains("今年的柑橘丰收了，欢迎乡亲们来尝鲜"));

        driver.run("back");
        driver.run("tap #llyt_my_collect");
        list = driver.run("show");
        assertFalse(list.contains("村口新修的文化广场今晚有广场舞"));
        assertTrue(list.contains("今年的柑橘丰收了，欢迎乡亲们来尝鲜"));
    }
}
