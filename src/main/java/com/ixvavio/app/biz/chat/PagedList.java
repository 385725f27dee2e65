package com.ixvavio.app.biz.chat;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.gateway.common.service.facade.model.Response;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * A server list read page by page (pages count from 1, PAGE_SIZE rows each) for the paged
 * screens: a refresh starts over, a load-more asks for the next page; the rows loaded so far are
 * handed on as one list, and a page shorter than PAGE_SIZE is the end.
 */
public abstract class PagedList<T> {

    public static final int PAGE_SIZE = 10;

    private final List<T> items = new ArrayList<>();
    private int page;
    private boolean loading;
    private Disposable disposable;

    /** The facade call for one page. */
    protected abstract Observable<Response<List<T>>> request(int page, int pageSize);

    /** The rows loaded so far; end when no further page exists. */
    protected abstract void onLoaded(List<T> all, boolean refresh, boolean end);

    /** A refresh found no rows. */
    protected abstract void onEmpty();

    protected abstract void onFailed(ApiException e, boolean refresh);

    public void load(final boolean refresh) {
        if (loading) {
            if (!refresh) {
                return;
            }
            cancel();
        }
        loading = true;
        final int wanted = refresh ? 1 : page + 1;
        request(wanted, PAGE_SIZE).subscribe(new ResponseObserver<List<T>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onSuccess(List<T> list) {
                loading = false;
                page = wanted;
                if (refresh) {
                    items.clear();
                }
                if (list != null) {
                    items.addAll(list);
                }
                if (items.isEmpty()) {
                    onEmpty();
                    return;
                }
                onLoaded(new ArrayList<>(items), refresh, list == null || list.size() < PAGE_SIZE);
            }

            @Override
            public void _onError(ApiException e) {
                loading = false;
                onFailed(e, refresh);
            }
        });
    }

    /** The rows loaded so far. */
    public List<T> getItems() {
        return items;
    }

    public void cancel() {
        loading = false;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
