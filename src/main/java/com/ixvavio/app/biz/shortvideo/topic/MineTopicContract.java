package com.ixvavio.app.biz.shortvideo.topic;

import com.ixvavio.appserv.common.service.facade.model.vo.ArticleTopicVo;

import java.util.List;

/**
 * 选择话题: the topics a post can be given.
 */
public interface MineTopicContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void showTopics(List<ArticleTopicVo> articleTopicVoList);

        void showMessage(String message);
    }

    interface Presenter {
        void queryTopicList();
    }
}
