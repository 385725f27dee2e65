package com.ixvavio.app.biz.circlepublish.service;

/**
 * The publish service and its tasks: a task (PublishRunnable, CommentRunnable) reports to the
 * service through PublishListener, which keeps drafts of what failed and tells the screens the
 * result.
 */
public interface PublishContract {

    /** A task in progress, registered under its request id while it runs. */
    interface PublishStatus {
        String getRequestId();
    }

    interface PublishListener {
        void putCallback(String id, PublishStatus callback);

        /** The task ended: it is no longer in progress and the service may stop. */
        void finishTask(String id, int startId);

        /** Keeps the request as a draft (null removes the draft). */
        void saveDraft(String id, PublishRequest request);

        String loadDraft(String id);

        /** The request's voice file is no longer needed. */
        void removeAudioFile(PublishRequest request);

        /** Tells the screens the result: null when published, else the message. */
        void notifyPublishFailed(String result);

        void onProgress(int eventID);

        void onEvent(int id, String flowId, boolean isSuccess, boolean needDraft, int actionType, Object... args);
    }
}
