package com.ixvavio.app.biz.youngwaiter.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixvavio.app.driver.Driver;
import com.ixvavio.app.rn.XLRnActivity;
import com.ixvavio.app.rn.module.CommonModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The young-waiter scan, started by an RN page (Common.startPage): the text of the
 * code goes back to the page, which reads it with Common.getDataFromIntent.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeTest {

    @Test
    public void scannedTextGoesBackToTheRnPageThatAskedForIt() {
        Driver driver = Driver.prepare();
        RuntimeEnvironment.getApplication().getSharedPreferences("welcome_preference", Context.MODE_PRIVATE)
                .edit().putBoolean("welcome_flag", true).commit();
        driver.launch();
        assertTrue(driver.run("tap 惠农商城").contains("-> XLRnActivity"));
        CommonModule common = (CommonModule) ((XLRnActivity) driver.top()).getNativeModule("Common");
        common.startPage("com.ixvavio.app.biz.youngwaiter.scan.ScanCodeActivity", "");
        assertTrue(driver.run("wait 100").contains("-> ScanCodeActivity"));
        // A code the camera could not read leaves the scanner on.
        driver.run("scan ");
        assertTrue(driver.run("show").contains("== ScanCodeActivity \"扫一扫\""));
        assertTrue(driver.run("scan XLWAITER:9001:0528").contains("<- ScanCodeActivity closed"));
        String[] read = new String[1];
        common.getDataFromIntent(args -> read[0] = (String) args[0], args -> read[0] = "error " + args[0]);
        assertEquals("XLWAITER:9001:0528", read[0]);
    }
}
