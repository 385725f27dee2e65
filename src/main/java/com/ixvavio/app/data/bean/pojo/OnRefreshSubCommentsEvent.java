/*
 * Carries a reply id together with a list of article items.
 */
package com.ixvavio.app.data.bean.pojo;

import java.util.ArrayList;
import java.util.List;

public class OnRefreshSubCommentsEvent {

    private List<ArticleBean> subArticleVo;
    private Long replyId;

    /**
     * Stores the list reference as passed, so later changes to it are visible through
     * getSubArticleVo.
     */
    public OnRefreshSubCommentsEvent(Long replyId, List<ArticleBean> subArticleVo) {
        this.replyId = replyId;
        this.subArticleVo = subArticleVo;
    }

    public Long getReplyId() {
        return replyId;
    }

    public List<ArticleBean> getSubArticleVo() {
        return subArticleVo;
    }

    public void setReplyId(Long replyId) {
        this.replyId = replyId;
    }

    /**
     * Accepts only an ArrayList, though the constructor takes any List.
     */
    public void setSubArticleVo(ArrayList<ArticleBean> subArticleVo) {
        this.subArticleVo = subArticleVo;
    }
}
