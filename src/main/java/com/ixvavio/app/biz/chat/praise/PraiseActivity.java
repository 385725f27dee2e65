/*
 * Hosts the praise screen on a toolbar base activity. The base takes the layout and container ids
 * and the fragment from createFragment. initData2 then sets the title and up navigation and builds
 * a presenter for that fragment. initData2 needs createFragment to have run first, since it passes
 * the praiseFragment field.
 */
package com.ixvavio.app.biz.chat.praise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class PraiseActivity extends ToolbarActivity {


    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PraiseActivity.class);
        // The caller's bundle travels whole under the single extra key "bundle", not as separate
        // extras.
        intent.putExtra("bundle", bundle);
        return intent;
    }


    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    /**
     * Set only by createFragment; initData2 reads it to hand the fragment to the presenter.
     */
    PraiseFragment praiseFragment;

    @Override
    protected BaseFragment createFragment() {
        praiseFragment = PraiseFragment.newInstance();
        return praiseFragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.zan);
        setHomeAsUpEnabled(true);
        // The presenter is not kept in a field here; only the fragment is passed to its
        // constructor.
        new PraisePresenterImpl(praiseFragment);
    }
}
