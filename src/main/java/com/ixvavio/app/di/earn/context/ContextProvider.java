package com.ixvavio.app.di.earn.context;

import android.content.Context;

import com.ixvavio.app.XLApplication;

/**
 * Gives the earnings screens' component the application context.
 */
public class ContextProvider {

    private final Context context;

    private ContextProvider(Context context) {
        this.context = context;
    }

    public static ContextProvider provide() {
        return new ContextProvider(XLApplication.getInstance().getApplicationContext());
    }

    public Context getContext() {
        return context;
    }
}
