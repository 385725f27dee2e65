/*
 * Hosts the follow-list screen. It reads the viewed user's party id from the launching intent and
 * titles the page by whether that id belongs to the logged-in user. It then builds the presenter
 * around the fragment placed in R.id.contentFrame, which reads the id back through getPartyId.
 */
package com.ixvavio.app.biz.info.concern;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.utils.StringUtils;

/**
 * Description: 我的关注
 */
public class ConcernActivity extends ToolbarActivity {

    /**
     * Stays null when the intent has no bundle or an empty partyId string.
     */
    private Long partyId;
    private ConcernFragment fragment;

    /**
     * 构建跳转新页面Intent
     *
     * @param context 源Context
     * @param bundle  传递参数
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ConcernActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;

    }

    /**
     * 从传递参数中解析partyId
     */
    private void parsePartyId() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (null != bundle) {
            String strPartyId = bundle.getString("partyId");
            if (!StringUtils.isEmpty((CharSequence) strPartyId)) {
                // A non-numeric string makes Long.parseLong throw NumberFormatException.
                partyId = Long.parseLong(strPartyId);
            }
        }
    }

    @Override
    protected BaseFragment createFragment() {
        // Reuses a fragment already in the container, such as one restored after recreation,
        // instead of adding a second copy.
        fragment = (ConcernFragment) getSupportFragmentManager().findFragmentById(getContainerId());
        if (null == fragment) {
            fragment = ConcernFragment.newInstance();
        }
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        parsePartyId();
        // A null partyId is compared as the text null, so a missing id leads to the other-user
        // title.
        if (null != UserManager.getInstance().getUser()
                && String.valueOf(partyId).equals(UserManager.getInstance().getUser().getPartyId())) {
            setTitle("我的关注");
        } else {
            setTitle("Ta的关注");
        }
        setHomeAsUpEnabled(true);
        // Uses the fragment field set in createFragment; the presenter instance is not kept here.
        new ConcernPresenter(fragment);
    }

    public Long getPartyId() {
        return partyId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_concern;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
