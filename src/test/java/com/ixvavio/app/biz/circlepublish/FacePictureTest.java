package com.ixvavio.app.biz.circlepublish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.biz.microblog.CircleStore;
import com.ixvavio.app.driver.Driver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Face pictures: the server's list, one picked into a post (by its address); no video beside it. */
@RunWith(RobolectricTestRunner.class)
public class FacePictureTest {

    private final List<JsonObject> articles = new ArrayList<>(CircleStore.store().list("articles"));

    /** The posts this test stored go, so that other tests' feeds stay as they were. */
    @After
    public void forgetThePosts() {
        CircleStore.store().list("articles").retainAll(articles);
    }

    @Test
    public void aFacePictureFromTheServerGoesIntoThePost() {
        String phone = CircleStore.user("缪大姐");
        Driver driver = Driver.startLoggedIn(phone, CircleStore.PASSWORD);
        driver.run("open CirclePublishActivity bundle.CircleTypeExtras:int=100");
        driver.run("type #edit_text 今天心情好");
        driver.run("tap #rc_image_face_toggle");
        assertTrue(driver.run("tap +").contains("-> FacePictureSelectorActivity"));
        String list = driver.run("show");
        assertEquals(2, list.split("#image <image>", -1).length - 1);
        driver.run("tap #checkbox");
        assertTrue(driver.run("tap 选择(1/9)").contains("<- FacePictureSelectorActivity closed"));
        // A picture is chosen: no video beside it.
        String video = driver.run("tap #rc_video_toggle");
        assertTrue(video, video.contains("toast: 视频和图片不能同时发布"));
        driver.run("wait 1100");
        assertTrue(driver.run("tap #right_tv_publish").contains("toast: 发表成功"));
        JsonObject post = CircleStore.store().find("articles", "article", "今天心情好");
        assertEquals("{server}/files/face_smile.png", post.get("articleImgs").getAsString());
    }
}
