/*
 * Hosts the invite-friend screen by reading the organization id from the launching intent, handing
 * it to the fragment it creates, then building a presenter around that fragment. createFragment
 * reads orginID, so the id reaches the fragment only if handleIntent has already run. initData2
 * uses mInviteFriendFragment, so it relies on createFragment having run first. Successful
 * contact-picker results are passed on to the fragment.
 */
package com.ixvavio.app.biz.mine.orginzation.concrete.invite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class InviteFriendActivity extends ToolbarActivity {
    private InviteFriendFragment mInviteFriendFragment;

    public static final int REQUEST_CODE_SELECT_CONTACTS = 0x11;
    public static final String MEMBER_VO_LIST_EXTRA = "membervo_list";
    public static final String ORGIN_ID_EXTRA = "orginID";
    private String orginID;

    /**
     * Every extra in data is copied onto the intent, and handleIntent later reads the organization
     * id from them under ORGIN_ID_EXTRA.
     */
    public static Intent createIntent(Context context, Bundle data) {
        Intent intent = new Intent(context, InviteFriendActivity.class);
        intent.putExtras(data);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            orginID = intent.getExtras().getString(ORGIN_ID_EXTRA);
        }
    }

    @Override
    protected BaseFragment createFragment() {
        mInviteFriendFragment = InviteFriendFragment.newInstance(orginID);
        return mInviteFriendFragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(getString(R.string.orgin_invite));
        setHomeAsUpEnabled(true);
        // The presenter is not stored here; it is only constructed with the fragment and this
        // activity.
        new InviteFriendPresenter(mInviteFriendFragment, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the contact-picker request is forwarded, and the fragment
        // checks the same code and result again.
        if (REQUEST_CODE_SELECT_CONTACTS == requestCode && resultCode == Activity.RESULT_OK) {
            if (mInviteFriendFragment != null) {
                mInviteFriendFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
