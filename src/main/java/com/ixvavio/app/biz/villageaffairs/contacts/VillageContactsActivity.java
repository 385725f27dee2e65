/*
 * Hosts the member-list fragment for one group and turns the toolbar's right-hand text into a
 * two-step control. handleIntent reads the group id and a manager flag from the extras, and
 * createFragment builds the fragment from that id. In initData2 a presenter is created with the
 * fragment and this activity, and taps on the right text are subscribed. The first tap puts the
 * fragment into select mode and relabels the text with the confirm string; a tap while that label
 * is shown asks the fragment to transfer. Back presses go to the fragment, which either finishes
 * this activity or leaves select mode.
 */
package com.ixvavio.app.biz.villageaffairs.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * <p>
 *  村务Activity
 * <p/>
 */
public class VillageContactsActivity extends ToolbarActivity {
    public static final String GROUP_ID_KEY = "GROUPID";

    /**
     * Kept only when the intent or its extras are null; once extras exist, a missing key gives -1
     * instead.
     */
    private long groupId = 355L;
    private boolean isManager = false;
    private VillageContactsFragment fragment;
    public TextView rightTextView;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        groupId = bundle.getLong(GROUP_ID_KEY, -1L);
        // A bundle without this key makes the right text visible, because absence defaults to
        // true.
        isManager = bundle.getBoolean("ISMANAGER", true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_orginzation;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected BaseFragment createFragment() {
        // Reads groupId, so handleIntent must already have run for the fragment to get the
        // intent's group.
        fragment = VillageContactsFragment.newInstance(groupId);
        return fragment;
    }

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, VillageContactsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the fragment alone decides whether back closes the screen or
        // only leaves select mode.
        fragment.handleBack();
    }

    @Override
    protected void initData2() {
        super.initData2();
        rightTextView = findViewById(R.id.right_tv);
        setHomeAsUpEnabled(true);
        setTitle(getString(R.string.str_village_title));
        setRightText(getString(R.string.text_exit_orgin));
        if (isManager) {
            setRightTextVisible(true);
        } else {
            setRightTextVisible(false);
        }
        new VillageContactsPresenter(fragment, this);
        // Without a fragment the right text gets no click handling.
        if (fragment == null) return;
        // throttleFirst passes the first tap and drops any further taps within one second;
        // bindToLifecycle ends the subscription with the fragment's lifecycle.
        RxView.clicks(rightTextView).throttleFirst(1, TimeUnit.SECONDS).compose(fragment.bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object submit) throws Exception {
                // The shown label carries the state: the confirm label means select mode is on and
                // a member may be chosen.
                if (rightTextView.getText().toString().trim().equals(getString(R.string.option_money_sure))) {
                    fragment.transferContact();
                } else {
                    setRightText(getString(R.string.option_money_sure));
                    setRightTextColor(ContextCompat.getColor(VillageContactsActivity.this,R.color.text999));
                    fragment.setSelectMode(1);
                }
            }
        });

    }
}
