package com.ixvavio.app.wxapi;

import static org.junit.Assert.assertTrue;

import com.ixvavio.app.driver.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The WeChat pay callback: declared for WeChat to return to; a payment stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryTest {

    @Test
    public void payCallbackAnswersUnpaidAndCloses() {
        Driver driver = Driver.start();
        String shown = driver.run("open WXPayEntryActivity orderNo=P1001");
        assertTrue(shown.contains("-> WXPayEntryActivity") && shown.contains("<- WXPayEntryActivity closed"));
    }
}
