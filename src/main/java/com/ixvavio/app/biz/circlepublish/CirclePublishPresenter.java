package com.ixvavio.app.biz.circlepublish;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ixvavio.app.XLApplication;
import com.ixvavio.app.biz.circle.ArticleApi;
import com.ixvavio.app.biz.circlepublish.service.CirclePublishService;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.data.bean.pojo.PublishingDataEven;
import com.ixvavio.app.utils.video.VideoCaptureUtils;
import com.ixvavio.appserv.common.service.facade.model.vo.RealNameVo;
import com.ixvavio.appserv.common.service.facade.model.vo.SysParaVo;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发表 presenter: a post, comment or short video goes to the publish service (which answers with
 * the PUBLISH_FAILED broadcast); a share to the microblog is sent at once; task rewards and the
 * video length setting come from the server.
 */
public class CirclePublishPresenter implements PublishContract.PublishPresenter {

    static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    static final int TYPE_POST = 100;
    static final int TYPE_COMMENT = 110;
    static final int TYPE_SHORT_VIDEO = 140;

    private final PublishContract.PublishView view;

    public CirclePublishPresenter(PublishContract.PublishView view) {
        this.view = view;
        view.setPresenter(this);
        loadRealNameAddress();
    }

    private Context context() {
        return XLApplication.getInstance();
    }

    /** The user's registered address is the post's default address. */
    private void loadRealNameAddress() {
        if (UserManager.getInstance().getUser() == null) {
            view.setAddressVisible(false);
            return;
        }
        ArticleApi.<RealNameVo>call(FACADE + "UserService.queryRealName", RealNameVo.class)
                .subscribe(ArticleApi.<RealNameVo>observer(view::showRealNameAddress,
                        e -> view.setAddressVisible(false)));
    }

    @Override
    public void publish(String requestId, String originId, int circleType) {
        String content = view.getContentText() == null ? "" : view.getContentText().trim();
        Uri[] images = view.getImageUris();
        List<Uri> uris = images == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(images));
        String facePics = view.getFacePicType();
        if (!TextUtils.isEmpty(facePics)) {
            for (String pic : facePics.split(";")) {
                uris.add(Uri.parse(pic));
            }
        }
        Uri audio = view.getAudioUri();
        String videoPath = view.getVideoPath();
        if (circleType == TYPE_COMMENT) {
            if (content.isEmpty() && audio == null) {
                view.showMessage("请输入评论内容");
                return;
            }
            EventBus.getDefault().post(new PublishingDataEven());
            CirclePublishService.publishComment(requestId, context(), content, audio, view.getAudioLength(),
                    view.getBizId(), view.getRelatedId(), view.getParentId());
            return;
        }
        if (content.isEmpty() && uris.isEmpty() && audio == null && TextUtils.isEmpty(videoPath)) {
            view.showMessage("请输入要发表的内容");
            return;
        }
        EventBus.getDefault().post(new PublishingDataEven());
        if (circleType == TYPE_SHORT_VIDEO || !TextUtils.isEmpty(videoPath)) {
            CirclePublishArticalBean bean = new CirclePublishArticalBean();
            bean.setType(circleType);
            bean.setText(content);
            bean.setImages(uris);
            if (!TextUtils.isEmpty(videoPath)) {
                bean.setVideoUri(Uri.fromFile(new File(videoPath)));
            }
            bean.setSummary(String.valueOf(view.getVideoDuration()));
            bean.setDetail(view.getVideoCoverPath());
            bean.setSource(originId);
            if (circleType == TYPE_SHORT_VIDEO) {
                CirclePublishService.publishShortVideo(context(), bean);
            } else {
                CirclePublishService.publishVideo(context(), bean);
            }
            return;
        }
        CirclePublishService.publish(requestId, context(), content, uris, audio, view.getAudioLength(),
                view.getAddress(), scopeIds());
    }

    /** The publish scope picked last, as group ids joined by ',' (null: public). */
    private static String scopeIds() {
        Long[] ids = UserManager.getInstance().getScopeIds();
        if (ids == null || ids.length == 0) {
            return null;
        }
        return TextUtils.join(",", ids);
    }

    @Override
    public void publishShare(String requestId, String originId, String shareImage, String shareTitle,
                             String shareUrl, String videoTime, String videoUrl) {
        Map<String, Object> share = new HashMap<>();
        share.put("requestId", requestId);
        share.put("originId", originId);
        share.put("content", view.getContentText() == null ? "" : view.getContentText().trim());
        share.put("image", shareImage);
        share.put("title", shareTitle);
        share.put("url", shareUrl);
        share.put("videoTime", videoTime);
        share.put("videoUrl", videoUrl);
        share.put("groupIds", scopeIds());
        EventBus.getDefault().post(new PublishingDataEven());
        ArticleApi.action("shareToCircle", share)
                .subscribe(ArticleApi.<Boolean>observer(done -> {
                    com.ixvavio.app.widget.dialog.LoadingDialog.dismiss();
                    view.onShareSuccess();
                }, e -> {
                    com.ixvavio.app.widget.dialog.LoadingDialog.dismiss();
                    view.showMessage(e.getMessage());
                }));
    }

    @Override
    public void loadConfig(String key) {
        ArticleApi.<SysParaVo>call(FACADE + "SystemParaService.queryPara", SysParaVo.class, key)
                .subscribe(ArticleApi.<SysParaVo>observer(para -> {
                    if (para == null || para.getValue() == null) {
                        return;
                    }
                    try {
                        int seconds = Integer.parseInt(para.getValue().trim());
                        if (seconds > 1) {
                            VideoCaptureUtils.getInstance().setRecordDuration(1000, seconds * 1000);
                        }
                    } catch (NumberFormatException ignored) {
                        // keep the default length
                    }
                }, e -> {
                    // the recorder keeps its default length
                }));
    }

    @Override
    public void reportActivityTask(String task) {
        completeTask(task);
    }

    @Override
    public void completeActivityTask(String task) {
        completeTask(task);
    }

    private void completeTask(final String task) {
        // Two receivers repost one publish result, so a second answer may come after the screen closed.
        ArticleApi.completeTask(task)
                .subscribe(ArticleApi.<Integer>observer(
                        reward -> {
                            if (gone()) return;
                            view.onTaskReward(task, reward == null ? 0 : reward);
                        },
                        e -> {
                            if (!gone()) view.onTaskReward(task, 0);
                        }));
    }

    private boolean gone() {
        return view instanceof android.support.v4.app.Fragment && !((android.support.v4.app.Fragment) view).isAdded();
    }
}
