package com.ixvavio.app.biz.mine.orginzation.concrete.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvavio.app.R;
import com.ixvavio.app.biz.mine.orginzation.OrganizeStore;
import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Inviting from the phone's contacts: who is no user yet becomes a native member. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendTest {

    @Test
    public void pickedContactsAreAddedNativesInactive() {
        String manager = OrganizeStore.user("黄老师");
        String user = OrganizeStore.user("何老师");
        long organize = OrganizeStore.organize("黄家冲书画社", manager);
        Driver driver = Driver.startLoggedIn(manager, OrganizeStore.PASSWORD);
        driver.run("tap 我的");
        driver.run("tap 我的组织");
        driver.run("tap 黄家冲书画社");
        driver.run("tap 邀请成员");
        assertTrue(driver.run("tap 从手机通讯录添加").contains("-> InviteFriendActivity"));
        assertTrue(driver.run("tap 确定").contains("toast: 请选择要添加的成员"));
        driver.run("contacts 张三=13900000001 李四=13900000002 何老师=" + user);
        assertTrue(driver.run("tap 手机通讯录").contains("-> AddressListActivity"));
        String screen = driver.run("show");
        assertTrue(screen.contains("#tv_name 何老师\n  #tv_phonenumber " + user + "\n  #tv_name 李四\n  #tv_phonenumber 13900000002\n  #tv_status 申请加入"));
        driver.run("tap 张三");
        driver.run("tap 何老师");
        assertTrue(driver.run("tap #right_tv").contains("<- AddressListActivity closed"));
        assertTrue(driver.run("show").contains("已选择：2人"));
        assertTrue(driver.run("tap 确定").contains("toast: 创建成功"));
        screen = driver.run("show");
        assertTrue(screen.contains("#tv_apply_name 张三\n  #tv_apply_phone 13900000001\n  #tv_status 申请加入"));
        assertTrue(screen.contains("#tv_apply_name 何老师\n  #tv_apply_phone " + user + "\n"));
        JsonObject native3 = OrganizeStore.find("organizeMembers", "mobilePhone", "13900000001");
        assertEquals(organize, native3.get("groupId").getAsLong());
        assertTrue(!native3.has("partyId"));
        assertEquals(1, OrganizeStore.count("organizeMembers", "groupId", organize, "partyId", OrganizeStore.partyId(user)));
        assertEquals(0, OrganizeStore.count("organizeMembers", "groupId", organize, "mobilePhone", "13900000002"));
    }

    /** A picked contact's mark stays with him when the list scrolls and rows are reused. */
    @Test
    public void theMarkStaysWithThePickedContactAsTheListScrolls() {
        String manager = OrganizeStore.user("欧老师");
        OrganizeStore.organize("欧家湾读书会", manager);
        Driver driver = Driver.startLoggedIn(manager, OrganizeStore.PASSWORD);
        StringBuilder contacts = new StringBuilder("contacts 安一=13900000110");
        for (int i = 11; i < 40; i++) {
            contacts.append(" 秦").append(i).append("=139000001").append(i);
        }
        driver.run(contacts.toString());
        driver.run("tap 我的");
        driver.run("tap 我的组织");
        driver.run("tap 欧家湾读书会");
        driver.run("tap 邀请成员");
        driver.run("tap 从手机通讯录添加");
        driver.run("tap 手机通讯录");
        driver.run("tap 安一");
        for (int i = 0; i < 3; i++) {
            driver.run("swipe up");
        }
        ViewGroup list = driver.top().findViewById(R.id.rv_contractsfriends);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
            assertEquals(name, "安一".equals(name), row.findViewById(R.id.iv_selected).getVisibility() == View.VISIBLE);
        }
    }
}
