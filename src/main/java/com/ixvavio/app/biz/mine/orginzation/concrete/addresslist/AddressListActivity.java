/*
 * Hosts the contact-picking fragment on a toolbar screen and returns the picked contacts to the
 * caller. createFragment stores the fragment in a field, and initData2 and onRightTextClick read
 * it, so createFragment must have run before either one. The fragment reports its selection count
 * through onSelectedCountChanged, which keeps the finish button label in step with the selection.
 * Tapping that button puts the fragment's selectedContacts list into the result intent under
 * "membervo_list" and closes the screen with RESULT_OK.
 */
package com.ixvavio.app.biz.mine.orginzation.concrete.addresslist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

import java.io.Serializable;

public class AddressListActivity extends ToolbarActivity implements AddressListFragment.OnSelectedCountChangeListener {
    /**
     * Set by createFragment and shared with the presenter and the result intent.
     */
    AddressListFragment fragment;

    /**
     * Wraps the caller's bundle as one extra under the key "bundle" rather than merging its
     * entries into the intent.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AddressListActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }


    @Override
    protected BaseFragment createFragment() {
        fragment = new AddressListFragment();
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(getString(R.string.orgin_invite_friend));
        setRightTextVisible(true);
        setHomeAsUpEnabled(true);
        setRightText(getString(R.string.accountbook_detail_finish));
        // Needs the fragment from createFragment. The presenter is not kept in this class.
        new AddressListPresenter(fragment);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }


    @Override
    protected void onRightTextClick(TextView v) {
        super.onRightTextClick(v);
        Intent intent = new Intent();
        // selectedContacts is created as an ArrayList, so the cast to Serializable succeeds.
        intent.putExtra("membervo_list", (Serializable) fragment.selectedContacts);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    @Override
    public void onSelectedCountChanged(int count) {
        // For example, a count of 3 gives the finish text followed by "(3人)". Zero restores the
        // plain label.
        if (count > 0) {
            setRightText(getString(R.string.accountbook_detail_finish) + "(" + count + "人" + ")");
        } else {
            setRightText(getString(R.string.accountbook_detail_finish));
        }
    }
}
