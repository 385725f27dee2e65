package com.ixvavio.app.core.event.article;

import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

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
}
