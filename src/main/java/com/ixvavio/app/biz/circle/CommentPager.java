package com.ixvavio.app.biz.circle;

import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Pages through a list from the article service (comments of an article, replies of a comment,
 * a feed): it keeps what was loaded so far, so each answer hands over the whole list.
 */
public class CommentPager {

    /** The answer to one page. */
    public interface Callback {
        /** all: everything loaded so far; more: whether this was a further page. */
        void onPage(List<ArticleVo> all, List<ArticleVo> page, boolean more);

        void onError(String message, boolean more);
    }

    private final List<ArticleVo> items = new ArrayList<>();
    private int page;
    private String key;
    private int generation;

    public List<ArticleVo> getItems() {
        return items;
    }

    /** Drops an item (a deleted comment); true when it was there. */
    public boolean remove(Long id) {
        for (int i = 0; i < items.size(); i++) {
            if (id != null && id.equals(items.get(i).getId())) {
                items.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Loads the first page (more false) or the next one of the ArticleService method; args come
     * before the page number and size. A different key (list, sort) starts again.
     */
    public void load(String method, final boolean more, String key, Callback callback, Object... args) {
        final boolean restart = !more || key == null || !key.equals(this.key);
        final int pageNo = restart ? 0 : page + 1;
        final String newKey = key;
        if (restart) {
            generation++;
        }
        final int gen = generation;
        Object[] all = new Object[args.length + 2];
        System.arraycopy(args, 0, all, 0, args.length);
        all[args.length] = pageNo;
        all[args.length + 1] = ArticleApi.PAGE_SIZE;
        Consumer<List<ArticleVo>> ok = list -> {
            if (gen != generation) {
                return;
            }
            if (restart) {
                items.clear();
            }
            this.key = newKey;
            page = pageNo;
            List<ArticleVo> pageItems = list == null ? new ArrayList<>() : list;
            items.addAll(pageItems);
            callback.onPage(new ArrayList<>(items), pageItems, !restart);
        };
        ArticleApi.articles(method, all).subscribe(ArticleApi.observer(ok,
                e -> callback.onError(e.getMessage(), !restart)));
    }

    public static boolean isLastPage(List<ArticleVo> page) {
        return page == null || page.size() < ArticleApi.PAGE_SIZE;
    }
}
