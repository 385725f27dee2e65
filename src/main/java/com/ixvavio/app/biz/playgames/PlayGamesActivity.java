/*
 * Hosts PlayGamesFragment in the shared single-container layout and sets up the toolbar with a
 * title, an up button and visible right-hand text. createIntent opens it without extras.
 */
package com.ixvavio.app.biz.playgames;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

/**
 * <p>
 * <p>
 * <b>Note:</b><br>
 * 玩赚首页
 */
public class PlayGamesActivity extends ToolbarActivity {



    /**
     * arguments key
     */
    public static final String URL_KEY = "url";


    private PlayGamesFragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected BaseFragment createFragment() {
        // Reuses a fragment already in the container, as after the activity is recreated, and only
        // creates a new one when none is there.
        fragment = (PlayGamesFragment) getSupportFragmentManager().findFragmentById(getContainerId());
        if (fragment == null){
            fragment = PlayGamesFragment.newInstance();
        }
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.play_games);
        setHomeAsUpEnabled(true);
        // Shows the toolbar's right-hand text, which stays hidden unless set here.
        setRightTextVisible(true);
    }

    /**
     * creates the intent to open this activity
     *
     * @param packageContext
     * @param bundle         unused
     * @return the created intent
     */
    public static Intent createIntent(Context packageContext, Bundle bundle) {
        return new Intent(packageContext, PlayGamesActivity.class);
    }

}
