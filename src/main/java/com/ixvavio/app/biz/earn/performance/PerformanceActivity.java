/*
 * Hosts PerformanceFragment in the contentFrame container of the common layout through the
 * ToolbarActivity hooks. After the base initData2 runs, it sets the toolbar title and turns on up
 * navigation.
 */
package com.ixvavio.app.biz.earn.performance;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class PerformanceActivity extends ToolbarActivity {



    @Override
    protected BaseFragment createFragment() {
        return PerformanceFragment.newInstance();
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(getResources().getString(R.string.makemoney_performanceanderaning_title));
        setHomeAsUpEnabled(true);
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
