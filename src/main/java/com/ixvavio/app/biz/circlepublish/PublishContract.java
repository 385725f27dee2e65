package com.ixvavio.app.biz.circlepublish;

import android.net.Uri;

import com.ixvavio.app.data.bean.pojo.Adress5LevelBean;
import com.ixvavio.appserv.common.service.facade.model.vo.RealNameVo;

/**
 * 发表: a post, a comment or reply, a short video, or the share of a video or a news item to the
 * microblog. The view hands over what was written and picked; the presenter sends it.
 */
public interface PublishContract {

    interface PublishView {
        void setPresenter(PublishPresenter presenter);

        PublishPresenter getPresenter();

        String getContentText();

        void setContentText(String text, boolean success);

        Uri[] getImageUris();

        void setImages(Uri[] uris);

        /** The chosen face pictures, joined by ';'. */
        String getFacePicType();

        Uri getAudioUri();

        int getAudioLength();

        String getVideoPath();

        /** Seconds. */
        int getVideoDuration();

        String getVideoCoverPath();

        Adress5LevelBean getAddress();

        /** The article a comment is on. */
        Long getRelatedId();

        /** The comment a reply answers. */
        Long getBizId();

        /** The user a reply goes to. */
        Long getParentId();

        void showRealNameAddress(RealNameVo realNameVo);

        void setAddressVisible(Boolean flag);

        void onPublishSuccess();

        void onShareSuccess();

        void onTaskReward(String task, Integer reward);

        void finishWithResult();

        void showMessage(String message);
    }

    interface PublishPresenter {
        /** circleType as CirclePublishActivity's: 100 post, 110 comment, 140 short video. */
        void publish(String requestId, String originId, int circleType);

        void publishShare(String requestId, String originId, String shareImage, String shareTitle,
                          String shareUrl, String videoTime, String videoUrl);

        /** Reads a system parameter the editor needs ("video_time_length"). */
        void loadConfig(String key);

        /** A task done by publishing (reward shown through onTaskReward). */
        void reportActivityTask(String task);

        /** A task done by sharing (reward shown through onTaskReward). */
        void completeActivityTask(String task);
    }
}
