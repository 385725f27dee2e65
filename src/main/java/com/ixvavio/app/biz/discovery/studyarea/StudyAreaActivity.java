/*
 * Hosts the study area list. The activity supplies the common layout and its container, creates
 * the list fragment, and in initData2 sets the title and up navigation, then hands the fragment to
 * a GroupPresenter. createFragment has to run before initData2, because the presenter receives the
 * studyAreaFragment field that createFragment fills.
 */
package com.ixvavio.app.biz.discovery.studyarea;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class StudyAreaActivity extends ToolbarActivity {

    private  StudyAreaFragment studyAreaFragment;

    /**
     * The caller's bundle travels under the key bundle.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, StudyAreaActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected BaseFragment createFragment() {
        studyAreaFragment = StudyAreaFragment.newInstance();
        return studyAreaFragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.study_area);
        setHomeAsUpEnabled(true);
        // the presenter registers itself on the fragment
        new GroupPresenter(studyAreaFragment);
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
