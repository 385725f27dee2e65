/*
 * Shows the phone-contacts list in a toolbar screen with the shared common layout, placing the
 * fragment in its content frame. createIntent wraps the caller's bundle under the "bundle" extra,
 * createFragment builds and keeps the fragment, and initData2 sets the title and up arrow before
 * handing that kept fragment to a new PublishAffairsContract.
 */
package com.ixvavio.app.biz.contacts.addfriends.phonecontacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class PhoneContactsActivity extends ToolbarActivity {

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PhoneContactsActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    /**
     * Null until createFragment runs; initData2 passes whatever it holds at that time.
     */
    PhoneContactsFragment fragment;

    @Override
    protected BaseFragment createFragment() {
        fragment = new PhoneContactsFragment(); // 通讯录朋友
        return fragment;
    }


    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.add_phone_contacts);
        setHomeAsUpEnabled(true);
        new PublishAffairsContract(fragment);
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
