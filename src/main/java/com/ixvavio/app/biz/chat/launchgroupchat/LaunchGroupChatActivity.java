/*
 * A toolbar screen that hosts LaunchGroupChatFragment under the launch_groupchat title. It is
 * wired to a LaunchGroupChatPresenter built from the fragment and this activity. Results for
 * REQUEST_CODE are passed on to the fragment only when they come back RESULT_OK.
 */
package com.ixvavio.app.biz.chat.launchgroupchat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class LaunchGroupChatActivity extends ToolbarActivity {
    private LaunchGroupChatFragment fragment;
    public static final  int    REQUEST_CODE                = 0x11;
    public static final  String MEMBER_LIST_KEY             = "membervo_list";
    public static Intent newIntent(Context context, Bundle bundle)  {
        Intent intent = new Intent(context, LaunchGroupChatActivity.class);
        intent.putExtra("bundle" ,bundle);
        return intent;
    }
    @Override
    protected BaseFragment createFragment() {
        fragment = LaunchGroupChatFragment.newInstance();
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.launch_groupchat);
        setHomeAsUpEnabled(true);
        new LaunchGroupChatPresenter(fragment,this);
    }
    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and canceled results are not forwarded, so only the activity's super
        // handling sees them.
        if (REQUEST_CODE==requestCode&&resultCode==RESULT_OK){
            if (fragment!=null){
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
