/*
 * Hosts ContactsFriendsFragment for picking phone contacts and returns the picks to its caller.
 * The toolbar's right-hand "完成" text is shown and kept in rightTextView, where the fragment
 * updates its colour and count. Tapping it puts the fragment's selectedContacts into the result
 * under "membervo_list" with RESULT_OK, then finishes.
 */
package com.ixvavio.app.biz.chat.launchgroupchat.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

import java.io.Serializable;

public class ContactsFriendsActivity extends ToolbarActivity{
    /**
     * Package-visible so that the fragment can restyle it; it stays null if right_tv is not found
     * in the layout.
     */
    TextView rightTextView;
    
    ContactsFriendsFragment fragment;
    
    public static Intent newIntent(Context paramContext, Bundle paramBundle) {
        Intent localIntent = new Intent(paramContext, ContactsFriendsActivity.class);
        localIntent.putExtra("bundle", paramBundle);
        return localIntent;
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = new ContactsFriendsFragment();
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        rightTextView = (TextView) findViewById(R.id.right_tv);
        setTitle(R.string.contacts_friends);
        setRightText("完成");
        setRightTextVisible(true);
        setHomeAsUpEnabled(true);
        // Constructed around the fragment and not stored here.
        new PublishAffairsContract(fragment);
    }

    @Override
    protected void onRightTextClick(TextView v) {
        super.onRightTextClick(v);
        Intent intent = new Intent();
        // Reads the fragment's list directly, so the result holds exactly the items ticked at this
        // moment, possibly none.
        intent.putExtra("membervo_list", (Serializable) fragment.selectedContacts);
        setResult(RESULT_OK, intent);
        finish();
        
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
