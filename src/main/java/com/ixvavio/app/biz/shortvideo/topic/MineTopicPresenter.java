package com.ixvavio.app.biz.shortvideo.topic;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.biz.circle.ArticleApi;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleTopicVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择话题 presenter: the topic list from the article service.
 */
public class MineTopicPresenter implements MineTopicContract.Presenter {

    private final MineTopicContract.View2 view;

    public MineTopicPresenter(MineTopicContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void queryTopicList() {
        ArticleApi.<List<ArticleTopicVo>>call(ArticleApi.ARTICLE + "queryTopicList", new TypeToken<List<ArticleTopicVo>>() {
        }.getType()).subscribe(ArticleApi.<List<ArticleTopicVo>>observer(topics -> {
            if (topics == null || topics.isEmpty()) {
                view.showMessage("暂无话题");
                view.showTopics(new ArrayList<>());
                return;
            }
            view.showTopics(topics);
        }, e -> view.showMessage(e.getMessage())));
    }
}
