/*
 * Shows the add-friends screen by placing an AddFriendsFragment into the shared single-container
 * layout, titling it and enabling up navigation. After the base setup runs, initData2 creates an
 * AddFriendsPresenter for the same fragment instance that createFragment stored.
 */
package com.ixvavio.app.biz.contacts.addfriends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class AddFriendsActivity extends ToolbarActivity {

    /**
     * Wraps the optional bundle under the "bundle" extra; a null bundle is stored as is.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AddFriendsActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    AddFriendsFragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = new AddFriendsFragment();
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.addfriends);
        setHomeAsUpEnabled(true);
        // Uses the field set in createFragment, so createFragment must already have run or the
        // presenter gets null.
        new AddFriendsPresenter(fragment);
    }
}
