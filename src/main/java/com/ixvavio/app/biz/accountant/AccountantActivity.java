/*
 * Hosts a three-tab screen for scan-to-collect, an order form and the merchant's store, and
 * switches between the fragments through a radio group. handleIntent reuses any tab fragments the
 * fragment manager already holds by tag or creates new ones, attaches a ScanPresenter to the scan
 * tab, and hands the intent's bundle to newly created web tabs. initData2 binds the views, adds
 * the fragments on a fresh start, and wires each radio button to show its fragment, update the
 * toolbar and log an analytics event; it then selects the scan tab. Back presses step back through
 * the visible web tab's history before leaving.
 */
package com.ixvavio.app.biz.accountant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.accountant.scan.ScanFragment;
import com.ixvavio.app.biz.accountant.scan.ScanPresenter;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.AnalyticsUtils;

public class AccountantActivity extends ToolbarActivity {
    /**
     * 扫码
     */
    public static final String TAG_SCAN = "scan_tag";
    /**
     * 订单表单
     */
    public static final String TAG_FORM = "form_tag";
    /**
     * 我的店铺
     */
    public static final String TAG_MY_STORE = "mystore_tag";

    /**
     * Argument keys for the web tabs. FormFragment reads its URL from its arguments under the same
     * string as MERCHANT_ORDER_URL_KEY.
     */
    public static final String MERCHANT_ORDER_URL_KEY = "merchantOrderUrl";
    public static final String MERCHANT_MANAGE_URL_KEY = "merchantManageUrl";

    public static String storeTitle = "我的店铺";
    @BindView(R.id.form_rb)
    RadioButton formRb;
    @BindView(R.id.mine_rb)
    RadioButton mineRb;
    @BindView(R.id.tab_rg)
    RadioGroup tabRg;
    @BindView(R.id.scan_tag)
    RadioButton scanTag;

    private Unbinder butterKnifeUnbinder;
    /**
     * Null on a fresh start and non-null on recreation; initToolbar adds fragments only when it is
     * null.
     */
    private Bundle savedState;
    private ScanFragment scanFragment;
    private FormFragment formFragment;
    private MyStoreFragment myStoreFragment;

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AccountantActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accountant;
    }

    @Override
    protected BaseFragment createFragment() {
        // 由于采用tab的方式来创建fragment,所以此处不使用
        return null;
    }


    /**
     * 显示tag切换的fragment
     */
    private void showFragment(String tag) {
        PageRouter.showFragment(getSupportFragmentManager(), tag);
    }

    /**
     * 首次创建时添加各个tab对应的fragment
     */
    private void initToolbar() {
        // On recreation the fragment manager already holds the restored tabs, so nothing is added.
        // On a fresh start each fragment is added only if handleIntent created it and no fragment
        // has its tag yet. Scan stays visible while form and store are added hidden, which leaves
        // scan as the first visible tab.
        if (savedState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (transaction == null) return;
            Fragment scanTagFragment = getSupportFragmentManager().findFragmentByTag(TAG_SCAN);
            Fragment formTagFragment = getSupportFragmentManager().findFragmentByTag(TAG_FORM);
            Fragment myStoreTagFragment = getSupportFragmentManager().findFragmentByTag(TAG_MY_STORE);
            if (scanTagFragment == null && scanFragment != null) transaction.add(getContainerId(), scanFragment, TAG_SCAN);
            if (formTagFragment == null && formFragment != null) transaction.add(getContainerId(), formFragment, TAG_FORM).hide(formFragment);
            if (myStoreTagFragment == null && myStoreFragment != null)
                transaction.add(getContainerId(), myStoreFragment, TAG_MY_STORE).hide(myStoreFragment);
            // commitAllowingStateLoss does not throw if the activity state has already been saved.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent == null) return;
        // Without a bundle extra the three fragment fields stay null, and initToolbar then adds no
        // tab fragments.
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle == null) return;
        Fragment restoredScan = getSupportFragmentManager().findFragmentByTag(TAG_SCAN);
        Fragment restoredForm = getSupportFragmentManager().findFragmentByTag(TAG_FORM);
        Fragment restoredStore = getSupportFragmentManager().findFragmentByTag(TAG_MY_STORE);
        // A restored instance found by tag is reused so no second copy is created. A missing tag,
        // or one holding another type, gets a fresh instance.
        scanFragment = restoredScan instanceof ScanFragment ? (ScanFragment) restoredScan : ScanFragment.newInstance();
        formFragment = restoredForm instanceof FormFragment ? (FormFragment) restoredForm : FormFragment.newInstance();
        myStoreFragment = restoredStore instanceof MyStoreFragment ? (MyStoreFragment) restoredStore : MyStoreFragment.newInstance();
        // The presenter is not kept in a field; a new one is built for the scan fragment on every
        // call, whether the fragment is reused or new.
        new ScanPresenter(scanFragment);
        // Arguments go only to newly created fragments; a restored one keeps the arguments it was
        // saved with.
        if (formFragment != restoredForm) formFragment.setArguments(bundle);
        if (myStoreFragment != restoredStore) myStoreFragment.setArguments(bundle);
    }

    /**
     * 选中指定标签,来切换fragment
     *
     * @param tag 需要选中的tag标签
     */
    public void selectTab(String tag) {
        // Empty or unknown tags are ignored, as are tags whose button is not bound yet. Checking a
        // button fires the radio group listener set in initData2, which shows the matching
        // fragment.
        if (TextUtils.isEmpty(tag)) return;
        switch (tag) {
            case TAG_FORM:
                if (formRb == null) return;
                formRb.setChecked(true);
                break;
            case TAG_MY_STORE:
                if (mineRb == null) return;
                mineRb.setChecked(true);
                break;
            case TAG_SCAN:
                if (scanTag == null) return;
                scanTag.setChecked(true);
                break;
            default:

                break;
        }
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle("扫码收款");
        setHomeAsUpEnabled(true);
        // Views must be bound before tabRg is used below; the unbinder is released in onDestroy.
        butterKnifeUnbinder = ButterKnife.bind(this);
        initToolbar();
        // Only the scan tab sets a title here; the form tab's title comes from FormFragment's web
        // page callbacks.
        tabRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.scan_tag:
                    setTitle("扫码收款");
                    showFragment(TAG_SCAN);
                    setRightTextVisible(false);
                    AnalyticsUtils.onEvent(
                            XLApplication.getInstance(),
                            XLApplication.getInstance().getString(R.string.um_ixvavio_countinghouse_sweepcodecollection_click_event)
                    );
                    break;
                case R.id.form_rb:
                    showFragment(TAG_FORM);
                    setRightTextVisible(false);
                    AnalyticsUtils.onEvent(
                            XLApplication.getInstance(),
                            XLApplication.getInstance().getString(R.string.um_ixvavio_countinghouse_ordersummary_click_event)
                    );
                    break;
                case R.id.mine_rb:
                    showFragment(TAG_MY_STORE);
                    setRightTextVisible(false);
                    AnalyticsUtils.onEvent(
                            XLApplication.getInstance(),
                            XLApplication.getInstance().getString(R.string.um_ixvavio_countinghouse_myshop_click_event)
                    );
                    break;
            }
        });
        // Runs after the listener is set, so checking the scan button shows the scan fragment and
        // sets its title.
        selectTab(TAG_SCAN);

    }

    @Override
    public void onBackPressed() {
        // A back press first goes back within whichever web tab is visible and has history. The
        // activity handles it only when neither tab can go back.
        if (formFragment != null && formFragment.getWebView() != null && !formFragment.isHidden() && formFragment.getWebView()
                .canGoBack()) {
            formFragment.getWebView().goBack();
            return;
        }
        if (myStoreFragment != null && myStoreFragment.getWebView() != null && !myStoreFragment.isHidden() && myStoreFragment.getWebView()
                .canGoBack()) {
            myStoreFragment.getWebView().goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Stored before super.onCreate so that it is already set for any setup the base class runs
        // during that call.
        this.savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Clears the bound views, and savedState is dropped with them.
        butterKnifeUnbinder.unbind();
        savedState = null;
        super.onDestroy();
    }
}
