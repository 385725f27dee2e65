/*
 * Shows the current user's own recruitment posts in a full-screen toolbar screen that hosts one
 * MyPostFragment in R.id.contentFrame. createFragment supplies the fragment, and initData2 sets
 * the title and up arrow and then builds a RecruitmentPresenter around that same fragment
 * instance.
 */
package com.ixvavio.app.biz.recruitment.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.recruitment.RecruitmentPresenter;

public class MyPostActivity extends ToolbarActivity {

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MyPostActivity.class);
        return intent;
    }

    private MyPostFragment fragment;
    @Override
    protected BaseFragment createFragment() {
        // Reusing a fragment already in the container keeps a second MyPostFragment from being
        // stacked on the restored one after the activity is recreated.
        fragment = (MyPostFragment) getSupportFragmentManager().findFragmentById(getContainerId());
        if (fragment == null) {
            fragment = MyPostFragment.newInstance();
        }
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(getString(R.string.my_release));
        setHomeAsUpEnabled(true);
        // The fragment gets its presenter only through setPresenter, and this constructor call is
        // the only place shown that builds one.
        new RecruitmentPresenter(fragment,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
