/*
 * Hosts the comment-list screen. The toolbar base class inflates the common layout and puts the
 * fragment from createFragment into contentFrame. initData2 then sets the title, enables up
 * navigation and binds a CommentPresenter to that same fragment. Leaving the screen stops any
 * voice clip that is still playing.
 */
package com.ixvavio.app.biz.chat.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.utils.AudioPlayerManager.VoicePlayerManager;

/**
 * <p>
 * 功能描述：小友说评论列表
 * <p>
 */

public class CommentActivity extends ToolbarActivity {

    /**
     * The caller's bundle travels nested under the "bundle" extra, not spread into the intent's
     * own extras.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    CommentFragment fragment;

    /**
     * initData2 reads this field to build the presenter, so it relies on createFragment having run
     * first.
     */
    @Override
    protected BaseFragment createFragment() {
        fragment = CommentFragment.newInstance();
        return fragment;
    }


    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.comment);
        setHomeAsUpEnabled(true);
        // 创建 presenter 并与 fragment 绑定
        new CommentPresenter(fragment);
    }

    @Override
    public void onDestroy() {
        // 清除播放
        super.onDestroy();
        VoicePlayerManager.getInstance().stop();
    }
}
