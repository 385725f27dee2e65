/*
 * Hosts the feedback screen: it fills contentFrame of a common layout with a SuggestFragment, then
 * sets the title and up navigation and builds a SuggestPresenter around that fragment.
 */
package com.ixvavio.app.biz.mine.about.suggest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

/**
 * 意见反馈页面
 */

public class SuggestActivity extends ToolbarActivity {

    SuggestFragment fragment;

    /**
     * Packs the caller's bundle as one "bundle" extra instead of copying its entries into the
     * intent.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SuggestActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = SuggestFragment.newInstance();
        return fragment;
    }

    /**
     * Uses the fragment stored by createFragment, so that must run first or the presenter gets
     * null; the presenter object itself is not kept here.
     */
    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.settings_suggestion);
        setHomeAsUpEnabled(true);
        new SuggestPresenter(fragment);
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
