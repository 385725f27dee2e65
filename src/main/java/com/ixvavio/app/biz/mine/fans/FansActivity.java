/*
 * Hosts the screen that lists the user's fans. The toolbar base activity places the fragment from
 * createFragment inside the container from getContainerId. initData2 sets up the toolbar with a
 * back icon, the fans title and a right-hand text button that opens the find-friend screen.
 */
package com.ixvavio.app.biz.mine.fans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.contacts.addfriends.findfriend.FindFriendActivity;

public class FansActivity extends ToolbarActivity {


    /**
     * The caller's bundle may be null; it is stored under the "bundle" extra, and the started
     * activity reads it back with that key.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, FansActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }
    @Override
    protected BaseFragment createFragment() {
        return FansFragment.newInstance();
    }
    @Override
    protected void initData2() {
        super.initData2();
        toolbar.setNavigationIcon(R.drawable.back);
        setTitle(R.string.fans_title);
        setRightTextVisible(true);
        setRightText(getString(R.string.find_friends));

    }

    @Override
    protected void onRightTextClick(TextView titleRightText) {
        super.onRightTextClick(titleRightText);
        // A null bundle is passed, so the find-friend screen opens without any arguments.
        startActivity(FindFriendActivity.createIntent(this, null));//添加朋友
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
