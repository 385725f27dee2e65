package com.ixvavio.app.core.event.article;

import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.util.List;

/**
 * Carries an article changed on a detail screen back to the list it was opened from, with its
 * position in that list (-1 when none).
 */
public class ArticleUpdateEvent {

    private ArticleVo article;

    private int position = -1;

    public ArticleVo getArticle() {
        return article;
    }

    public void setArticle(ArticleVo article) {
        this.article = article;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * True when the position is a row of this list and that row holds the same article (one
     * without an id counts as the same). Every open list gets the event; only that one applies it.
     */
    public boolean isFor(List<? extends ArticleVo> list) {
        return list != null && position >= 0 && position < list.size() && (article == null
                || article.getId() == null || article.getId().equals(list.get(position).getId()));
    }
}
