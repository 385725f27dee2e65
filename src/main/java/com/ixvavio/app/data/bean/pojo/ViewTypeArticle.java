/*
 * Is an ArticleVo itself and also wraps a separate ArticleVo, adding a layout type and a list
 * position for the loading and load-failed states.
 */
package com.ixvavio.app.data.bean.pojo;

import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

/**
 * 页面展示状态设计
 */

public class ViewTypeArticle extends ArticleVo {
    // 加载前和加载失败要展示的布局
    private int viewType;
    // 各自的文章实体
    private ArticleVo mArticle;
    // 状态为加载失败时点击所要加载的文章在列表中的位置
    private int articlePosition;

    public int getArticlePosition() {
        return articlePosition;
    }

    /**
     * Returns the wrapped article, not this object, so fields inherited from ArticleVo and those
     * of mArticle can differ.
     */
    public ArticleVo getArticleVo() {
        return mArticle;
    }

    public int getViewType() {
        return viewType;
    }

    public void setArticlePosition(int articlePosition) {
        this.articlePosition = articlePosition;
    }

    public void setArticleVo(ArticleVo articleVo) {
        this.mArticle = articleVo;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
