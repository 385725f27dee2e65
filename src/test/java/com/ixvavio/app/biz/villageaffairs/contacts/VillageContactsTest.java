package com.ixvavio.app.biz.villageaffairs.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 村通讯录: the village's members, filter, dial, and handing the manager role on. */
@RunWith(RobolectricTestRunner.class)
public class VillageContactsTest {

    @Test
    public void managerFiltersDialsAndHandsHisRoleToAnotherMember() {
        JsonObject village = StubServer.startOnceQuietly().store().find("groups", "id", "101");
        Driver driver = Driver.startLoggedIn("13800000001", "wang1234");
        try {
            String contacts = driver.run("tap 村通讯录") + driver.run("show");
            assertTrue(contacts, contacts.contains("#tv_villageinfo 朱河村(2人)"));
            assertTrue(contacts, contacts.contains("#tv_apply_name 王大伯\n  #tv_manager 管理员"));
            assertTrue(contacts, contacts.contains("#tv_apply_name 张会计"));
            driver.run("type #et_search_input 13800000501");
            String filtered = driver.run("show");
            assertFalse(filtered.contains("王大伯"));
            assertTrue(driver.run("tap 拨打").contains("started outside the app: Intent { act=android.intent.action.DIAL"));
            driver.run("type #et_search_input");

            driver.run("tap #right_tv");
            driver.run("wait 1000");
            assertTrue(driver.run("tap 确定").contains("toast: 请先选择要转让的联系人"));
            driver.run("wait 1000");
            driver.run("tap #img_choose");
            driver.run("back");
            driver.run("tap #right_tv");
            driver.run("wait 1000");
            assertTrue(driver.run("tap 确定").contains("toast: 请先选择要转让的联系人"));
            assertEquals(9001, village.get("managerPartyId").getAsLong());
            driver.run("wait 1000");
            driver.run("tap #img_choose");
            assertTrue(driver.run("tap 确定").contains("toast: 转让成功"));
            assertEquals(9501, village.get("managerPartyId").getAsLong());
            String after = driver.run("show");
            assertTrue(after.contains("#tv_apply_name 张会计\n  #tv_manager 管理员"));
            assertFalse(after.contains("#right_tv"));
        } finally {
            village.addProperty("managerPartyId", 9001);
        }
    }
}
