package com.ixvavio.app.biz.accountbook.charge.wallet.cash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

/**
 * 钱包 > one account: its bills by month, balance and totals (CashFragment); the right text opens
 * the account's settings. Started from MyWalletActivity with the account's id and name.
 */
public class CashActivity extends ToolbarActivity {

    public static final String EXTRA_ACCOUNT_ID = "account_id";
    public static final String EXTRA_ACCOUNT_NAME = "account_name";

    private CashFragment fragment;
    private Long accountId;
    private String accountName;

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CashActivity.class);
        intent.putExtra(BUNDLE_KEY, bundle);
        return intent;
    }

    public Long getAccountId() {
        return accountId;
    }

    @Override
    protected void handleIntent(Intent intent) {
        Bundle bundle = intent.getBundleExtra(BUNDLE_KEY);
        if (bundle != null && bundle.containsKey(EXTRA_ACCOUNT_ID)) {
            accountId = bundle.getLong(EXTRA_ACCOUNT_ID);
            accountName = bundle.getString(EXTRA_ACCOUNT_NAME);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = new CashFragment();
        return fragment;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(accountName == null ? "账户明细" : accountName);
        setHomeAsUpEnabled(true);
        setRightText("设置");
        setRightTextVisible(true);
        if (fragment == null) {
            fragment = (CashFragment) getSupportFragmentManager().findFragmentById(getContainerId());
        }
        new CashPresenter(fragment, accountId);
    }

    @Override
    protected void onRightTextClick(TextView rightText) {
        super.onRightTextClick(rightText);
        fragment.gotoAccountSetting();
    }
}
