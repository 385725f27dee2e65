package com.ixvavio.app.biz.broadcaststation.publishbroadcast;

import android.app.Activity;

import com.ixvavio.app.biz.circlepublish.service.CirclePublishService;
import com.ixvavio.app.data.bean.pojo.PublishingDataEven;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布广播 presenter: hands the broadcast (title, text, voice) to the publish service, which sends
 * it and answers with the PUBLISH_FAILED broadcast (a null result is success).
 */
public class BroadcastPublishPresenter implements BroadcastPublishContract.Presenter {

    static final String TYPE_BROADCAST = "BROADCAST";

    private final BroadcastPublishContract.View2 view;
    private final Activity activity;

    public BroadcastPublishPresenter(BroadcastPublishContract.View2 view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    @Override
    public void publish(String id, long groupId, String title, String content) {
        EventBus.getDefault().post(new PublishingDataEven());
        CirclePublishService.publishAffairs(id, groupId, title, content, TYPE_BROADCAST, null,
                view.getAudioUri(), view.getAudioLength(), activity);
    }
}
