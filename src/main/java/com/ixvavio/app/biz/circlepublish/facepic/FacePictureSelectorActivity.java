/*
 * Hosts FacePictureSelectorFragment on a toolbar screen. handleIntent reads the pictures already
 * chosen and a choose count from the intent extras. createFragment passes both to the fragment and
 * keeps a reference to it. initData2 then builds a PublishAffairsContract around that stored
 * fragment, so createFragment must run before it.
 */
package com.ixvavio.app.biz.circlepublish.facepic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class FacePictureSelectorActivity extends ToolbarActivity {
    public static final String EXTRA_CURRENT_PICS = "CurrSelectPic";
    public static final String EXTRA_PIC_CHOOSE_NUM = "PicChooseNum";
    private FacePictureSelectorFragment fragment;
    private Parcelable[] currentPics;
    private int picChooseNum = 0;

    /**
     * The caller's arguments are stored as a single Bundle extra under "bundle".
     */
    public static Intent createIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, FacePictureSelectorActivity.class);
        intent.putExtra("bundle", args);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent == null) {
            return;
        }
        // Missing extras give null pictures and a count of 0, and both are passed to the fragment
        // unchanged.
        currentPics = getIntent().getParcelableArrayExtra(EXTRA_CURRENT_PICS);
        picChooseNum = getIntent().getIntExtra(EXTRA_PIC_CHOOSE_NUM, 0);
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = FacePictureSelectorFragment.newInstance(currentPics, picChooseNum);
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        // Uses the fragment stored by createFragment. The new contract object is not kept in a
        // field here.
        new PublishAffairsContract(fragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_facepicture_layout;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }


}
