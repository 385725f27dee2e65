package com.ixvavio.app.di.earn;

import android.content.Context;

import com.ixvavio.app.di.earn.context.ContextProvider;
import com.ixvavio.app.di.earn.datasource.DataSourceProvider2;
import com.ixvavio.gateway.common.service.facade.model.Response;

import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.Observable;

/**
 * What the earnings presenters are built with: the data source (server calls) and the context.
 */
public class EarnComponent {

    private final DataSourceProvider2 dataSource;
    private final ContextProvider contextProvider;

    private EarnComponent(DataSourceProvider2 dataSource, ContextProvider contextProvider) {
        this.dataSource = dataSource;
        this.contextProvider = contextProvider;
    }

    public static EarnComponent create(DataSourceProvider2 dataSource, ContextProvider contextProvider) {
        return new EarnComponent(dataSource, contextProvider);
    }

    public <T> Observable<Response<T>> call(String facadeMethod, List<?> args, Type resultType) {
        return dataSource.call(facadeMethod, args, resultType);
    }

    public Context getContext() {
        return contextProvider.getContext();
    }
}
