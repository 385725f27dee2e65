package com.ixvavio.app.biz.mine.orginzation.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvavio.app.biz.mine.orginzation.OrganizeStore;
import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The manager leaving hands his role to an active member first. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {

    @Test
    public void theDetailShowsTheNewManager() {
        String manager = OrganizeStore.user("孔会长");
        String member = OrganizeStore.user("曹会计");
        long organize = OrganizeStore.organize("孔家桥龙舟会", manager);
        OrganizeStore.member(organize, member);
        OrganizeStore.nativeMember(organize, "严大爷", "13900000041");
        Driver driver = Driver.startLoggedIn(manager, OrganizeStore.PASSWORD);
        driver.run("tap 我的");
        driver.run("tap 我的组织");
        driver.run("tap 孔家桥龙舟会");
        driver.run("tap 退出组织");
        assertTrue(driver.run("show").contains("#tv_dialog_title 确定退出该组织吗？"));
        assertTrue(driver.run("tap #tv_dialog_confirm").contains("-> TransferActivity"));
        // Only a member who uses the app can take over; with none picked the page just closes.
        assertTrue(driver.run("tap 严大爷").contains("toast: 请选择新的管理员"));
        driver.run("tap 曹会计");
        String done = driver.run("tap #right_tv");
        assertTrue(done.contains("toast: 管理员已转让") && done.contains("<- TransferActivity closed"));
        String screen = driver.run("show");
        assertTrue(screen.contains("#tv_apply_name 曹会计\n  #tv_manager 管理员"));
        assertFalse(screen.contains("申请列表") || screen.contains("邀请成员"));
        assertEquals(OrganizeStore.partyId(member), OrganizeStore.find("organizes", "id", organize).get("managerPartyId").getAsLong());
        // Now a plain member, he leaves at once.
        assertTrue(driver.run("tap 退出组织").contains("toast: 已退出组织"));
        assertEquals(0, OrganizeStore.count("organizeMembers", "groupId", organize, "partyId", OrganizeStore.partyId(manager)));
    }
}
