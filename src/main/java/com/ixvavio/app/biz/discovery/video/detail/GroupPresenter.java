package com.ixvavio.app.biz.discovery.video.detail;

import com.ixvavio.appserv.common.service.facade.model.vo.MsgVo;

import java.util.List;

/**
 * 视频资讯: one news video, related videos, the viewer's operations and the reward tasks.
 */
public interface GroupPresenter {

    interface View {
        void setPresenter(Contract presenter);

        void showVideoInfo(MsgVo vo);

        void showRelatedVideos(List<MsgVo> videos);

        void onOperationResult(Boolean success);

        void onTaskRewarded(String taskType, Integer point);

        void showToast(String msg);
    }

    interface Contract {
        void loadVideoDetail(Long id);

        void loadRelatedVideos();

        /** type READ, PRAISE, TREAD or SHARE (Constant.MsgOperateType). */
        void operateMsg(String type, Long id);

        void completeTask(String taskType);

        void completeReadTask(String taskType);
    }
}
