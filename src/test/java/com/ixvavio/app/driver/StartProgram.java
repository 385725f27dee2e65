package com.ixvavio.app.driver;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Not a test (no *Test name): the program's start under Robolectric, run by Launch.main. */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void run() throws Exception {
        String steps = System.getProperty("steps");
        InputStream in = steps == null ? System.in : new FileInputStream(steps);
        Driver driver = Driver.start();
        System.out.print(driver.take());
        driver.runAll(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
    }
}
