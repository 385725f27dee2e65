/*
 * Hosts ChatSettingFragment in the shared single-container layout, with the settings title and an
 * up button, and builds the intent that starts it.
 */
package com.ixvavio.app.biz.chat.privatesetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class ChatSettingActivity extends ToolbarActivity{

    public static Intent createIntent(Context context, String partyId, String conversationType){
        Intent intent = new Intent(context, ChatSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(ChatSettingFragment.PARTY_ID_KEY,partyId);
        bundle.putString(ChatSettingFragment.CONVERSATION_TYPE_KEY,conversationType);
        // Both values go into a nested bundle under the extra "bundle", because
        // ChatSettingFragment.onCreate reads them from there. The conversation type must be the
        // exact name of a ConversationType constant.
        intent.putExtra("bundle",bundle);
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
        return ChatSettingFragment.newInstance();
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(getResources().getString(R.string.settings));
        setHomeAsUpEnabled(true);
    }

}
