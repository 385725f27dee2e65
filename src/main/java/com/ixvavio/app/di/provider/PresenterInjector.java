package com.ixvavio.app.di.provider;

import android.content.Context;

import com.ixvavio.app.di.earn.EarnComponent;
import com.ixvavio.app.di.earn.context.ContextProvider;
import com.ixvavio.app.di.earn.datasource.DataSourceProvider2;

/**
 * Builds what the ranking presenters need: the earnings component (server calls and context).
 */
public class PresenterInjector {

    public static EarnComponent provide(Context context) {
        return EarnComponent.create(DataSourceProvider2.provide(), ContextProvider.provide());
    }
}
