package com.ixvavio.app.common.injection;

import android.content.Context;

import com.ixvavio.app.biz.home.HomeRepository;

/**
 * Hands the screens their data sources.
 */
public class ServiceLocator {

    private static HomeRepository homeRepository;

    /** The home tab's repository, one for the app. */
    public static synchronized HomeRepository provideRepository(Context context) {
        if (homeRepository == null) {
            homeRepository = new HomeRepository(context);
        }
        return homeRepository;
    }
}
