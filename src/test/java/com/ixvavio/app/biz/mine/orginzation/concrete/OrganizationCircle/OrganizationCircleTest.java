package com.ixvavio.app.biz.mine.orginzation.concrete.OrganizationCircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvavio.app.biz.mine.orginzation.OrganizeStore;
import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An organisation's circle: its posts, praise, collect and cancel, share. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationCircleTest {

    @Test
    public void aMemberPraisesCollectsAndShares() {
        String manager = OrganizeStore.user("林场长");
        String member = OrganizeStore.user("罗工");
        long organize = OrganizeStore.organize("林家坡果园", manager);
        OrganizeStore.member(organize, member);
        OrganizeStore.notice(organize, "剪枝培训", "周日剪枝。", manager);
        long older = OrganizeStore.post(organize, "果园开始剪枝了", manager);
        long newer = OrganizeStore.post(organize, "脐橙今天开摘", manager);
        OrganizeStore.post(OrganizeStore.organize("别家果园", manager), "别家的动态", manager);
        Driver driver = Driver.startLoggedIn(member, OrganizeStore.PASSWORD);
        driver.run("tap 我的");
        driver.run("tap 我的组织");
        driver.run("tap 林家坡果园");
        assertTrue(driver.run("tap 组织圈").contains("-> OrganizationCircleActivity"));
        String screen = driver.run("show");
        assertTrue(screen.contains("#tv_content 剪枝培训"));
        assertTrue(screen.indexOf("脐橙今天开摘") < screen.indexOf("果园开始剪枝了") && !screen.contains("别家的动态"));
        driver.run("tap #item_user_live_ll");
        assertTrue(driver.run("show").contains("#item_user_live_number_tv 4"));
        assertTrue(driver.run("tap #item_user_collect_ll").contains("toast: 收藏成功"));
        assertEquals(4, OrganizeStore.find("articles", "id", newer).get("praiseCount").getAsInt());
        assertEquals(1, OrganizeStore.count("collects", "articleId", newer, "partyId", OrganizeStore.partyId(member)));
        // The next read shows what was stored: the praise taken back, the collect cancelled.
        driver.run("back");
        driver.run("tap 组织圈");
        assertTrue(driver.run("show").contains("#item_user_live_number_tv 4\n  评论\n  #item_user_comment_number_tv 0\n  #item_user_collect_number_tv 1"));
        driver.run("tap #item_user_live_ll");
        assertTrue(driver.run("tap #item_user_collect_ll").contains("toast: 已取消收藏"));
        assertEquals(3, OrganizeStore.find("articles", "id", newer).get("praiseCount").getAsInt());
        assertEquals(0, OrganizeStore.count("collects", "articleId", newer, "partyId", OrganizeStore.partyId(member)));
        // The share apps can't be had here: the board shows and the platform answers so.
        driver.run("tap #item_user_share_ll");
        assertTrue(driver.run("show").contains("-- dialog\n  分享到\n  微信"));
        assertTrue(driver.run("tap 微信").contains("toast: 暂不支持分享到微信"));
        assertEquals(3, OrganizeStore.find("articles", "id", older).get("praiseCount").getAsInt());
    }
}
