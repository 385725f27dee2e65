/*
 * Hosts ExistingGroupFragment in the common single-container layout. The base activity puts the
 * fragment from createFragment into contentFrame, and initData2 then sets the title and up
 * navigation and builds a GroupPresenter around it. Callers start the screen through newIntent,
 * which wraps their Bundle under the "bundle" extra that handleIntent unpacks.
 */
package com.ixvavio.app.biz.chat.launchgroupchat.ExistingGroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class ExistingGroupActivity extends ToolbarActivity{
    /**
     * Key that callers use inside their Bundle; handleIntent reads its value into fromContacts.
     */
    public static final String FROM_CONTACTS_KEY = "FROME_CONTACTS";
    
    private ExistingGroupFragment fragment;
    
    private String fromContacts;
    public static Intent newIntent(Context paramContext, Bundle paramBundle) {
        Intent localIntent = new Intent(paramContext, ExistingGroupActivity.class);
        // The caller's Bundle travels as one nested extra, read back with getBundleExtra under the
        // same "bundle" key.
        localIntent.putExtra("bundle", paramBundle);
        return localIntent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent == null) {
            return;
        }
        
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle == null) {
            return;
        }
        
        // A missing intent, bundle or key leaves fromContacts null.
        fromContacts = bundle.getString(FROM_CONTACTS_KEY);
        
    }
    
    @Override
    protected BaseFragment createFragment() {
        fragment = ExistingGroupFragment.newInstance();
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.contacts_mygroupchat);
        setHomeAsUpEnabled(true);
        // Passes the instance that createFragment stored; the presenter object is not kept in a
        // field here.
        new GroupPresenter(fragment);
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
