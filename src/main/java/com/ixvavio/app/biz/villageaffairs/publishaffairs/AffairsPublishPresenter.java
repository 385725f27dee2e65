package com.ixvavio.app.biz.villageaffairs.publishaffairs;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.ixvavio.app.biz.circlepublish.service.CirclePublishService;
import com.ixvavio.app.data.bean.pojo.PublishingDataEven;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 发布村务 presenter: hands the notice (title, text, photos) to the publish service, which sends it
 * and answers with the PUBLISH_FAILED broadcast (a null result is success).
 */
public class AffairsPublishPresenter implements PublishAffairsContract.PublishAffairsPresenter {

    private final PublishAffairsContract.PublishAffairsView view;
    private final Activity activity;

    public AffairsPublishPresenter(PublishAffairsContract.PublishAffairsView view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    @Override
    public void publish(String id, long groupId, String title, String content, String type) {
        if (TextUtils.isEmpty(title)) {
            view.showMessage("请输入标题");
            return;
        }
        Uri[] images = view.getImageUris();
        List<Uri> uris = images == null ? new ArrayList<>() : Arrays.asList(images);
        view.setLoading(true);
        EventBus.getDefault().post(new PublishingDataEven());
        CirclePublishService.publishAffairs(id, groupId, title, content, type, uris, null, 0, activity);
    }
}
