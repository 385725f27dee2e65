/*
 * Hosts the contacts fragment under a toolbar with a title, an add-friend icon and an up button.
 * createFragment reuses a fragment already in the container and otherwise makes a new one.
 * initData2 reads the "isFromSearchBar" extra, and initToolbar exposes it so the fragment can open
 * the keyboard on resume. Back presses post an ActivityBackEvent on the default EventBus before
 * the activity closes.
 */
package com.ixvavio.app.biz.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.contacts.addfriends.AddFriendsActivity;
import com.ixvavio.app.core.event.article.ActivityBackEvent;
import com.ixvavio.app.utils.AnalyticsUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 通信录Activity
 */
public class ContactsActivity extends ToolbarActivity {

    private static final String TAG = ContactsActivity.class.getSimpleName();
    private boolean isFromSearchBar = false;
    private ContactsFragment contactsFragment;

    /**
     * Puts the caller's arguments under the "bundle" key.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ContactsActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void onRightIconClick(View v) {
        super.onRightIconClick(v);
        // The analytics event is logged before AddFriendsActivity opens with no arguments.
        AnalyticsUtils.onEvent(this, getString(R.string.um_square_addressbook_addfriends_click_event));
        startActivity(AddFriendsActivity.createIntent(this, null));
    }

    @Override
    protected BaseFragment createFragment() {
        // Looks in the container first, so a fragment restored by the fragment manager is reused
        // rather than duplicated.
        contactsFragment = (ContactsFragment) getSupportFragmentManager().findFragmentById(getContainerId());
        if (contactsFragment == null) {
            contactsFragment = ContactsFragment.newInstance();
        }
        return contactsFragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.contacts);
        setRightIconResource(R.drawable.conversation_addfriends);
        setRightIconVisible(true);
        setHomeAsUpEnabled(true);
        // A missing extra reads as false, and then the fragment never opens the keyboard itself.
        isFromSearchBar = getIntent().getBooleanExtra("isFromSearchBar", false);
    }

    @Override
    public void onBackPressed() {
        // The event is posted before super, so subscribers receive it before the activity
        // finishes.
        EventBus.getDefault().post(new ActivityBackEvent());
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // createFragment returns the fragment in the container when there is one, so the keyboard
        // it may have opened is hidden whenever the screen pauses.
        if (createFragment() != null && createFragment() instanceof ContactsFragment) {
            ((ContactsFragment) createFragment()).hideKeyboard();
        }
    }

    /**
     * Only reports whether the screen was opened from the search bar; ContactsFragment.onResume
     * uses it to decide whether to show the keyboard.
     */
    public boolean initToolbar() {
        return isFromSearchBar;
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
