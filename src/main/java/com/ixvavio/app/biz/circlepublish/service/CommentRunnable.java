package com.ixvavio.app.biz.circlepublish.service;

import com.ixvavio.gateway.common.service.facade.model.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends one comment (or reply) with its voice on the service's worker thread, like
 * PublishRunnable.
 */
public class CommentRunnable implements Runnable, PublishContract.PublishStatus {

    private final PublishRequest request;
    private final PublishContract.PublishListener listener;
    private final int startId;

    public CommentRunnable(PublishRequest request, PublishContract.PublishListener listener, int startId) {
        this.request = request;
        this.listener = listener;
        this.startId = startId;
    }

    @Override
    public String getRequestId() {
        return request.getId();
    }

    @Override
    public void run() {
        listener.putCallback(request.getId(), this);
        String result;
        try {
            Map<String, Object> payload = new HashMap<>();
            payload.put("requestId", request.getId());
            payload.put("content", request.getContent());
            // 0 stands for "none" (the ids came back from the intent as 0).
            payload.put("replyId", request.getReplyId() == null || request.getReplyId() <= 0 ? null : request.getReplyId());
            payload.put("articleId", request.getArticleId());
            payload.put("toPartyId", request.getToPartyId() == null || request.getToPartyId() <= 0 ? null : request.getToPartyId());
            payload.put("audio", PublishRunnable.file(request.getAudioPath()));
            payload.put("audioLength", request.getAudioLength());
            Response<Object> response = PublishRunnable.send(PublishRunnable.ARTICLE + "publishReply", payload);
            result = response.isSuccess() ? null
                    : (response.getMessage() == null || response.getMessage().isEmpty() ? "评论失败" : response.getMessage());
        } catch (IOException e) {
            result = "文件读取失败";
        } catch (RuntimeException e) {
            result = PublishRunnable.ResponseObserverAccess.message(e);
        }
        if (result == null) {
            listener.saveDraft(request.getId(), null);
            if (request.getAudioPath() != null && !request.getAudioPath().isEmpty()) {
                listener.removeAudioFile(request);
            }
        } else {
            listener.saveDraft(request.getId(), request);
        }
        listener.notifyPublishFailed(result);
        listener.finishTask(request.getId(), startId);
    }
}
