package com.ixvavio.app.rn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseActivity;
import com.ixvavio.app.event.bus.message.ScanResultEvent;
import com.ixvavio.app.rn.module.CommonModule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host of the app's React Native pages. The page's bundle (entrance, page, parameters) comes
 * in the "bundle" extra; the native modules are made for the page with this screen as their
 * context. React Native's JS runtime is not part of this build, so the screen names the page it
 * would show and says that it can't show it here.
 */
public class XLRnActivity extends BaseActivity {

    public static final String BUNDLE_KEY = "bundle";

    private final Map<String, ReactContextBaseJavaModule> modules = new HashMap<>();

    public static Intent createIntent(Context context, Bundle params) {
        Intent intent = new Intent(context, XLRnActivity.class);
        intent.putExtra(BUNDLE_KEY, params);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xl_rn);
        Bundle params = getIntent() == null ? null : getIntent().getBundleExtra(BUNDLE_KEY);
        String entrance = params == null ? null : params.getString(RnLauncher.KEY_ENTRANCE);
        String page = params == null ? null : params.getString(RnLauncher.KEY_PAGE);
        List<ReactContextBaseJavaModule> list = new XLReactPackage().createNativeModules(new ReactApplicationContext(this));
        for (ReactContextBaseJavaModule module : list) {
            modules.put(module.getName(), module);
        }
        ((TextView) findViewById(R.id.rn_page_name)).setText(entrance + "/" + page);
        ((TextView) findViewById(R.id.rn_page_message)).setText(R.string.rn_unavailable);
        findViewById(R.id.rn_back).setOnClickListener(v -> finish());
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The text of a code scanned for the page (ScanCodeActivity, started by the page) is handed
     * to it as the data it reads with Common.getDataFromIntent.
     */
    @Subscribe
    public void onScanResult(ScanResultEvent event) {
        Bundle params = getIntent().getBundleExtra(BUNDLE_KEY);
        params = params == null ? new Bundle() : params;
        params.putString(CommonModule.RESULT, event.getResult());
        getIntent().putExtra(BUNDLE_KEY, params);
    }

    /** The native module of this name made for the page, or null. */
    public ReactContextBaseJavaModule getNativeModule(String name) {
        return modules.get(name);
    }
}
