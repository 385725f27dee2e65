/*
 * Hosts FansFragment in contentFrame to list one user's fans. The target user id arrives as a
 * string under "partyId" inside a Bundle extra named "bundle", which is the shape newIntent
 * builds. initData2 parses that id and sets the title by comparing it with the logged-in user's
 * id. It then builds PublishAffairsContract around the fragment, and the fragment reads the id
 * back through initToolbar.
 */
package com.ixvavio.app.biz.info.fans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.utils.StringUtils;

public class FansActivity extends ToolbarActivity {

    /**
     * Null until setClickListeners parses a non-empty id, and stays null if the extra or the key
     * is missing.
     */
    private Long partyId;

    private FansFragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans_list;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, FansActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    private void setClickListeners() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            String partyIdStr = bundle.getString("partyId");
            if (!StringUtils.isEmpty(partyIdStr)) {
                // A non-numeric string makes parseLong throw NumberFormatException.
                partyId = Long.parseLong(partyIdStr);
            }
        }
    }

    @Override
    protected BaseFragment createFragment() {
        // Reuses a fragment the fragment manager already holds in contentFrame, for example after
        // recreation, so a second copy is not created.
        fragment = (FansFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = FansFragment.newInstance();
        }
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        // Must run before the comparison below so partyId is set. With a null partyId,
        // String.valueOf yields the text "null", so a numeric stored id never matches and the
        // other-user title is chosen.
        setClickListeners();
        if (String.valueOf(partyId).equals(UserManager.getInstance().getUser().getPartyId())) {
            setTitle("我的粉丝");
        } else {
            setTitle("Ta的粉丝");
        }
        setHomeAsUpEnabled(true);
        // The contract object is not stored by the activity; it is built around the fragment
        // assigned in createFragment.
        new PublishAffairsContract(fragment);
    }

    /**
     * Returns the parsed target id, which may be null; FansFragment.initData reads it to decide
     * what to load.
     */
    public Long initToolbar() {
        return partyId;
    }

}
