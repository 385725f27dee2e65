/*
 * Toolbar screen that hosts MineTopicFragment, sets the title and an up button, and attaches a
 * MineTopicPresenter to that fragment. createFragment stores the fragment it creates, and
 * initData2 later passes that same instance to the presenter.
 */
package com.ixvavio.app.biz.shortvideo.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class MineTopicActivity extends ToolbarActivity{

    private MineTopicFragment fragment;

    /**
     * The caller's bundle is wrapped under the extra key "bundle"; this class never reads it back.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MineTopicActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_topic;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected BaseFragment createFragment() {
        // Kept so initData2 can hand this same instance to the presenter.
        fragment = MineTopicFragment.newInstance();

        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();

        setTitle(R.string.str_mine_topic_title);
        setHomeAsUpEnabled(true);

        // Uses the fragment saved by createFragment, so createFragment must already have run when
        // this line executes.
        new MineTopicPresenter(fragment);
    }
}
