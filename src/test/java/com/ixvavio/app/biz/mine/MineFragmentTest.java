package com.ixvavio.app.biz.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void loggedInTabShowsTheUserCertificationVersionAndTheServersMenuAndEachEntryOpensItsPage() {
        Driver driver = Driver.startLoggedIn("13800000001", "wang1234");
        String tab = driver.run("tap 我的") + driver.run("show");
        assertTrue(tab, tab.contains("#base_one_tv 王大伯"));
        assertTrue(tab.contains("#base_two_tv ID：9001"));
        assertTrue(tab.contains("#tv_info_item_action 未认证"));
        assertTrue(tab.contains("#tv_info_item_action 当前版本 V"));
        // The menu groups the server gives to a user (the seed's "mine" businesses).
        assertTrue(tab.contains("#tv_head 我的服务"));
        assertTrue(tab.contains("#tv_head 工具"));
        assertTrue(tab.contains("#item_convenience_mine_title_text 计算器"));
        String[][] entries = {{"tap 王大伯", "UserInfoActivity"}, {"tap 未认证", "MineCertificationActivity"},
                {"tap 我的物品", "MyGoodsHomeActivity"}, {"tap 设置", "SettingsActivity"},
                {"tap 我的二维码", "MyQRCodeActivity"}, {"tap #llyt_my_dynamic", "PersonalInfoActivity"},
                {"tap #llyt_my_collect", "CollectActivity"}, {"tap #llyt_my_attention", "FollowActivity"},
                {"tap #llyt_my_fans", "FansActivity"},
                // pages of other areas (messages, family tree, organisations, groups, videos)
                {"tap 我的消息", "ConversationListActivity"}, {"tap 我的家谱", "XLRnActivity"},
                {"tap 我的组织", "MineOrginzationActivity"}, {"tap 我的群聊", "ExistingGroupActivity"},
                {"tap #llyt_my_video", "MineShortVideoActivity"},
                // the coupons page and the server's menu, opened as the home opens a business
                {"tap 优惠券", "WebViewActivity"}, {"tap 记账本", "AccountBookActivity"}, {"tap 计算器", "CalculateActivity"}};
        for (int i = 0; i < entries.length; i++) {
            String opened = driver.run(entries[i][0]);
            assertTrue(entries[i][0] + ": " + opened, opened.contains("-> " + entries[i][1]));
            assertFalse(opened, i < 9 && opened.contains("服务不存在"));
            driver.run("back");
        }
    }

    @Test
    public void visitorIsSentToLoginFromAnEntryButNotFromTheIntroduction() {
        Driver driver = Driver.start();
        driver.run("swipe left");
        driver.run("swipe left");
        driver.run("tap 立即体验");
        driver.run("tap 我的");
        assertTrue(driver.run("show").contains("#base_two_tv 点击登录"));
        assertTrue(driver.run("tap #llyt_my_collect").contains("-> LoginActivity"));
        driver.run("back");
        assertFalse(driver.run("tap 当前版本").contains("LoginActivity"));
    }
}
