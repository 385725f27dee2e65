/*
 * Hosts BioAssayFragment in the toolbar screen's content frame and attaches a BioAssayPresenter to
 * it. newIntent stores the caller's extras under the "bundle" key, which the fragment reads back.
 */
package com.ixvavio.app.biz.home.all.loan.faceid.bioassay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class BioAssayActivity extends ToolbarActivity {

    private BioAssayFragment fragment;
    public static Intent newIntent(Context context, Bundle extra) {
        Intent intent = new Intent(context, BioAssayActivity.class);
        // "bundle" is the key that BioAssayFragment reads in initView and parseBusiType and passes
        // on again in relaunchSelf.
        intent.putExtra("bundle", extra);
        return intent;
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = new BioAssayFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_author;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.id_card_identification);
        setHomeAsUpEnabled(true);
        // This relies on createFragment having already assigned fragment; otherwise the presenter
        // is built with a null view.
        new BioAssayPresenter(fragment,this);
    }
}
