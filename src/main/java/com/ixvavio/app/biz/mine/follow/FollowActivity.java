/*
 * Hosts the screen that lists the users the current user follows. The toolbar base activity places
 * the fragment from createFragment inside the container from getContainerId. initData2 sets a back
 * icon, the follow title and a right-hand text button. Tapping that button logs an analytics event
 * and then opens the find-friend screen.
 */
package com.ixvavio.app.biz.mine.follow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.contacts.addfriends.findfriend.FindFriendActivity;
import com.ixvavio.app.utils.AnalyticsUtils;

public class FollowActivity extends ToolbarActivity {


    /**
     * The caller's bundle may be null; it is stored under the "bundle" extra for the started
     * activity to read back.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, FollowActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }
    @Override
    protected BaseFragment createFragment() {
        return FollowFragment.newInstance();
    }


    @Override
    protected void initData2() {
        super.initData2();
        toolbar.setNavigationIcon(R.drawable.back);
        setTitle(R.string.follow_title);
        setRightTextVisible(true);
        setRightText(getString(R.string.find_friends));

    }
    @Override
    protected void onRightTextClick(TextView titleRightText) {
        super.onRightTextClick(titleRightText);
        // The event is logged with this activity as context before the find-friend screen starts,
        // and that screen gets no bundle.
        AnalyticsUtils.onEvent(this,getString(R.string.um_my_Attention_findfriends_event));
        startActivity(FindFriendActivity.createIntent(this, null));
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
