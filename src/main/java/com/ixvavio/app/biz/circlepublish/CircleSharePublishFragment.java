/*
 * Shows a publish form for a shared video, a shared news link or a local media file. onCreate
 * copies the share details from the fragment arguments into fields. initView later hides the
 * normal entry rows and fills one preview, chosen by the static CirclePublishActivity.circleType.
 * Progress and results of publishing arrive as EventBus events on the main thread. A loading
 * dialog stays up while publishing. On success the fragment finishes, and unless the screen was
 * opened as a reply or the user is a visitor, it reports a share-news activity task through the
 * presenter.
 */
package com.ixvavio.app.biz.circlepublish;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.core.event.CommentPublishedEvent;
import com.ixvavio.app.data.bean.pojo.PublishedDataEven;
import com.ixvavio.app.data.bean.pojo.PublishingDataEven;
import com.ixvavio.app.utils.FileUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.app.utils.video.VideoCaptureUtils;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleSharePublishFragment extends CirclePublishFragment {

    private String shareImage;
    private String shareTitle;
    private String shareUrl;
    private String videoTime;
    private String videoUrl;

    private String source;
    private String duration;


    /**
     * The bundle becomes the arguments as given, so it must use the upper-case share keys and the
     * "source" and "duration" keys that onCreate reads.
     */
    public static CircleSharePublishFragment restoreState(Bundle bundle) {
        CircleSharePublishFragment publishFragment = new CircleSharePublishFragment();
        publishFragment.setArguments(bundle);
        return publishFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key leaves its field null. With shareUrl null or empty, the video and news
        // setup methods show no preview at all.
        if (getArguments() != null) {
            shareImage = getArguments().getString("SHAREIMAGE");
            shareTitle = getArguments().getString("SHARETITLE");
            shareUrl = getArguments().getString("SHAREURL");
            videoTime = getArguments().getString("VIDEOTIME");
            videoUrl = getArguments().getString("VIDEOURL");

            source = getArguments().getString("source");
            duration = getArguments().getString("duration");
        }
    }

    @Override
    protected void initView(View mainView, Bundle savedInstanceState) {
        super.initView(mainView, savedInstanceState);

        // Hides the picture, voice, video and face-picture entry rows so that only the share
        // preview is left.
        mainView.findViewById(R.id.rl_send_pic).setVisibility(View.GONE);
        mainView.findViewById(R.id.rel_voice).setVisibility(View.GONE);
        mainView.findViewById(R.id.rel_video).setVisibility(View.GONE);
        mainView.findViewById(R.id.rl_send_face_pic).setVisibility(View.GONE);


        // The type is read from a static field on the activity, so it holds whatever was stored
        // there last. A value other than 120, 130 or 140 shows no preview, but the button is still
        // restyled.
        if (CirclePublishActivity.circleType == 120) {
            setupVideoShareView(mainView);
        } else if (CirclePublishActivity.circleType == 130) {
            setupNewsShareView(mainView);
        } else if (CirclePublishActivity.circleType == 140) { //  支持 分享 本地 媒体 
            setupLocalMediaView(mainView);
        }

        updatePublishButton();

    }

    @Override
    public void updatePublishButton() {
        super.updatePublishButton();
        if (this.activity != null) {
            // For type 140 the button keeps the styling from the parent class. Every other type
            // always gets the publish colours, whatever the post contains.
            if (this.activity.rightPublishView != null && CirclePublishActivity.circleType != 140) {
                this.activity.rightPublishView.setTextColor(getResources().getColor(R.color.cash_background));
                this.activity.rightPublishView.setBackgroundResource(R.drawable.publish_title_bg);

            }

        }

    }

    private void setupNewsShareView(View mainView) {
        // ViewStub.inflate replaces the stub in its parent, so this may run only once per fragment
        // view. A second inflate of the same stub fails.
        if (activity != null && !TextUtils.isEmpty(shareUrl)) {
            vstubShareNews.inflate();
            TextView title_news_tv = mainView.findViewById(R.id.title_news_tv);
            ImageView img_news = mainView.findViewById(R.id.img_news);
            title_news_tv.setText(shareTitle);
            // With no share image, the launcher icon is shown in its place.
            if (TextUtils.isEmpty(shareImage)) {
                ImageLoader.getInstance().loadImage(this, R.drawable.ic_launcher, img_news);
            } else {
                ImageLoader.getInstance().loadImage(CircleSharePublishFragment.this,
                        shareImage, img_news);
            }
        }
    }

    private void setupVideoShareView(View mainView) {
        if (activity != null && !TextUtils.isEmpty(shareUrl)) {
            // The duration text below needs videoTime to be a decimal whole number. A null or
            // non-numeric value makes Integer.valueOf throw.
            vstubShareVideo.inflate();
            TextView video_title_tv = mainView.findViewById(R.id.video_title_tv);
            TextView video_duration_tv = mainView.findViewById(R.id.video_duration_tv);
            ImageView video_snapshoot_iv = mainView.findViewById(R.id.video_snapshoot_iv);
            if (TextUtils.isEmpty(shareImage)) {
                ImageLoader.getInstance().loadImage(this, R.drawable.ic_launcher, video_snapshoot_iv);
            } else {
                ImageLoader.getInstance().loadImage(CircleSharePublishFragment.this,
                        shareImage, video_snapshoot_iv);
            }
            // videoTime arrives in seconds and is shown as total minutes:seconds, e.g. "75"
            // becomes "01:15". The field is then overwritten with that text.
            int totalSeconds = Integer.valueOf(videoTime);
            videoTime = String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);

            video_title_tv.setText(shareTitle);
            video_duration_tv.setText(videoTime);

        }
    }

    /**
     * 设置 圈子 新增本地视频，图片 显示及 详情逻辑
     *
     * @param mainView
     */
    private void setupLocalMediaView(View mainView) {

        // Local media shows the video thumbnail, the text input and the topic toggle, and hides
        // the public-scope row.
        mainView.findViewById(R.id.iv_post_video).setVisibility(View.VISIBLE);
        mainView.findViewById(R.id.view_input_edit).setVisibility(View.VISIBLE);
        mainView.findViewById(R.id.rl_topic_toggle).setVisibility(View.VISIBLE);
        mainView.findViewById(R.id.llyt_show_public_spoce).setVisibility(View.GONE);

        // The video board is attached once and kept hidden. It is attached again below if it has
        // been detached.
        if (!videoBoard.isAttached()) {
            videoBoard.attach(extensionBar, this);
            videoBoard.setVisibility(View.GONE);
        }
        // The board receives the path, even an empty one, before the early return.
        videoBoard.setVideoPath(source);
        // With no source path, nothing else is set up and hasVideo keeps its earlier value.
        if (TextUtils.isEmpty(source)) return;

        // The duration is measured only when the arguments did not supply it. The measured value
        // is taken as milliseconds: "75000" gives the board 75 s. A supplied duration skips
        // setDuration and goes straight to showPreview.
        if (TextUtils.isEmpty(duration)) {
            duration = VideoCaptureUtils.getDuration(source);

            //  设置视频长度,单位 s
            videoBoard.setDuration(Integer.parseInt(duration) / 1000);
        }

        if (videoBoard.needsReattach()) {
            videoBoard.attach(extensionBar, this);
        }

        // The thumbnail may be null. The preview is still shown and hasVideo is still set, but the
        // cover path and the post image are only set when a bitmap exists.
        Bitmap bitmap = VideoCaptureUtils.getThumbnail(source);
        videoBoard.showPreview(duration, bitmap);


        hasVideo = true;
        if (bitmap != null) {
            // The thumbnail is written to a file, and that file's path becomes the video cover.
            videoBoard.setCoverPath(FileUtils.getInstance().saveBitmap(bitmap));
            postVideoImage.setImageBitmap(bitmap);
        }

        // Runs again because hasVideo has just changed.
        updatePublishButton();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublished(PublishedDataEven even) {
        // The dialog opened by onPublishing is closed for both success and failure.
        LoadingDialog.dismiss();

        // A null isSuccess() counts as success. Any other value is treated as the error text and
        // shown as a toast.
        if (even.isSuccess() == null) {
            EventBus.getDefault().post(new CommentPublishedEvent());
            finishWithResult();

            // no share task is reported when started with a reply type
            if (activity != null) {
                // A non-empty reply-name extra inside the "bundle" extra marks a reply, and then
                // no share task is reported.
                if (activity.getIntent().getBundleExtra("bundle") != null && !TextUtils.isEmpty(activity.getIntent().getBundleExtra("bundle").getString("circle_reply_name_type_extras", ""))) {
                    return;
                }
            }


            // Visitors never report the share task.
            if (!UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())
                    ) {

                if (presenter != null) {
                    presenter.completeActivityTask(Constant.ActivityTaskType.SHARE_NEWS.name());
                }
            }

        } else {
            ToastUtils.show(XLApplication.getInstance(), even.isSuccess());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishing(PublishingDataEven even) {
        // Stays visible until onPublished dismisses it.
        LoadingDialog.show(getContext(), "发布中...");
    }

}
