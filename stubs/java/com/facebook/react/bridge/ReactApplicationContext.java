// Stand-in for React Native's bridge (com.facebook.react.bridge.ReactApplicationContext),
// written from the app's callers (rn/module/*): the context the native modules are built with.
// The JS runtime can't run on the JVM, so the current activity is the wrapped context when it is
// an activity.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ReactApplicationContext extends ContextWrapper {

    public ReactApplicationContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return getBaseContext() instanceof Activity ? (Activity) getBaseContext() : null;
    }
}
