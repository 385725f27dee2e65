package com.ixvavio.app.biz.discovery.news.detail;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.biz.circle.ArticleApi;
import com.ixvavio.appserv.common.service.facade.model.vo.MsgVo;
import com.ixvavio.appserv.common.service.facade.model.vo.req.MsgQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯详情 presenter: the news item and its related news from the discovery service, the reader's
 * operations on it and the reward tasks.
 */
public class GroupPresenter implements NewsDetailContract.NewsDetailPresenter {

    static final String DISCOVERY = ArticleApi.FACADE + "DiscoryService.";

    private final Activity activity;
    private final NewsDetailContract.NewsDetailView view;

    public GroupPresenter(Activity activity, NewsDetailContract.NewsDetailView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    private boolean gone() {
        return activity == null || activity.isFinishing();
    }

    @Override
    public void fetchMsg(Long id) {
        ArticleApi.<MsgVo>call(DISCOVERY + "queryMsg", MsgVo.class, id).subscribe(ArticleApi.<MsgVo>observer(msg -> {
            if (gone()) return;
            if (msg == null) {
                view.showToast("该资讯不存在");
                return;
            }
            view.showMsg(msg);
        }, e -> {
            if (!gone()) view.showToast(e.getMessage());
        }));
    }

    @Override
    public void operateMsg(String type, Long id) {
        MsgQuery query = new MsgQuery();
        query.setOperateType(type);
        query.setMsgId(id);
        ArticleApi.<Boolean>call(DISCOVERY + "operateNews", Boolean.class, query).subscribe(ArticleApi.<Boolean>observer(done -> {
            if (!gone()) view.onOperationResult(done);
        }, e -> {
            if (gone()) return;
            view.onOperationResult(false);
            view.showToast(e.getMessage());
        }));
    }

    @Override
    public void loadTagMsgs(String tag, int count) {
        ArticleApi.<List<MsgVo>>call(DISCOVERY + "queryMsgsByTag", new TypeToken<List<MsgVo>>() {
        }.getType(), tag, count).subscribe(ArticleApi.<List<MsgVo>>observer(list -> {
            if (!gone()) view.showRelatedNews(list == null ? new ArrayList<>() : list);
        }, e -> {
            if (!gone()) view.showToast(e.getMessage());
        }));
    }

    @Override
    public void reportTask(String taskType) {
        ArticleApi.completeTask(taskType).subscribe(ArticleApi.<Integer>observer(reward -> {
            if (!gone()) view.showTaskReward(taskType, reward == null ? 0 : reward);
        }, e -> {
            if (!gone()) view.showTaskReward(taskType, 0);
        }));
    }
}
