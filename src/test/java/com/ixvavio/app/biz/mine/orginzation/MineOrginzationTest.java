package com.ixvavio.app.biz.mine.orginzation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 我的组织 from the Mine tab (and from the contacts page): the list, creating, joining. */
@RunWith(RobolectricTestRunner.class)
public class MineOrginzationTest {

    private static Driver open(String phone) {
        Driver driver = Driver.startLoggedIn(phone, OrganizeStore.PASSWORD);
        driver.run("tap 我的");
        assertTrue(driver.run("tap 我的组织").contains("-> MineOrginzationActivity"));
        return driver;
    }

    @Test
    public void listsTheUsersOrganizationsWithTheirManagers() {
        String user = OrganizeStore.user("周大哥");
        String other = OrganizeStore.user("吴会计");
        OrganizeStore.organize("周家湾渔业队", user);
        OrganizeStore.member(OrganizeStore.organize("周家湾理财会", other), user);
        OrganizeStore.organize("别人的读书会", other);
        Driver driver = open(user);
        String screen = driver.run("show");
        assertTrue(screen.contains("#tv_name 周家湾理财会\n  #tv_local 监利县朱河镇\n  #tv_orginzationer 管理员：吴会计"));
        assertTrue(screen.contains("#tv_name 周家湾渔业队\n  #tv_local 监利县朱河镇\n  #tv_orginzationer 管理员：周大哥"));
        assertTrue(!screen.contains("别人的读书会"));
        assertTrue(driver.run("tap 周家湾理财会").contains("-> DetailOrginzationActivity"));
        driver.run("back");
        // The contacts page opens the same list as type GROUP.
        driver.run("open MineOrginzationActivity type=GROUP");
        screen = driver.run("show");
        assertTrue(screen.contains("周家湾理财会") && screen.contains("周家湾渔业队"));
        assertTrue(driver.run("tap 周家湾渔业队").contains("-> DetailOrginzationActivity"));
    }

    @Test
    public void aUserWithoutOrganizationsSeesTheEmptyNote() {
        assertTrue(open(OrganizeStore.user("郑新人")).run("show").contains("暂无数据"));
    }

    @Test
    public void createdOrganizationShowsWithTheUserAsManager() {
        String user = OrganizeStore.user("冯队长");
        Driver driver = open(user);
        driver.run("tap 创建组织");
        driver.run("type #et_dialog_input 冯家");
        assertTrue(driver.run("tap 确定").contains("toast: 请填写3～10个字"));
        assertEquals(null, OrganizeStore.find("organizes", "name", "冯家"));
        driver.run("tap 创建组织");
        driver.run("type #et_dialog_input 冯家湾腊肉加工队");
        driver.run("tap 确定");
        String screen = driver.run("show");
        assertTrue(screen.contains("#tv_name 冯家湾腊肉加工队"));
        assertTrue(screen.contains("#tv_orginzationer 管理员：冯队长"));
        JsonObject organize = OrganizeStore.find("organizes", "name", "冯家湾腊肉加工队");
        assertEquals(OrganizeStore.partyId(user), organize.get("managerPartyId").getAsLong());
        assertEquals(1, OrganizeStore.count("organizeMembers", "groupId", organize.get("id").getAsLong(), "partyId", OrganizeStore.partyId(user)));
    }

    @Test
    public void joinSearchesByNameAndAppliesOnce() {
        String user = OrganizeStore.user("陈小妹");
        String manager = OrganizeStore.user("褚社长");
        long wanted = OrganizeStore.organize("褚家台茶叶社", manager);
        OrganizeStore.organize("褚家台茶叶二社", manager);
        OrganizeStore.organize("陈家台歌舞队", user);
        Driver driver = open(user);
        assertTrue(driver.run("tap 加入组织").contains("-> JoinOrginzationActivity"));
        assertTrue(driver.run("tap #tv_search_orginization_cancer").contains("toast: 请输入组织名称"));
        driver.run("type #et_search_orginization_input 家台");
        driver.run("tap #tv_search_orginization_cancer");
        String screen = driver.run("show");
        assertTrue(screen.contains("褚家台茶叶社") && screen.contains("褚家台茶叶二社") && screen.contains("陈家台歌舞队"));
        driver.run("tap 陈家台歌舞队");
        assertTrue(driver.run("tap 加入").contains("toast: 您已是该组织成员"));
        driver.run("tap 褚家台茶叶社");
        assertTrue(driver.run("show").contains("#tv_dialog_title 是否加入【褚家台茶叶社】"));
        assertTrue(driver.run("tap 加入").contains("toast: 申请已提交，请等待管理员审核"));
        driver.run("tap 褚家台茶叶社");
        assertTrue(driver.run("tap 加入").contains("toast: 您已提交申请，请等待管理员审核"));
        assertEquals(1, OrganizeStore.count("organizeApplies", "groupId", wanted, "partyId", OrganizeStore.partyId(user)));
    }
}
