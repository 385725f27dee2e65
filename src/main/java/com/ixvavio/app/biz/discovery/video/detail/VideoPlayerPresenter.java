package com.ixvavio.app.biz.discovery.video.detail;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.biz.circle.ArticleApi;
import com.ixvavio.appserv.common.service.facade.model.vo.MsgVo;
import com.ixvavio.appserv.common.service.facade.model.vo.req.MsgQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频资讯 presenter: the video item and related videos from the discovery service, the viewer's
 * operations and the reward tasks (the read task once per screen).
 */
public class VideoPlayerPresenter implements GroupPresenter.Contract {

    static final String DISCOVERY = ArticleApi.FACADE + "DiscoryService.";
    static final int RELATED = 5;

    private final GroupPresenter.View view;
    private boolean readTaskDone;

    public VideoPlayerPresenter(GroupPresenter.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadVideoDetail(Long id) {
        ArticleApi.<MsgVo>call(DISCOVERY + "queryMsg", MsgVo.class, id).subscribe(ArticleApi.<MsgVo>observer(msg -> {
            if (msg == null) {
                view.showToast("该视频不存在");
                return;
            }
            view.showVideoInfo(msg);
        }, e -> view.showToast(e.getMessage())));
    }

    @Override
    public void loadRelatedVideos() {
        ArticleApi.<List<MsgVo>>call(DISCOVERY + "queryVideoMsgs", new TypeToken<List<MsgVo>>() {
        }.getType(), RELATED).subscribe(ArticleApi.<List<MsgVo>>observer(
                list -> view.showRelatedVideos(list == null ? new ArrayList<>() : list),
                e -> view.showToast(e.getMessage())));
    }

    @Override
    public void operateMsg(String type, Long id) {
        MsgQuery query = new MsgQuery();
        query.setOperateType(type);
        query.setMsgId(id);
        ArticleApi.<Boolean>call(DISCOVERY + "operateNews", Boolean.class, query).subscribe(ArticleApi.<Boolean>observer(
                view::onOperationResult, e -> {
                    view.onOperationResult(false);
                    view.showToast(e.getMessage());
                }));
    }

    @Override
    public void completeTask(String taskType) {
        ArticleApi.completeTask(taskType).subscribe(ArticleApi.<Integer>observer(
                reward -> view.onTaskRewarded(taskType, reward == null ? 0 : reward),
                e -> view.onTaskRewarded(taskType, 0)));
    }

    @Override
    public void completeReadTask(String taskType) {
        if (readTaskDone) {
            return;
        }
        readTaskDone = true;
        completeTask(taskType);
    }
}
