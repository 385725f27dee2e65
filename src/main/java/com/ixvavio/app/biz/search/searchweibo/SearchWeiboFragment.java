/*
 * Shows search results on top of the shared micro-blog list, which is configured through the
 * fragment's arguments. After results are shown or a post is published, it waits 50 ms and then
 * asks the hosting search activity to rebuild its toolbar and close the keyboard. While a post is
 * being sent, it shows a loading dialog.
 */
package com.ixvavio.app.biz.search.searchweibo;

import android.os.Bundle;
import android.os.Handler;

import com.ixvavio.app.biz.microblog.MicroBlogFragment;
import com.ixvavio.app.data.bean.pojo.ArticleBean;
import com.ixvavio.app.data.bean.pojo.PublishedDataEven;
import com.ixvavio.app.data.bean.pojo.PublishingDataEven;
import com.ixvavio.app.widget.dialog.LoadingDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchWeiboFragment extends MicroBlogFragment {

    public static SearchWeiboFragment newInstance(String key) {
        SearchWeiboFragment fragment = new SearchWeiboFragment();
        Bundle args = new Bundle();
        args.putString(SearchWeiboActivity.SEARCH_KEY, key);
        // The base list reads type value 11 from the arguments; the search key travels in the same
        // bundle under SEARCH_KEY.
        args.putInt("micro_blog_type", 11);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showReplies(long clearIndicator, List<ArticleBean> commentList, int timestamp, boolean isRecommendList, int articleCount) {
        super.showReplies(clearIndicator, commentList, timestamp, isRecommendList, articleCount);
        if (getActivity() instanceof SearchWeiboActivity) {
            // The Handler is bound to the looper of the current thread, and the task runs 50 ms
            // after the base class has shown the results.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the fragment may be detached during the delay;
                    // getActivity() then returns null and the instanceof test fails.
                    if (!(getActivity() instanceof SearchWeiboActivity)) {
                        return;
                    }
                    SearchWeiboActivity activity = (SearchWeiboActivity) getActivity();
                    activity.initToolbar();
                    activity.closeKeyboardIf(true);
                }
            },50);

        }

    }


    @Override
    public void onPublished(PublishedDataEven eventEntity) {
        super.onPublished(eventEntity);
        if (getActivity() instanceof SearchWeiboActivity) {
            // Runs the same delayed toolbar and keyboard refresh as showReplies, after the base
            // class has handled the finished post.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!(getActivity() instanceof SearchWeiboActivity)) {
                        return;
                    }
                    SearchWeiboActivity activity = (SearchWeiboActivity) getActivity();
                    activity.initToolbar();
                    activity.closeKeyboardIf(true);
                }
            },50);

        }

    }


    /**
     * 发表中
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onPublishing(PublishingDataEven eventEntity) {
        // EventBus calls this on the main thread when a PublishingDataEven is posted, so the
        // dialog can be shown directly.
        LoadingDialog.show(getContext(), "发表中...");
    }

    @Override
    public void search(String key) {
        // SearchWeiboActivity.onSearch lands here and is passed unchanged to the base search.
        super.search(key);
    }
}
