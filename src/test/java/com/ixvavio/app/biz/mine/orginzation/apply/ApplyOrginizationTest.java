package com.ixvavio.app.biz.mine.orginzation.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvavio.app.biz.mine.orginzation.OrganizeStore;
import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The manager's applications: approving makes a member, deleting drops the application. */
@RunWith(RobolectricTestRunner.class)
public class ApplyOrginizationTest {

    @Test
    public void theManagerApprovesOneAndDeletesAnother() {
        String manager = OrganizeStore.user("金站长");
        String first = OrganizeStore.user("魏小红");
        String second = OrganizeStore.user("陶小明");
        long organize = OrganizeStore.organize("金湾农机站", manager);
        OrganizeStore.apply(organize, first);
        OrganizeStore.apply(organize, second);
        Driver driver = Driver.startLoggedIn(manager, OrganizeStore.PASSWORD);
        driver.run("tap 我的");
        driver.run("tap 我的组织");
        driver.run("tap 金湾农机站");
        assertTrue(driver.run("tap 申请列表").contains("-> ApplyOrginizationActivity"));
        String screen = driver.run("show");
        assertTrue(screen.contains("#tv_apply_name 陶小明\n  #tv_apply_phone " + second + "\n  #tv_apply 同意"));
        assertTrue(screen.contains("#tv_apply_name 魏小红\n  #tv_apply_phone " + first + "\n  #tv_apply 同意"));
        driver.run("tap 同意");
        assertTrue(driver.run("show").contains("#tv_apply_name 陶小明\n  #tv_apply_phone " + second + "\n  #tv_apply_pass 已通过"));
        driver.run("swipe left 魏小红");
        driver.run("tap 删除");
        assertFalse(driver.run("show").contains("魏小红"));
        assertEquals(1, OrganizeStore.count("organizeMembers", "groupId", organize, "partyId", OrganizeStore.partyId(second)));
        assertEquals(0, OrganizeStore.count("organizeApplies", "groupId", organize, "partyId", OrganizeStore.partyId(first)));
        driver.run("back");
        assertTrue(driver.run("show").contains("#tv_apply_name 陶小明"));
    }
}
