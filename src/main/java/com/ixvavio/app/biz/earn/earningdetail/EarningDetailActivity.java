/*
 * Hosts EarningDetailFragment in the shared single-container layout. The toolbar gets a title from
 * a resource and an up button.
 */
package com.ixvavio.app.biz.earn.earningdetail;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

/**
 * 更多本月收益详情
 */
public class EarningDetailActivity extends ToolbarActivity {


    @Override
    protected BaseFragment createFragment() {
        return EarningDetailFragment.newInstance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected void initData2() {
        // Calls the parent's setup first, then sets the title and the up button.
        super.initData2();
        setTitle(getResources().getString(R.string.makemoney_moremonthdetail_tv));
        setHomeAsUpEnabled(true);
    }


}
