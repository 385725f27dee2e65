/*
 * Hosts the all-business fragment in a toolbar screen: the base activity places the fragment from
 * createFragment into the contentFrame container of the common layout, and initData2 sets the
 * title and up navigation. createIntent wraps the caller's bundle as a single extra under the key
 * "bundle".
 */
package com.ixvavio.app.biz.home.all;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class AllBizActivity extends ToolbarActivity {

    public static Intent createIntent(Context context,Bundle bundle){
        Intent intent = new Intent(context,AllBizActivity.class);
        intent.putExtra("bundle",bundle);
        return intent;
    }


    @Override
    protected BaseFragment createFragment() {
        return AllBizFragment.newInstance();
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(getString(R.string.convenience_title_name));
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
