package com.ixvavio.app.biz.mine.searchfriend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

/**
 * Searches the user's follows or fans by name; BOTH_STATUS_KEY in the "bundle" extra says which
 * (FOLLOW_TYPE or FANS_TYPE).
 */
public class SearchFriendActivity extends ToolbarActivity {

    public static final String BOTH_STATUS_KEY = "both_status";
    public static final String FOLLOW_TYPE = "FOLLOW";
    public static final String FANS_TYPE = "FANS";

    private String type = FOLLOW_TYPE;

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SearchFriendActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent == null ? null : intent.getBundleExtra("bundle");
        if (bundle != null && bundle.getSerializable(BOTH_STATUS_KEY) != null) {
            type = String.valueOf(bundle.getSerializable(BOTH_STATUS_KEY));
        }
    }

    @Override
    protected BaseFragment createFragment() {
        return SearchFriendFragment.newInstance(type);
    }

    @Override
    protected void initData2() {
        super.initData2();
        setHomeAsUpEnabled(true);
        setTitle(FANS_TYPE.equals(type) ? R.string.search_friend_fans_title : R.string.search_friend_follow_title);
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
