/*
 * Adds a list of child ArticleBean items to ArticleVo, so articles can nest to any depth.
 */
package com.ixvavio.app.data.bean.pojo;

import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.util.List;

public class ArticleBean extends ArticleVo {


    /**
     * Null until setSubArticleVo runs; no empty list is created.
     */
    List<ArticleBean> subArticleVo;

    public List<ArticleBean> getSubArticleVo() {
        return subArticleVo;
    }

    public void setSubArticleVo(List<ArticleBean> subArticleVo) {
        this.subArticleVo = subArticleVo;
    }

}
