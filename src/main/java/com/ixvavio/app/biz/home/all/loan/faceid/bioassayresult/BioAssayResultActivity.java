/*
 * Hosts the liveness result fragment in a toolbar screen titled for ID card identification, with
 * an up arrow. newIntent stores the caller's Bundle under the "bundle" extra, and the fragment
 * reads it back in initView to choose between success and failure.
 */
package com.ixvavio.app.biz.home.all.loan.faceid.bioassayresult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class BioAssayResultActivity extends ToolbarActivity {

    private BioAssayResultFragment fragment;

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, BioAssayResultActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = new BioAssayResultFragment();
        return fragment;
    }

    /**
     * The presenter gets whatever createFragment stored in fragment, so createFragment must have
     * run first. The new presenter is not kept by this activity.
     */
    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.id_card_identification);
        setHomeAsUpEnabled(true);
        //presenter和view之间互相持有
        new GroupPresenter(fragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bio_assay_result;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
