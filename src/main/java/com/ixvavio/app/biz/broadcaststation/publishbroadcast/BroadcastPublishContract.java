package com.ixvavio.app.biz.broadcaststation.publishbroadcast;

import android.net.Uri;

/**
 * 发布广播: a title, an optional text and a voice recording, published to a village group.
 */
public interface BroadcastPublishContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        /** Checks the input and publishes it under this publish id to the group. */
        void submitBroadcast(String live_id, long time);

        Uri getAudioUri();

        int getAudioLength();

        void showMessage(String message);

        void onSubmitResult(Boolean aBoolean);

        void dismissLoading();
    }

    interface Presenter {
        void publish(String id, long groupId, String title, String content);
    }
}
