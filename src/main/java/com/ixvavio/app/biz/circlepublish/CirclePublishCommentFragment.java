/*
 * Comment and reply screen built on the shared publish fragment. It hides the picture, video,
 * visibility and face rows. It reads the reply id, target party id and article id from the
 * activity's "bundle" extra, with -1 when a key is missing. It shows a loading dialog while
 * sending and handles the result on the main thread. On success it broadcasts a comment event,
 * finishes with a result and shows a message that differs for replies and comments; on failure it
 * toasts the error.
 */
package com.ixvavio.app.biz.circlepublish;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.core.event.CommentPublishedEvent;
import com.ixvavio.app.data.bean.pojo.PublishedDataEven;
import com.ixvavio.app.data.bean.pojo.PublishingDataEven;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CirclePublishCommentFragment extends CirclePublishFragment {

    public static CirclePublishCommentFragment newInstance() {
        return new CirclePublishCommentFragment();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Comments are text only, so the media, visibility and face rows of the shared layout are
        // hidden.
        view.findViewById(R.id.rl_send_pic).setVisibility(View.GONE);
        view.findViewById(R.id.rel_video).setVisibility(View.GONE);
        view.findViewById(R.id.llyt_show_public_spoce).setVisibility(View.GONE);
        view.findViewById(R.id.rl_send_face_pic).setVisibility(View.GONE);
    }

    @Override
    public Long getBizId() {
        // Reads the activity's bundle each time it is called. A missing key gives -1, which is
        // boxed into a Long.
        return activity.getIntent().getBundleExtra("bundle")
                .getLong(CirclePublishActivity.REPLY_ID_EXTRAS_KEY, -1);
    }

    @Override
    public Long getParentId() {
        // The target party id, or -1 when the caller gave none.
        return activity.getIntent().getBundleExtra("bundle")
                .getLong(CirclePublishActivity.TO_PARTY_ID_EXTRAS_KEY,-1);
    }

    @Override
    public Long getRelatedId() {
        // The article id, or -1 when absent.
        return activity.getIntent().getBundleExtra("bundle")
                .getLong(CirclePublishActivity.ARTICLE_ID_EXTRAS_KEY, -1);
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onPublished(PublishedDataEven event) {
        LoadingDialog.dismiss();
        // isSuccess returns null on success. The comment event is posted before the screen
        // finishes so other screens can react.
        if (event.isSuccess() == null) {
            EventBus.getDefault().post(new CommentPublishedEvent());
            finishWithResult();
            // A non-empty reply name marks this as a reply, which gets its own success message.
            // Only a plain comment reports the comment-article task.
            if(activity!=null&&activity.getIntent().getBundleExtra("bundle") !=null&&!TextUtils.isEmpty(activity.getIntent().getBundleExtra("bundle").getString(CirclePublishActivity.REPLY_NAME_EXTRAS_KEY, ""))){
                ToastUtils.show(XLApplication.getInstance(), "回复成功");
            }else{
                ToastUtils.show(XLApplication.getInstance(), "评论成功");
                if (presenter != null) {
                    presenter.reportActivityTask("COMMENT_ARTICLE");
                }
            }

        } else {
            // On failure, the non-null value is the message to show.
            ToastUtils.show(XLApplication.getInstance(), event.isSuccess());
        }
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onPublishing(PublishingDataEven event) {
        // Shows the sending dialog, which onPublished closes when a result event arrives.
        LoadingDialog.show(this.getContext(), "评论中...");
    }
}
