/*
 * Hosts the organization detail screen. It reads the organization id and name from the launching
 * intent's extras and hands the id to a DetailOrginzationFragment placed in the layout's content
 * frame. It shows the name as the toolbar title, and its right-hand text action opens the
 * application list for the same id. Through the OrginzationHost callback, the fragment can hide
 * that action once it learns the user is not a manager.
 */
package com.ixvavio.app.biz.mine.orginzation.concrete;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.mine.orginzation.apply.ApplyOrginizationActivity;
import com.ixvavio.app.utils.AnalyticsUtils;

/**
 * @desc 组织详情
 */
public class DetailOrginzationActivity extends ToolbarActivity implements DetailOrginzationFragment.OrginzationHost {

    /**
     * The id key's value matches the fragment's ARG_ORGIN_ID and the literal "orginID" used in the
     * fragment's bundles, so one bundle key carries the id across these screens.
     */
    public static final String ORGIN_ID_KEY = "orginID";
    public static final String ORGIN_NAME_KEY = "orginName";
    public static final String FIRST_TYPE_KEY = "first_type";

    public static final String ANSWER_YES = "YES";
    public static final String ANSWER_NO = "NO";

    private String orginName;
    private String orginId;


    /**
     * Callers supply ORGIN_ID_KEY and ORGIN_NAME_KEY in the bundle; a missing key leaves the id or
     * title null.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, DetailOrginzationActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            orginId = bundle.getString(ORGIN_ID_KEY);
            orginName = bundle.getString(ORGIN_NAME_KEY);
        }
    }

    @Override
    protected BaseFragment createFragment() {
        // Relies on orginId having been read in handleIntent; if it was not set, the fragment
        // receives a null id.
        return DetailOrginzationFragment.newInstance(orginId);
    }


    @Override
    protected void initData2() {
        super.initData2();
        setTitle(orginName);
        setRightTextVisible(true);
        setHomeAsUpEnabled(true);
        setRightText(getString(R.string.orgin_applylist));
    }

    @Override
    protected void onRightTextClick(TextView tv_right) {
        super.onRightTextClick(tv_right);
        AnalyticsUtils.onEvent(this, getString(R.string.um_mine_myorganization_listofapplications_click_event));
        Bundle bundle = new Bundle();
        bundle.putString(ORGIN_ID_KEY, orginId);
        startActivity(ApplyOrginizationActivity.createIntent(this, bundle));
    }

    /**
     * 隐藏Toolbar的按钮
     */
    @Override
    public void hideToolbarAction() {
        // The fragment calls this for non-managers, so they lose the entry to the application
        // list.
        setRightTextVisible(false);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_concrete_orginzation;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
