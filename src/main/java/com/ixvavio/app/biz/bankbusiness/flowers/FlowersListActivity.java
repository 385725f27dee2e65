/*
 * Hosts the flower list screen without using createFragment. handleIntent reads the "bundle" extra
 * built by newIntent, passes it whole to a new FlowersListFragment as its arguments and adds that
 * fragment to contentFrame. With no intent or no bundle, no fragment is added.
 */
package com.ixvavio.app.biz.bankbusiness.flowers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class FlowersListActivity extends ToolbarActivity{
    /**
     * The fragment reads both values with getString, so they must be stored as non-empty Strings.
     */
    public static final String NODE_PARTY_ID_KEY = "nodePartyId";
    public static final String NODE_MANAGER_PARTY_ID_KEY = "nodeManagerPartyId";

    private FlowersListFragment fragment;
    private String partyId;

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, FlowersListActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if(intent == null)
            return;
        Bundle bundle = intent.getBundleExtra("bundle");
        if(bundle == null)
            return;
        // String concatenation accepts any stored type, so a Long 42 becomes "42", and an absent
        // key gives "null".
        partyId = "" + bundle.get(NODE_PARTY_ID_KEY);

        fragment = new FlowersListFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.contentFrame, fragment).commit();
    }

    @Override
    protected void initData2() {
        super.initData2();
        toolbar.setNavigationIcon(R.drawable.back);
        setTitle(R.string.flowers_list_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected BaseFragment createFragment() {
        return null;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
