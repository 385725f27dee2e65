package com.ixvavio.app.biz.mine.orginzation.concrete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvavio.app.biz.mine.orginzation.OrganizeStore;
import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One organisation: its members and the user's role; a member quits, the manager adds and removes. */
@RunWith(RobolectricTestRunner.class)
public class DetailOrginzationTest {

    static Driver openDetail(String phone, String organize) {
        Driver driver = Driver.startLoggedIn(phone, OrganizeStore.PASSWORD);
        driver.run("tap 我的");
        driver.run("tap 我的组织");
        assertTrue(driver.run("tap " + organize).contains("-> DetailOrginzationActivity"));
        return driver;
    }

    @Test
    public void aMemberSeesTheMembersAndQuits() {
        String manager = OrganizeStore.user("蒋书记");
        String member = OrganizeStore.user("沈二嫂");
        long organize = OrganizeStore.organize("蒋家咀妇女会", manager);
        OrganizeStore.member(organize, member);
        OrganizeStore.nativeMember(organize, "韩婆婆", "13900000031");
        Driver driver = openDetail(member, "蒋家咀妇女会");
        String screen = driver.run("show");
        assertTrue(screen.contains("#tv_apply_name 蒋书记\n  #tv_manager 管理员\n  #tv_apply_phone " + manager));
        assertTrue(screen.contains("#tv_apply_name 沈二嫂\n  #tv_apply_phone " + member));
        assertTrue(screen.contains("#tv_apply_name 韩婆婆\n  #tv_apply_phone 13900000031\n  #tv_status 申请加入"));
        // A member can't see the applications or invite, nor open a row's delete.
        assertFalse(screen.contains("申请列表") || screen.contains("邀请成员"));
        assertTrue(driver.run("swipe left 韩婆婆").isEmpty() && !driver.run("show").contains("删除"));
        String quit = driver.run("tap 退出组织");
        assertTrue(quit.contains("toast: 已退出组织") && quit.contains("<- DetailOrginzationActivity closed"));
        assertFalse(driver.run("show").contains("蒋家咀妇女会"));
        assertEquals(0, OrganizeStore.count("organizeMembers", "groupId", organize, "partyId", OrganizeStore.partyId(member)));
    }

    @Test
    public void theManagerAddsAndRemovesMembers() {
        String manager = OrganizeStore.user("杨主任");
        String neighbour = OrganizeStore.user("朱大叔");
        long organize = OrganizeStore.organize("杨柳湾植保队", manager);
        OrganizeStore.nativeMember(organize, "秦奶奶", "13900000032");
        Driver driver = openDetail(manager, "杨柳湾植保队");
        assertTrue(driver.run("show").contains("邀请成员"));
        driver.run("tap 邀请成员");
        driver.run("tap 手动添加");
        driver.run("type #et_member_name 许三");
        driver.run("type #et_member_mobile 1390000");
        assertTrue(driver.run("tap #tv_member_save").contains("toast: 请输入正确的手机号码"));
        driver.run("tap 邀请成员");
        driver.run("tap 手动添加");
        driver.run("type #et_member_name 朱叔");
        driver.run("type #et_member_mobile " + neighbour);
        // 继续添加 keeps a fresh dialog open for the next member.
        assertTrue(driver.run("tap 继续添加").contains("toast: 添加成功"));
        driver.run("type #et_member_name 许三");
        driver.run("type #et_member_mobile 13900000033");
        assertTrue(driver.run("tap 继续添加").contains("toast: 添加成功"));
        driver.run("type #et_member_name 秦奶奶");
        driver.run("type #et_member_mobile 13900000032");
        assertTrue(driver.run("tap #tv_member_save").contains("toast: 该手机号已是组织成员"));
        // The user shows under his own name, active; the manager's row can't be opened.
        String screen = driver.run("show");
        assertTrue(screen.contains("#tv_apply_name 朱大叔\n  #tv_apply_phone " + neighbour + "\n"));
        assertTrue(driver.run("swipe left 杨主任").isEmpty() && !driver.run("show").contains("删除"));
        driver.run("swipe left 秦奶奶");
        assertTrue(driver.run("tap 删除").contains("toast: 已移除"));
        assertFalse(driver.run("show").contains("秦奶奶"));
        assertEquals(1, OrganizeStore.count("organizeMembers", "groupId", organize, "partyId", OrganizeStore.partyId(neighbour)));
        assertEquals(0, OrganizeStore.count("organizeMembers", "groupId", organize, "mobilePhone", "13900000032"));
        assertEquals(1, OrganizeStore.count("organizeMembers", "groupId", organize, "mobilePhone", "13900000033"));
    }
}
