/*
 * Hosts the customer-service screen: it places a CustomerServiceFragment in the common content
 * frame, sets the title and up navigation, and creates a CustomerServicePresenter over the
 * fragment. getStartIntent puts the optional bundle under the "bundle" extra.
 */
package com.ixvavio.app.biz.mine.about.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class CustomerServiceActivity extends ToolbarActivity {

    private CustomerServiceFragment fragment;

    @Override
    protected BaseFragment createFragment() {
        // Stored because initData2 hands this fragment to the presenter, so this must happen
        // before initData2 runs.
        fragment = CustomerServiceFragment.newInstance();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame ;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle("我的客服");
        setHomeAsUpEnabled(true);
        // The activity does not keep the presenter it creates.
        new CustomerServicePresenter(fragment, this);
    }
    public static Intent getStartIntent(Context context, Bundle bundle){
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }
}
