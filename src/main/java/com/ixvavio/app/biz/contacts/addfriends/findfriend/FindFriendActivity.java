/*
 * Shows the friend-search screen by hosting a new FindFriendFragment in the common container, with
 * a back icon and title set in initData2. If no network is available at that point, it shows a
 * toast warning, but the screen still opens. Activity results are passed on to the Umeng share
 * API. The soft keyboard is hidden on back.
 */
package com.ixvavio.app.biz.contacts.addfriends.findfriend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.utils.KeyboardUtils;
import com.ixvavio.app.utils.NetworkUtils;
import com.ixvavio.app.utils.ToastUtils;

public class FindFriendActivity extends ToolbarActivity {

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, FindFriendActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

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
        return FindFriendFragment.newInstance();
    }

    @Override
    protected void initData2() {
        super.initData2();
        toolbar.setNavigationIcon(R.drawable.back);
        setTitle(getString(R.string.add_friends_title));
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, "网络不给力，请检查网络连接");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the Umeng share API after normal handling, so that share or
        // login flows started from this screen get their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so the keyboard is hidden even while the activity
        // is finishing.
        KeyboardUtils.hideSoftInput((Activity) this);
    }
}
