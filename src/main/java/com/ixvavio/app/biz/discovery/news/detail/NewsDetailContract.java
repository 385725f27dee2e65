package com.ixvavio.app.biz.discovery.news.detail;

import com.ixvavio.appserv.common.service.facade.model.vo.MsgVo;

import java.util.List;

/**
 * 资讯详情: one news item, its read / praise / tread, related news and reward tasks.
 */
public interface NewsDetailContract {

    interface NewsDetailView {
        void setPresenter(NewsDetailPresenter presenter);

        void showMsg(MsgVo msg);

        void showRelatedNews(List<MsgVo> msgList);

        /** The answer to an operation (read, praise, tread). */
        void onOperationResult(Boolean success);

        void showTaskReward(String taskType, Integer reward);

        void showToast(String msg);
    }

    interface NewsDetailPresenter {
        void fetchMsg(Long id);

        /** type READ, PRAISE, TREAD or SHARE (Constant.MsgOperateType). */
        void operateMsg(String type, Long id);

        /** Up to count news items with this tag. */
        void loadTagMsgs(String tag, int count);

        void reportTask(String taskType);
    }
}
