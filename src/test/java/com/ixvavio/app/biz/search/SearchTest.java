package com.ixvavio.app.biz.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvavio.app.driver.Driver;
import com.ixvavio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search: all (apps and posts), apps, posts, for the keyword typed. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void searchAllShowsFourAppsAndThePostsThenAllAppsOnTheirPage() {
        Driver driver = Driver.startLoggedIn("13800000001", "wang1234");
        driver.run("tap #home_bar_search");
        // An empty keyword searches nothing.
        int requests = StubServer.get().requests();
        driver.run("tap #right_tv");
        assertEquals(requests, StubServer.get().requests());

        driver.run("type #et_toolbar_search 服务");
        driver.run("tap #right_tv");
        String result = driver.run("show");
        assertTrue(result.contains("#tv_title 村民贷款\n  #tv_title 帐房\n  #tv_title 商户经营\n  #tv_title 计算器\n  #search_more 查看更多应用"));
        assertTrue(result.contains("没有找到匹配的微博"));
        assertTrue(driver.run("tap 查看更多应用").contains("-> SearchAppActivity"));
        assertTrue(driver.run("show").contains("#tv_title 惠农商城"));
        assertTrue(driver.run("tap 农业气象").contains("-> WebViewActivity"));
        driver.run("back");
        driver.run("back");

        driver.run("type #et_toolbar_search 柑橘");
        driver.run("tap #right_tv");
        result = driver.run("show");
        assertTrue(result.contains("没有找到匹配的应用"));
        assertTrue(result.contains("#item_user_content_text_tv 今年的柑橘丰收了，欢迎乡亲们来尝鲜"));
    }

    @Test
    public void searchPostsFromTheCircleTab() {
        Driver driver = Driver.startLoggedIn("13800000001", "wang1234");
        driver.run("tap 圈子");
        driver.run("tap #tv_micro_blog_guide");
        assertTrue(driver.run("tap #micro_blog_home_search_iv").contains("-> SearchWeiboActivity"));
        driver.run("type #et_toolbar_search 广场");
        driver.run("tap #right_tv");
        String result = driver.run("show");
        assertTrue(result.contains("#item_user_content_text_tv 村口新修的文化广场今晚有广场舞"));
        assertFalse(result.contains("柑橘"));
        driver.run("type #et_toolbar_search 拖拉机");
        driver.run("tap #right_tv");
        assertFalse(driver.run("show").contains("#item_user_content_text_tv"));
    }
}
