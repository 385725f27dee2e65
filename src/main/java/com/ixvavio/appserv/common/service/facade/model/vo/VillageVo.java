package com.ixvavio.appserv.common.service.facade.model.vo;

public class VillageVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private GroupVo groupVo;
    private ArticleVo articleVo;

    public GroupVo getGroupVo() {
        return groupVo;
    }

    public void setGroupVo(GroupVo groupVo) {
        this.groupVo = groupVo;
    }

    public ArticleVo getArticleVo() {
        return articleVo;
    }

    public void setArticleVo(ArticleVo articleVo) {
        this.articleVo = articleVo;
    }
}
