package com.ixvavio.app.biz.shortvideo.topic;

import static org.junit.Assert.assertTrue;

import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Picking a topic while publishing a short video. */
@RunWith(RobolectricTestRunner.class)
public class MineTopicTest {

    @Test
    public void aTopicFromTheServerIsPickedIntoTheText() {
        Driver driver = Driver.startLoggedIn("13800000001", "wang1234");
        // The publish page of a recorded video (the recorder needs a camera this host has not).
        driver.run("open CirclePublishActivity bundle.CircleTypeExtras:int=140");
        String topics = driver.run("tap #rl_topic_toggle") + driver.run("show");
        assertTrue(topics, topics.contains("-> MineTopicActivity") && topics.contains("乡村生活") && topics.contains("丰收"));
        String picked = driver.run("tap 丰收") + driver.run("show");
        assertTrue(picked, picked.contains("<- MineTopicActivity closed") && picked.contains("#丰收#"));
    }
}
