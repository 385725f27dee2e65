package com.ixvavio.app.biz.imagezoom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.ixvavio.app.biz.microblog.CircleStore;
import com.ixvavio.app.driver.Driver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * The image gallery (ImageZoomActivity) from the circle feed's pictures: a post's two pictures in
 * its grid, swiped between, one saved after a rotation to the phone's pictures (and made known to
 * the gallery), a tap closes it; a single picture shows no indicator, and one the server doesn't
 * have is not saved.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageZoomTest {

    /** The posts of this test, taken away after it so that other tests' feeds don't show them. */
    private final java.util.List<Long> posts = new java.util.ArrayList<>();

    @After
    public void deletePosts() {
        posts.forEach(post -> CircleStore.find(post).addProperty("isDeleted", "Y"));
    }

    private Driver followTab(String name, String text, String images) {
        String phone = CircleStore.user(name);
        long post = CircleStore.post(phone, text, null, null);
        posts.add(post);
        CircleStore.find(post).addProperty("articleImgs", images);
        Driver driver = Driver.startLoggedIn(phone, CircleStore.PASSWORD);
        driver.run("tap 圈子");
        driver.run("tap #tv_micro_blog_guide");
        driver.run("tap 关注");
        return driver;
    }

    private static File pictures() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    @Test
    public void aPostsPicturesAreSwipedAndOneIsSaved() throws Exception {
        Driver driver = followTab("祝大嫂", "腌的腊鱼和腊肉", "{server}/files/banner_home.png;{server}/files/ad_spring.png");
        assertTrue(driver.run("tap #item_dynamic_gridview_image").contains("-> ImageZoomActivity"));
        assertTrue(driver.run("show").contains("#image_zoom_indicator 1/2"));
        driver.run("swipe left");
        assertTrue(driver.run("show").contains("#image_zoom_indicator 2/2"));
        // There is no third picture.
        driver.run("swipe left");
        assertTrue(driver.run("show").contains("#image_zoom_indicator 2/2"));
        // A rotation restores the pages from their saved state; the save still works.
        driver.top().recreate();
        driver.run("wait 100");
        String saved = driver.run("tap 保存图片") + driver.run("wait 1000");
        assertTrue(saved, saved.contains("toast: 图片已保存至" + pictures()));
        File file = new File(saved.replaceAll("(?s).*toast: 图片已保存至(\\S+).*", "$1"));
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/ad_spring.png").toPath()), Files.readAllBytes(file.toPath()));
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).reduce((a, b) -> b).orElse(null);
        assertTrue(scan != null && Uri.fromFile(file).equals(scan.getData()));
        assertTrue(driver.run("tap #photo_view_image_zoom").contains("<- ImageZoomActivity closed"));
    }

    @Test
    public void aPictureTheServerHasNotIsNotSaved() {
        Driver driver = followTab("甘老四", "拍糊了的一张", "{server}/files/gone.png");
        assertTrue(driver.run("tap #item_user_content_image_iv").contains("-> ImageZoomActivity"));
        String one = driver.run("show");
        assertTrue(one, one.contains("保存图片") && !one.contains("#image_zoom_indicator"));
        String[] before = pictures().list();
        String failed = driver.run("tap 保存图片") + driver.run("wait 1000");
        assertTrue(failed, failed.contains("toast: 保存失败"));
        assertTrue(java.util.Arrays.equals(before, pictures().list()));
    }
}
