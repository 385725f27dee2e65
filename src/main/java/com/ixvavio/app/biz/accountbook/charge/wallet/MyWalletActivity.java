package com.ixvavio.app.biz.accountbook.charge.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.accountbook.FilofaxApi;
import com.ixvavio.app.biz.accountbook.charge.wallet.cash.CashActivity;
import com.ixvavio.app.biz.accountbook.charge.wallet.create.CreateAccountActivity;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.appserv.common.service.facade.model.vo.FilofaxAccountVo;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

/**
 * 钱包: the user's accounts with their balances and the total of those that count in it ("Y");
 * an account opens its bills (CashActivity), the right text creates an account.
 */
public class MyWalletActivity extends ToolbarActivity {

    private TextView totalTv;
    private AccountAdapter adapter;

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MyWalletActivity.class);
        intent.putExtra(BUNDLE_KEY, bundle);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected BaseFragment createFragment() {
        return null;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle("钱包");
        setHomeAsUpEnabled(true);
        setRightText("新建账户");
        setRightTextVisible(true);
        totalTv = findViewById(R.id.wallet_total_tv);
        RecyclerView accountsRv = findViewById(R.id.wallet_account_rv);
        accountsRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AccountAdapter();
        adapter.setOnItemClickListener((a, view, position) -> {
            FilofaxAccountVo account = adapter.getItem(position);
            if (account == null || account.getId() == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putLong(CashActivity.EXTRA_ACCOUNT_ID, account.getId());
            bundle.putString(CashActivity.EXTRA_ACCOUNT_NAME, account.getName());
            startActivity(CashActivity.createIntent(this, bundle));
        });
        accountsRv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAccounts();
    }

    private void loadAccounts() {
        ApiClient.getInstance().<List<FilofaxAccountVo>>request(RequestBuilder.build(FilofaxApi.QUERY_ACCOUNTS, Collections.emptyList()),
                new TypeToken<List<FilofaxAccountVo>>() {
                }.getType())
                .compose(RxTransformers.<List<FilofaxAccountVo>>ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver<List<FilofaxAccountVo>>() {
                    @Override
                    public void onSuccess(List<FilofaxAccountVo> accounts) {
                        BigDecimal total = BigDecimal.ZERO;
                        if (accounts != null) {
                            for (FilofaxAccountVo account : accounts) {
                                if (!"N".equals(account.getIsStatis()) && account.getBalance() != null) {
                                    total = total.add(account.getBalance());
                                }
                            }
                        }
                        totalTv.setText(total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                        adapter.setNewData(accounts);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        ToastUtils.show(MyWalletActivity.this, e.getMessage());
                    }
                });
    }

    @Override
    protected void onRightTextClick(TextView rightText) {
        super.onRightTextClick(rightText);
        startActivity(CreateAccountActivity.newIntent(this, null));
    }

    private static class AccountAdapter extends BaseQuickAdapter<FilofaxAccountVo, BaseViewHolder> {
        AccountAdapter() {
            super(R.layout.item_wallet_account);
        }

        @Override
        protected void convert(BaseViewHolder helper, FilofaxAccountVo item) {
            helper.setText(R.id.account_name_tv, item.getName());
            helper.setText(R.id.account_balance_tv, item.getBalance() == null ? "0.00" : item.getBalance().toPlainString());
        }
    }
}
