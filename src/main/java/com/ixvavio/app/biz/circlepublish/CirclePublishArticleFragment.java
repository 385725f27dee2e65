/*
 * Article publishing screen built on the shared publish fragment. It keeps the origin id that the
 * activity passes through its arguments. It shows a loading dialog while a publish is in progress
 * and handles the result on the main thread. On success it deletes temporary files and reports the
 * article-publish task, and on failure it shows the returned message.
 */
package com.ixvavio.app.biz.circlepublish;

import android.os.Bundle;

import com.ixvavio.app.XLApplication;
import com.ixvavio.app.data.bean.pojo.PublishedDataEven;
import com.ixvavio.app.data.bean.pojo.PublishingDataEven;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CirclePublishArticleFragment extends CirclePublishFragment {

    private String originId;

    /**
     * Putting the id in the arguments lets the framework restore it when the fragment is
     * recreated.
     */
    public static CirclePublishArticleFragment newInstanceWithOrigin(String originId) {
        CirclePublishArticleFragment fragment = new CirclePublishArticleFragment();
        Bundle args = new Bundle();
        args.putString(CirclePublishActivity.ORIGIN_ID_KEY, originId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the fragment was not created through
        // newInstanceWithOrigin, and then originId stays null.
        if (getArguments() != null) {
            this.originId = getArguments().getString(CirclePublishActivity.ORIGIN_ID_KEY);
        }
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onPublished(PublishedDataEven event) {
        LoadingDialog.dismiss();
        // isSuccess returns null on success and an error message otherwise, so the message is
        // toasted only in the failure branch.
        if (event.isSuccess() == null) {
            super.deleteTempFiles();
            // The presenter can be null here, and then the task report is skipped.
            if (presenter != null) {
                presenter.reportActivityTask(Constant.ActivityTaskType.PUBLISH_ARTICLE.name());
            }

        } else {
            ToastUtils.show(XLApplication.getInstance(), event.isSuccess());
        }
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onPublishing(PublishingDataEven event) {
        LoadingDialog.show(this.getContext(), "发表中...");
    }
}
