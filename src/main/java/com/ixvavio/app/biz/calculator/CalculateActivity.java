/*
 * Shows a toolbar with a back icon and the calculator title, and hosts a CalculateTabFragment in
 * the contentFrame container. newIntent builds the launch intent and carries an optional Bundle
 * under the "bundle" extra.
 */
package com.ixvavio.app.biz.calculator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class CalculateActivity extends ToolbarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calculate;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected void initData2() {
        // Runs the base setup before changing the toolbar's icon and title.
        super.initData2();
        toolbar.setNavigationIcon(R.drawable.back);
        setTitle(R.string.activity_calculate);
    }

    @Override
    protected BaseFragment createFragment() {
        return CalculateTabFragment.newInstance();
    }

    /**
     * The bundle is stored whole under "bundle"; nothing here reads it back.
     */
    public static Intent newIntent(Context context, Bundle bundle){
        Intent intent = new Intent(context,CalculateActivity.class);
        intent.putExtra("bundle",bundle);
        return intent;
    }
}
