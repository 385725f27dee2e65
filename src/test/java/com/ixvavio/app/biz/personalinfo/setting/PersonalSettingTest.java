package com.ixvavio.app.biz.personalinfo.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvavio.app.biz.mine.MineUsers;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The black-list switch of a user's settings page. Nothing in the app starts
 * the page (PersonalInfoFragment.openSettings is never called), so it is opened by intent with
 * the user it is about, as the homepage would.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingTest {

    private final JsonObject user = MineUsers.add("13900001571", "卫大娘");

    @After
    public void removeUser() {
        MineUsers.remove(user);
    }

    private int blocks() {
        return (int) MineUsers.store().list("blacks").stream().filter(b -> b.get("partyId").getAsLong() == MineUsers.id(user)).count();
    }

    @Test
    public void theSwitchShowsTheServersBlackListAndUnblocksWithoutBlockingAgain() {
        JsonObject black = new JsonObject();
        black.add("partyId", user.get("partyId"));
        black.addProperty("blackPartyId", 9002);
        MineUsers.store().list("blacks").add(black);
        Driver driver = Driver.startLoggedIn("13900001571", MineUsers.PASSWORD);
        Bundle bundle = new Bundle();
        bundle.putSerializable(PersonalSettingActivity.USER_INFO_KEY,
                new Gson().fromJson(MineUsers.store().find("users", "partyId", "9002"), UserVo.class));
        RuntimeEnvironment.getApplication().startActivity(PersonalSettingActivity.newIntent(RuntimeEnvironment.getApplication(), bundle)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        String opened = driver.run("wait 100") + driver.run("show");
        assertTrue(opened, opened.contains("#personal_setting_nick_tv 李婶") && opened.contains("(x)"));
        // showing the server's state sends nothing back
        assertFalse(opened.contains("已加入黑名单"));
        assertEquals(1, blocks());

        assertTrue(driver.run("tap #personal_setting_black_switch_cb").contains("toast: 已移出黑名单"));
        assertEquals(0, blocks());
        assertTrue(driver.run("tap #personal_setting_black_switch_cb").contains("toast: 已加入黑名单"));
        assertEquals(1, blocks());
    }
}
