package com.ixvavio.app.biz.mine.chooseaddress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

/**
 * Picks an area, province down to village, level by level. "pageTitle" in the "bundle" extra is
 * the title and tells the receivers of the ChooseAddressEvent whose choice it is (it becomes the
 * event's from; the profile's 常住地 and 故乡 set isPermanentPlace and isHometown).
 */
public class ChooseAddressActivity extends ToolbarActivity {

    public static final String PAGE_TITLE_KEY = "pageTitle";

    private Bundle bundle;
    private ChooseAddressFragment fragment;

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ChooseAddressActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        bundle = intent == null ? null : intent.getBundleExtra("bundle");
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = ChooseAddressFragment.newInstance(bundle);
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setHomeAsUpEnabled(true);
        String title = bundle == null ? null : bundle.getString(PAGE_TITLE_KEY);
        setTitle(TextUtils.isEmpty(title) ? getString(R.string.choose_address_title) : title);
        setRightText(getString(R.string.accountbook_detail_finish));
        setRightTextVisible(true);
    }

    @Override
    protected void onRightTextClick(TextView view) {
        super.onRightTextClick(view);
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) instanceof ChooseAddressFragment) {
            ((ChooseAddressFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame)).confirm();
        }
    }

    @Override
    public void onBackPressed() {
        ChooseAddressFragment current = getSupportFragmentManager().findFragmentById(R.id.contentFrame) instanceof ChooseAddressFragment
                ? (ChooseAddressFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame) : null;
        if (current == null || !current.goUp()) {
            super.onBackPressed();
        }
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
