package com.ixvavio.app.driver;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The README's start command: mvn -q test-compile exec:java -Dsteps=STEPS_FILE (the pom names
 * this class). Runs the app under Robolectric and reads steps from the file, or from standard
 * input when no file is given.
 */
public final class Launch {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (args.length > 0) {
            System.setProperty("steps", args[0]);
        }
        Result result = new JUnitCore().run(Request.method(StartProgram.class, "run"));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
