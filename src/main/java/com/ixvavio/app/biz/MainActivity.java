package com.ixvavio.app.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RadioGroup;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.discovery.HeadlineFragment;
import com.ixvavio.app.biz.home.HomeFragment;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.biz.microblog.MicroBlogHomeFragment;
import com.ixvavio.app.biz.mine.MineFragment;
import com.ixvavio.app.data.bean.pojo.LogoutDataEven;
import com.ixvavio.app.data.bean.pojo.NoticeActivityDataEven;
import com.ixvavio.app.data.bean.pojo.NoticeDialogDataEven;
import com.ixvavio.app.data.bean.pojo.NoticeWebDataEven;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.repository.login.LoginDataProvider;
import com.ixvavio.app.repository.login.account.AccountProvider;
import com.ixvavio.app.repository.login.config.ClientConfig;
import com.ixvavio.app.utils.AppInfoUtil;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description  主页面：首页、圈子、发现、我的四个标签页，由底部标签栏切换。
 * Also the page the push messages land on: it opens the page or web page a push names
 * (NoticeActivityDataEven / NoticeWebDataEven), shows a push dialog (NoticeDialogDataEven) and
 * signs the user out when the server says so (LogoutDataEven).
 */
public class MainActivity extends ToolbarActivity {

    public static final String HOME_TAB = "homeTab";
    public static final String MESSAGE_TAB = "messageTab";
    public static final String DISCOVERY_TAB = "discoveryTab";
    public static final String MINE_TAB = "mineTab";

    /**
     * Extra set by MineOrginizationFragment when it opens an organisation's circle (it also gives
     * orginID, orginName and Notice, and stores the organisation in UserManager).
     */
    public static final String FROM_ORGIN_KEY = "from_Orginization";

    private static final String CURRENT_TAB_KEY = "current_tab";

    /** Whether the main page is in the foreground; push dialogs and logouts are only sent then. */
    public static boolean isVisible = false;

    private RadioGroup tabGroup;
    private String currentTab;

    /**
     * The main page is kept once: an open one is brought back (onNewIntent) with the pages above
     * it closed.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getContainerId() {
        return R.id.main_container;
    }

    /** No single page: the tabs are added to the container by tag (switchTab). */
    @Override
    protected BaseFragment createFragment() {
        return null;
    }

    /**
     * A ToolbarActivity because the tab pages take their host for one (MicroBlogFragment sets the
     * bar's tap listener, HomeFragment clears it); they bring their own title bars, so the bar
     * stays hidden here.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAppBarVisible(false);
        tabGroup = findViewById(R.id.main_tab_group);
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> switchTab(tagOf(checkedId)));
        String tab = savedInstanceState == null ? HOME_TAB : savedInstanceState.getString(CURRENT_TAB_KEY, HOME_TAB);
        switchTab(tab);
        // The circle tab hands the publish service's results on to every screen (PublishedDataEven),
        // so it is there, hidden, from the start.
        getMicroBlogFragment();
        openIntentTab(getIntent());
        // The pedometer of 步步生金 counts from the main page on, as the ad's and the reconnect's
        // paths start it.
        if (!AppInfoUtil.isServiceRunning("com.ixvavio.app.biz.gold.service.StepService", this)) {
            AppInfoUtil.startStepService(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openIntentTab(intent);
    }

    /**
     * Coming from the organisation list (from_Orginization), the circle tab is shown; the chosen
     * organisation is already stored by the caller (UserManager.setGroupIds).
     */
    private void openIntentTab(Intent intent) {
        if (intent != null && intent.getBooleanExtra(FROM_ORGIN_KEY, false)) {
            switchTab(MESSAGE_TAB);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
        // Registered only while shown, so the sticky push events wait until the page is in front
        // (e.g. back from the login) before they open anything.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        isVisible = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onPause();
    }

    /**
     * Back on the main page leaves the app, the splash left under it by the ad screen included
     * (the splash ignores back).
     */
    @Override
    public void onBackPressed() {
        AppInfoUtil.exitApp(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(CURRENT_TAB_KEY, currentTab);
    }

    /**
     * Shows the tab of this tag ("homeTab", "messageTab", "discoveryTab", "mineTab") and checks
     * its button in the tab bar.
     */
    public void switchTab(String tag) {
        if (tabFragment(tag) == null) {
            return;
        }
        currentTab = tag;
        PageRouter.showFragment(getSupportFragmentManager(), tag);
        // Done at once, so a switch right after another (onCreate, then the intent's tab) keeps
        // their order.
        getSupportFragmentManager().executePendingTransactions();
        int buttonId = buttonOf(tag);
        if (tabGroup.getCheckedRadioButtonId() != buttonId) {
            tabGroup.check(buttonId);
        }
    }

    /** The circle tab's fragment, added (hidden) first if it was never shown. */
    public MicroBlogHomeFragment getMicroBlogFragment() {
        return (MicroBlogHomeFragment) tabFragment(MESSAGE_TAB);
    }

    /** The tab's fragment; it is created, added hidden and given its views on first use. */
    private Fragment tabFragment(String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            return fragment;
        }
        if (HOME_TAB.equals(tag)) {
            fragment = HomeFragment.newInstance();
        } else if (MESSAGE_TAB.equals(tag)) {
            fragment = MicroBlogHomeFragment.newInstance();
        } else if (DISCOVERY_TAB.equals(tag)) {
            fragment = HeadlineFragment.newInstance();
        } else if (MINE_TAB.equals(tag)) {
            fragment = MineFragment.newInstance();
        } else {
            return null;
        }
        fragmentManager.beginTransaction().add(R.id.main_container, fragment, tag).hide(fragment).commitNowAllowingStateLoss();
        return fragment;
    }

    private static String tagOf(int buttonId) {
        if (buttonId == R.id.main_tab_message) {
            return MESSAGE_TAB;
        } else if (buttonId == R.id.main_tab_discovery) {
            return DISCOVERY_TAB;
        } else if (buttonId == R.id.main_tab_mine) {
            return MINE_TAB;
        }
        return HOME_TAB;
    }

    private static int buttonOf(String tag) {
        if (MESSAGE_TAB.equals(tag)) {
            return R.id.main_tab_message;
        } else if (DISCOVERY_TAB.equals(tag)) {
            return R.id.main_tab_discovery;
        } else if (MINE_TAB.equals(tag)) {
            return R.id.main_tab_mine;
        }
        return R.id.main_tab_home;
    }

    /**
     * A push opened a web page. One that needs a login (YES) is left for the login page, which
     * hands it back without the flag; any other is opened here once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNotice(NoticeWebDataEven event) {
        if (event == null || Constant.YESNO.YES == event.getYesno()) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(NoticeWebDataEven.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", event.getUrl());
        PageRouter.open(this, bundle, event.getUrl());
    }

    /** Same as onNotice, for a push that names a page to start. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStartActivity(NoticeActivityDataEven event) {
        if (event == null || Constant.YESNO.YES == event.getYesno()) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(NoticeActivityDataEven.class);
        if (event.getCls() != null) {
            startActivity(new Intent(this, event.getCls()));
        }
    }

    /** A dialog message pushed to the main page: shown once, closed by its button. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNoticeDialog(NoticeDialogDataEven event) {
        EventBus.getDefault().removeStickyEvent(NoticeDialogDataEven.class);
        if (event == null || !getClass().getName().equals(event.getShowInUI())) {
            return;
        }
        LoadingDialog.show(this, event.getTitle(), event.getMessage(), LoadingDialog::dismiss, Gravity.CENTER);
    }

    /**
     * The server signed this device out (the account logged in elsewhere, or was cancelled): the
     * login is forgotten here, as the settings' logout does, and the user is told and taken to
     * the login page.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutDataEven event) {
        EventBus.getDefault().removeStickyEvent(LogoutDataEven.class);
        LoginDataProvider.getInstance(ClientConfig.getInstance(), AccountProvider.getInstance()).logout();
        RequestBuilder.handleSessionExpired();
        if (event == null || (TextUtils.isEmpty(event.getTitle()) && TextUtils.isEmpty(event.getMessage()))) {
            return;
        }
        LoadingDialog.show(this, event.getTitle(), event.getMessage(), () -> {
            LoadingDialog.dismiss();
            LoginNavigator.startLogin(this, null);
        }, Gravity.CENTER);
    }
}
