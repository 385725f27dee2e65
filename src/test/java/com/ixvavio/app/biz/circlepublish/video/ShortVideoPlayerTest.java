package com.ixvavio.app.biz.circlepublish.video;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixvavio.app.biz.microblog.CircleStore;
import com.ixvavio.app.driver.Driver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Full-screen video (ShortVideoPlayerActivity) of a post with a video: from the feed's video and
 * from the post's detail. On a mobile network it waits for ▶; on Wi-Fi it plays at once. The
 * phone's media player plays the server's file as a clip of 10 s (Driver).
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoPlayerTest {

    /** The posts of this test, taken away after it so that other tests' feeds don't show them. */
    private final java.util.List<Long> posts = new java.util.ArrayList<>();

    @After
    public void deletePosts() {
        posts.forEach(post -> CircleStore.find(post).addProperty("isDeleted", "Y"));
    }

    private String videoPost(String name, String text) {
        String phone = CircleStore.user(name);
        long post = CircleStore.post(phone, text, null, null);
        posts.add(post);
        CircleStore.find(post).addProperty("videoUrl", "{server}/files/video_sample.mp4");
        CircleStore.find(post).addProperty("videoLength", 10);
        return phone;
    }

    private static Driver followTab(String phone) {
        Driver driver = Driver.startLoggedIn(phone, CircleStore.PASSWORD);
        driver.run("tap 圈子");
        driver.run("tap #tv_micro_blog_guide");
        driver.run("tap 关注");
        return driver;
    }

    @Test
    public void theFeedsVideoPlaysPausesAndCloses() {
        Driver driver = followTab(videoPost("毛大哥", "鱼塘清淤，录了一段"));
        assertTrue(driver.run("tap #item_user_content_video_fl").contains("-> ShortVideoPlayerActivity"));
        // A mobile network: it waits for the user's ▶.
        String idle = driver.run("show");
        assertTrue(idle, idle.contains("▶") && idle.contains("00:00 / 00:00"));
        driver.run("tap ▶");
        String playing = driver.run("wait 2000") + driver.run("show");
        assertTrue(playing, playing.contains("❚❚") && playing.contains("/ 00:10"));
        driver.run("tap ❚❚");
        assertTrue(driver.run("show").contains("▶"));
        assertTrue(driver.run("back").contains("<- ShortVideoPlayerActivity closed"));
    }

    @Test
    public void onWifiThePostsDetailPlaysItAtOnce() {
        String phone = videoPost("龚二姐", "菜园浇水，看看这水管");
        Driver driver = followTab(phone);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        driver.run("tap 龚二姐");
        assertTrue(driver.run("tap 菜园浇水，看看这水管").contains("-> DynamicDetailActivity"));
        String detail = driver.run("show");
        assertTrue(detail, detail.contains("#video_time_tv 00:10"));
        assertTrue(driver.run("tap #video_snapshoot").contains("-> ShortVideoPlayerActivity"));
        String playing = driver.run("wait 1000") + driver.run("show");
        assertTrue(playing, playing.contains("❚❚"));
    }
}
