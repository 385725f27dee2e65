/*
 * Hosts RecordAndIncomeRankFragment in the contentFrame container of the activity_income_rank
 * layout, then sets the rank title and a back arrow icon after the base class's initData2 has run.
 */
package com.ixvavio.app.biz.income;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

/**
 *
 * 收益榜单，业绩榜单Activity
 */
public class RecordAndIncomeRankActivity extends ToolbarActivity {

    @Override
    protected BaseFragment createFragment() {
        return RecordAndIncomeRankFragment.newInstance();
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.activity_record_income_rank_title);
        toolbar.setNavigationIcon(R.drawable.back);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_rank;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
