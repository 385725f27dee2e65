package com.ixvavio.app.biz.playgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;

import com.ixvavio.app.driver.Driver;
import com.ixvavio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Games: the list from the server, each game in its orientation, openings counted. */
@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {

    private static int clickNum(String id) {
        return StubServer.startOnceQuietly().store().find("games", "id", id).get("clickNum").getAsInt();
    }

    @Test
    public void gameOpensInTheOrientationItsFlagSaysAndIsCounted() throws Exception {
        Driver driver = Driver.startLoggedIn("13800000001", "wang1234");
        int race = clickNum("2");
        assertTrue(driver.run("tap 小游戏").contains("-> PlayGamesActivity"));
        String list = driver.run("show");
        assertTrue(list.contains("#game_name 开心消消乐"));
        assertTrue(list.contains("#click_num " + race + "人玩过"));

        assertTrue(driver.run("tap 田野赛车").contains("-> GameActivity"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, driver.top().getPackageManager()
                .getActivityInfo(driver.top().getComponentName(), 0).screenOrientation);
        driver.run("back");
        assertEquals(race + 1, clickNum("2"));
        assertTrue(driver.run("show").contains("#click_num " + (race + 1) + "人玩过"));

        assertTrue(driver.run("tap 开心消消乐").contains("-> GamePortraitActivity"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, driver.top().getPackageManager()
                .getActivityInfo(driver.top().getComponentName(), 0).screenOrientation);
        driver.run("back");
        assertTrue(driver.run("tap 更多游戏").contains("-> WebViewActivity"));
    }
}
