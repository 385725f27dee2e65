package com.ixvavio.appserv.common.service.facade.model.vo;

import java.util.List;

public class BusinessArticleVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private List<BusinessVo> businessVo;
    private List<ArticleVo> articleVo;

    public List<BusinessVo> getBusinessVo() {
        return businessVo;
    }

    public void setBusinessVo(List<BusinessVo> businessVo) {
        this.businessVo = businessVo;
    }

    public List<ArticleVo> getArticleVo() {
        return articleVo;
    }

    public void setArticleVo(List<ArticleVo> articleVo) {
        this.articleVo = articleVo;
    }
}
