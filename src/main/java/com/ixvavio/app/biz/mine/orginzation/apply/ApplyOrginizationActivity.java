/*
 * Hosts the list of applications to join an organization. handleIntent reads the organization id
 * from the launch extras, and createFragment hands it to ApplyOrginizationFragment, which loads,
 * approves and deletes. initData2 sets only the title and up navigation; unlike the announcement
 * screens, no right text action is shown.
 */
package com.ixvavio.app.biz.mine.orginzation.apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class ApplyOrginizationActivity extends ToolbarActivity {

    public static final String ORGIN_ID_KEY = "orginID";

    private String orginId;

    private String orgin;

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ApplyOrginizationActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Only ORGIN_ID_KEY is read. A missing key leaves orginId null, and that null is passed on
        // to the fragment.
        if(null != intent){
            Bundle bundle = intent.getExtras();
            orginId = bundle.getString(ORGIN_ID_KEY);
        }
    }

    @Override
    protected BaseFragment createFragment() {
        return ApplyOrginizationFragment.newInstance(orginId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_orginization;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setHomeAsUpEnabled(true);
        setTitle(getString(R.string.orgin_applylist));
    }


}
