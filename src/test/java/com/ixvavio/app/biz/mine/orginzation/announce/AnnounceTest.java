package com.ixvavio.app.biz.mine.orginzation.announce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvavio.app.biz.mine.orginzation.OrganizeStore;
import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An organisation's notices: the list, reading one, the manager publishing one. */
@RunWith(RobolectricTestRunner.class)
public class AnnounceTest {

    private static Driver openNotices(String phone, String organize) {
        Driver driver = Driver.startLoggedIn(phone, OrganizeStore.PASSWORD);
        driver.run("tap 我的");
        driver.run("tap 我的组织");
        driver.run("tap " + organize);
        assertTrue(driver.run("tap 组织公告").contains("-> AnnounceActivity"));
        return driver;
    }

    @Test
    public void theManagerReadsAndPublishesNotices() {
        String manager = OrganizeStore.user("潘村长");
        long organize = OrganizeStore.organize("潘家岭合唱团", manager);
        OrganizeStore.notice(organize, "周五排练", "周五晚七点在礼堂排练。", manager);
        OrganizeStore.notice(organize, "新年演出", "除夕晚上在广场演出。", manager);
        Driver driver = openNotices(manager, "潘家岭合唱团");
        String screen = driver.run("show");
        assertTrue(screen.contains("#tv_name 新年演出\n  #tv_publisher 潘村长") && screen.contains("#tv_name 周五排练"));
        driver.run("tap 周五排练");
        screen = driver.run("show");
        assertTrue(screen.contains("#tv_title 周五排练\n  #tv_publisher 作者：潘村长\n  #tv_time 2026-12-10 09:00\n  #tv_content 周五晚七点在礼堂排练。"));
        driver.run("back");
        assertTrue(driver.run("tap 发布").contains("-> PublishAnnounceActivity"));
        driver.run("type #edit_text_title 服装领取");
        assertTrue(driver.run("tap #right_tv").contains("toast: 请输入公告内容"));
        driver.run("type #edit_text_content 演出服周六到村委会领取。");
        String published = driver.run("tap #right_tv");
        assertTrue(published.contains("toast: 创建成功") && published.contains("<- PublishAnnounceActivity closed"));
        assertTrue(driver.run("show").contains("#tv_name 服装领取\n  #tv_publisher 潘村长"));
        assertEquals(1, OrganizeStore.count("organizeNotices", "organzeId", organize, "title", "服装领取"));
    }

    @Test
    public void aMemberCannotPublish() {
        String manager = OrganizeStore.user("钱队长");
        String member = OrganizeStore.user("孙队员");
        long organize = OrganizeStore.organize("钱家滩巡河队", manager);
        OrganizeStore.member(organize, member);
        Driver driver = openNotices(member, "钱家滩巡河队");
        // The bar's right text has no label for a member, yet still opens the form.
        assertTrue(driver.run("tap #right_tv").contains("-> PublishAnnounceActivity"));
        driver.run("type #edit_text_title 通知");
        driver.run("type #edit_text_content 明天巡河。");
        assertTrue(driver.run("tap #right_tv").contains("toast: 只有管理员可以操作"));
        assertEquals(0, OrganizeStore.count("organizeNotices", "organzeId", organize, "title", "通知"));
    }
}
