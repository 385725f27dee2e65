/*
 * Hosts the account book's three tabs, record, detail and chart, as fragments in one container and
 * switches them from a bottom RadioGroup. Each switch also changes the toolbar title and the
 * visibility of the right-hand wallet text. setupFragments reuses fragments found by tag after
 * recreation and adds them only on a fresh start, with the record tab showing. It attaches new
 * presenters to the detail and record fragments. Back presses go to the chart's web history first,
 * and results for REQUEST_CODE are passed to the detail tab.
 */
package com.ixvavio.app.biz.accountbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.accountbook.charge.ChargeFragment;
import com.ixvavio.app.biz.accountbook.charge.ChargePresenter;
import com.ixvavio.app.biz.accountbook.charge.wallet.MyWalletActivity;
import com.ixvavio.app.biz.accountbook.detail.DetailFragment;
import com.ixvavio.app.biz.accountbook.detail.DetailPresenter;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.PageRouter;

/**
 * Description : 记账本 启动activity
 */


public class AccountBookActivity extends ToolbarActivity {

    @BindView(R.id.detail_rb)
    RadioButton detailRb;
    @BindView(R.id.charge_rb)
    RadioButton chargeRb;
    @BindView(R.id.chart_rb)
    RadioButton chartRb;
    @BindView(R.id.tab_rg)
    RadioGroup tabRg;

    /**
     * Tags used both to add the fragments and to find them again after the activity is recreated.
     */
    public static final String TAB_DETAIL = "detail_tab";
    public static final String TAB_CHARGE = "charge_tab";
    public static final String TAB_CHART = "chart_tab";

    /**
     * Request code whose successful results onActivityResult forwards to the detail fragment.
     */
    public static final int REQUEST_CODE = 17;

    private Unbinder unbinder;
    private ChargeFragment chargeFragment;
    private DetailFragment detailFragment;
    private ChartFragment chartFragment;
    /**
     * Saved instance state kept from onCreate. A null value means a fresh start, in which case
     * setupFragments adds the fragments itself.
     */
    private Bundle savedState;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_book;
    }

    @Override
    protected BaseFragment createFragment() {
        // No single fragment is supplied here; the three tab fragments are added by setupFragments
        // instead.
        return null;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AccountBookActivity.class);
        // The bundle is stored as one extra under "bundle", not spread into the intent.
        // ChartFragment reads "url" straight from the intent extras, so a URL passed in this
        // bundle would not reach it.
        intent.putExtra("bundle", bundle);
        return intent;
    }

    private void showFragment(String tag) {
        PageRouter.showFragment(getSupportFragmentManager(), tag);
    }

    private void setupFragments() {
        // After recreation the fragment manager already holds the restored fragments, so they are
        // looked up by tag and created only when absent.
        detailFragment = (DetailFragment) getSupportFragmentManager().findFragmentByTag(TAB_DETAIL);
        if (detailFragment == null) {
            detailFragment = DetailFragment.newInstance();
        }
        chargeFragment = (ChargeFragment) getSupportFragmentManager().findFragmentByTag(TAB_CHARGE);
        if (chargeFragment == null) {
            chargeFragment = ChargeFragment.newInstance();
        }
        chartFragment = (ChartFragment) getSupportFragmentManager().findFragmentByTag(TAB_CHART);
        if (chartFragment == null) {
            chartFragment = ChartFragment.newInstance();
        }

        // Presenters are built on every setup, including after a restore, and given the current
        // fragment instances.
        new DetailPresenter(detailFragment);
        new ChargePresenter(chargeFragment);

        if (savedState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (ft == null) {
                return;
            }
            Fragment detail = getSupportFragmentManager().findFragmentByTag(TAB_DETAIL);
            Fragment pos = getSupportFragmentManager().findFragmentByTag(TAB_CHARGE);
            Fragment rank = getSupportFragmentManager().findFragmentByTag(TAB_CHART);


            // Only missing fragments are added, so none is attached twice. Detail and chart start
            // hidden, which leaves the record tab visible to match the initial title and wallet
            // text.
            if (detail == null) {
                ft.add(getContainerId(), detailFragment, TAB_DETAIL).hide(detailFragment);
            }
            if (pos == null) {
                ft.add(getContainerId(), chargeFragment, TAB_CHARGE);
            }
            if (rank == null) {
                ft.add(getContainerId(), chartFragment, TAB_CHART).hide(chartFragment);
            }
            ft.commitAllowingStateLoss();
        }
    }

    public void selectTab(int id) {
        // Checking a button fires the change listener set in initData2, so callers switch tabs and
        // titles through this path.
        tabRg.check(id);
    }


    @Override
    protected void initData2() {
        super.initData2();
        setTitle("记一笔");
        setHomeAsUpEnabled(true);
        setRightText("钱包");
        rightText.setTextColor(getResources().getColor(R.color.textColorPrimary));
        setRightTextVisible(true);
        // Binds the tab views before setupFragments and the listener use tabRg.
        unbinder = ButterKnife.bind(this);
        setupFragments();
        tabRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.charge_rb:
                    setTitle("记一笔");
                    showFragment(TAB_CHARGE);
                    setRightTextVisible(true);
                    AnalyticsUtils.onEvent(XLApplication.getInstance(), XLApplication.getInstance().getString(R.string.um_ixvavio_xlaccountbook_record_click_event ));
                    break;
                case R.id.detail_rb:
                    setTitle("明细");
                    showFragment(TAB_DETAIL);
                    setRightTextVisible(false);
                    AnalyticsUtils.onEvent(XLApplication.getInstance(), XLApplication.getInstance().getString(R.string.um_ixvavio_xlaccountbook_detail_click_event ));
                    break;
                // This case sets no title, because ChartFragment sets the toolbar title from the
                // loaded page while the chart is showing.
                case R.id.chart_rb:
                    showFragment(TAB_CHART);
                    setRightTextVisible(false);
                    AnalyticsUtils.onEvent(XLApplication.getInstance(), XLApplication.getInstance().getString(R.string.um_ixvavio_xlaccountbook_chart_click_event ));
                    break;
                default:
                    break;
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            detailFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // While the chart tab is visible and its page has history, back steps through the web
        // history instead of leaving the activity.
        if (chartFragment != null && chartFragment.getWebView() != null && !chartFragment.isHidden() && chartFragment.getWebView().canGoBack()) {
            chartFragment.getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before calling super so that any setup reached from super.onCreate already sees
        // the restore state.
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Clears the bound views. The binding throws if it is unbound a second time.
        unbinder.unbind();
        savedState = null;
        super.onDestroy();
    }

    public void hideTabs() {
        // Removes the tab bar from layout entirely while hidden, rather than leaving its space
        // empty.
        tabRg.setVisibility(View.GONE);
    }

    public void showTabs() {
        tabRg.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onRightTextClick(TextView rightText) {
        super.onRightTextClick(rightText);
        // Opens the wallet with no extras and records the wallet click event.
        startActivity(MyWalletActivity.createIntent(AccountBookActivity.this, null));
        AnalyticsUtils.onEvent(XLApplication.getInstance(), XLApplication.getInstance().getString(R.string.um_ixvavio_xlaccountbook_record_wallet_click_event));
    }
}
