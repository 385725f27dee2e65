/*
 * Hosts MineOrginizationFragment and passes it the type extra from the starting intent. The same
 * type picks the toolbar title. handleIntent stores the type, and createFragment and initData2 use
 * it afterwards, so both depend on handleIntent having run first.
 */
package com.ixvavio.app.biz.mine.orginzation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class MineOrginzationActivity extends ToolbarActivity {

    private String type;

    public static final String TYPE_KEY = "type";

    public static final String TYPE_ALL = "ALL";
    public static final String TYPE_MINE = "MINE";
    public static final String TYPE_GROUP = "GROUP";

    /**
     * The bundle must contain TYPE_KEY, since createFragment and initData2 use the type.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MineOrginzationActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            // getExtras returns null when the intent carries no extras.
            type = intent.getExtras().getString(TYPE_KEY);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_orginzation;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected BaseFragment createFragment() {
        return MineOrginizationFragment.newInstance(type);
    }

    @Override
    protected void initData2() {
        super.initData2();
        // ALL is titled 選择组织 ("choose organization"); every other type is titled 我的组织 ("my
        // organizations").
        if (type.equals(TYPE_ALL)) {
            setTitle("选择组织");
        } else {
            setTitle("我的组织");
        }
        setHomeAsUpEnabled(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
