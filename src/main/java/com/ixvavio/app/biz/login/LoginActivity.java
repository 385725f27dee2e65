/*
 * Runs the login screen: it hosts LoginFragment, builds a LoginPresenterImpl for it over the
 * shared login data provider, and uses the toolbar's right text to switch the fragment between
 * SMS-code and password login. It reads an optional "bundle" extra that carries a toast tip and a
 * source tag, and the fragment reads that tag back through initToolbar. From initData2 until
 * onDestroy it is registered on the default EventBus for two sticky notice events. It handles each
 * at once when the event's flag is NO, and otherwise hands it on as a new sticky event. Pressing
 * back exits the app when this is the only tracked activity.
 */
package com.ixvavio.app.biz.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.data.bean.pojo.NoticeActivityDataEven;
import com.ixvavio.app.data.bean.pojo.NoticeWebDataEven;
import com.ixvavio.app.repository.login.LoginDataProvider;
import com.ixvavio.app.repository.login.config.ClientConfig;
import com.ixvavio.app.repository.login.account.AccountProvider;
import com.ixvavio.app.utils.ActivityManager;
import com.ixvavio.app.utils.AppInfoUtil;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends ToolbarActivity {

    private LoginFragment loginFragment;

    public static final String KEY_SESSION_TIPS = "sessionTips";
    public static final String FROM_DYNAMIC_CLASS = "from_dynamic_class";
    public static final String KEY_FROM_TYPE = "FROM_TYPE";

    private String fromType;

    /**
     * Puts args under the "bundle" extra key, which is the key handleIntent reads;
     * KEY_SESSION_TIPS and KEY_FROM_TYPE are the keys expected inside it.
     */
    public static Intent createIntent(Context activity, Bundle args) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("bundle", args);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent == null) {
            return;
        }
        // With no bundle, fromType stays null, which is why callers of initToolbar test it for
        // null before comparing.
        Bundle args = intent.getBundleExtra("bundle");
        if (args == null) {
            return;
        }
        // The literal "sessionTips" has the same value as KEY_SESSION_TIPS, so callers may use
        // either.
        String tips = args.getString("sessionTips");
        ToastUtils.show(this, tips);
        // Falls back to an empty string when the bundle lacks the key, so fromType is null only
        // when the whole bundle is missing.
        fromType = args.getString(KEY_FROM_TYPE, "");
    }

    @Override
    protected BaseFragment createFragment() {
        // Kept in a field because initData2 hands it to the presenter and onRightTextClick toggles
        // its mode; both rely on this having run first.
        loginFragment = LoginFragment.newInstance();

        return loginFragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle("验证码登录");
        setHomeAsUpEnabled(true);

        // The right text starts as "密码登录" to match the fragment's default SMS mode, and
        // toggleLoginMode rewrites it on every switch.
        setRightTextVisible(true);
        setRightText("密码登录");
        setRightTextColor(getResources().getColor(R.color.textColorPrimary));
        // init presenter
        new LoginPresenterImpl(this, loginFragment,
                LoginDataProvider.getInstance(ClientConfig.getInstance(),
                        AccountProvider.getInstance()));
        // For the page a push opens after the login (onNotice, onStartActivity).
        EventBus.getDefault().register(this);
    }

    @Override
    public void onBackPressed() {
        // Backing out of the last tracked activity exits the app instead of leaving an empty task.
        if (ActivityManager.getInstance().getActivities().size() == 1 && ActivityManager.getInstance().contains(this)) {
            AppInfoUtil.exitApp(XLApplication.getInstance().getApplicationContext());
            finish();
        } else {

            // When the screen was opened with the "CircleFragment" tag, the activity is finished
            // explicitly before the default back handling runs.
            if (!TextUtils.isEmpty(fromType) && fromType.equals("CircleFragment")) {
                LoginActivity.this.finish();
            }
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any leftover sticky web notice so a later subscriber does not receive it again,
        // then unregisters to balance the register call in initData2.
        EventBus.getDefault().removeStickyEvent(NoticeWebDataEven.class);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the subscription is sticky, a notice posted before this activity registered is still
     * delivered on registration, on the main thread.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onNotice(NoticeWebDataEven casesDataEven) {
        if (casesDataEven != null) {
            // When the flag is NO, the event is used up: it is removed and its url is opened
            // through PageRouter. Otherwise it is replaced by a fresh sticky event built from the
            // url alone, so it stays pending for another subscriber.
            if (Constant.YESNO.NO.name().equals(((NoticeWebDataEven) casesDataEven).getYesno().name())) {
                EventBus.getDefault().removeStickyEvent(NoticeWebDataEven.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", ((NoticeWebDataEven) casesDataEven).getUrl());
                PageRouter.open(this, bundle, ((NoticeWebDataEven) casesDataEven).getUrl());
                LogUtils.log("TAG", "onNotice:  = ");
            } else {
                EventBus.getDefault().removeStickyEvent(NoticeWebDataEven.class);
                //订阅接受  已存在的事件发送消息
                EventBus.getDefault().postSticky(new NoticeWebDataEven(((NoticeWebDataEven) casesDataEven).getUrl()));
            }
        }
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onStartActivity(NoticeActivityDataEven casesDataEven) {
        if (casesDataEven != null) {
            // Same pattern as onNotice, but for a target activity class: when the flag is NO it
            // starts that class; otherwise it re-posts a sticky event built from the class alone.
            if (Constant.YESNO.NO.name().equals(casesDataEven.getYesno().name())) {
                EventBus.getDefault().removeStickyEvent(NoticeActivityDataEven.class);
                startActivity(new Intent(this, casesDataEven.getCls()));
            } else {
                EventBus.getDefault().removeStickyEvent(NoticeActivityDataEven.class);
                //订阅接受  已存在的事件发送消息
                EventBus.getDefault().postSticky(new NoticeActivityDataEven(((NoticeActivityDataEven) casesDataEven).getCls()));

            }
        }
    }

    /**
     * Returns only the fromType source tag. The fragment compares it with FROM_DYNAMIC_CLASS and
     * passes it on to the pattern-login and find-phone screens.
     */
    public String initToolbar() {
        return fromType;
    }

    /**
     * 切换登录方式：密码或者验证码
     * @param textView right text
     */
    @Override
    protected void onRightTextClick(TextView textView) {
        super.onRightTextClick(textView);
        // Guards against a click that arrives before createFragment has set the field.
        if (loginFragment != null) {
            loginFragment.toggleLoginMode();
        }
    }

}
